/*
 * Ad listener for the viewer's bottom banner. An error falls through to the base class, so the
 * container stays hidden; a finished load moves the banner into the activity's container and shows
 * it.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity;

import android.view.View;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class BannerAdListener extends AbstractAdListener {
    final ShowPdfActivity showPdfActivity;

    BannerAdListener(ShowPdfActivity showPdfActivity) {
        this.showPdfActivity = showPdfActivity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
        // Clearing first keeps a repeated load from adding the same banner view twice.
        showPdfActivity.mViewBanner.removeAllViews();
        showPdfActivity.mViewBanner.addView(showPdfActivity.bannerFace);
        showPdfActivity.mViewBanner.setVisibility(View.VISIBLE);
    }
}
