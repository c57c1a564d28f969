/*
 * Callback with one method, called on a successful load; it carries no data.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace;

public interface LoadInterAdListener {
    public void onLoadSuccess();
}
