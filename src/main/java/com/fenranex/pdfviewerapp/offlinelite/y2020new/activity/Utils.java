/*
 * Holds the privacy policy address and opens it with an ACTION_VIEW intent, leaving the choice of
 * app to Android.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Utils {
    public static final String POLICY_URL = "https://example.com/privacy-policy";

    /**
     * Opens the privacy policy page in the browser.
     */
    public static void openPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(POLICY_URL)));
    }
}
