/*
 * Keeps the app's single interstitial in static fields shared by every caller. loadInterstitialAd
 * replaces the ad and reports its load to the registered listener. show checks vip, load state and
 * the time since the last show, then records the time, shows the ad and starts the next load.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig.PdfConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One interstitial for the whole app: loaded at the splash screen, shown at most once every
 * TIME_SHOW_BETTWEN_IN_APP seconds and never to a vip user, then loaded again.
 */
public class ShowInterAdMaster {
    private static InterstitialAd interstitialAd;
    private static LoadInterAdListener loadAdListener;

    public static void setLoadAdListener(LoadInterAdListener listener) {
        loadAdListener = listener;
    }

    public static void loadInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(PdfConfig.ID_INTER_AMOB_1);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Only the latest registered listener is told, once for each new ad that loads.
                if (loadAdListener != null) loadAdListener.onLoadSuccess();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void show(Context context) {
        if (isVip(context) || interstitialAd == null || !interstitialAd.isLoaded()) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PdfConfig.FILE_DATA_APP, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // The interval is stored in seconds and compared in milliseconds as a long, so large
        // values cannot overflow an int. With an interval of 30 and a last show 20 s ago, 20000 <
        // 30000 and nothing shows. Missing keys read as 0, so the first show passes.
        if (now - prefs.getLong(PdfConfig.LAST_TIME_INSIDE, 0) < prefs.getInt(PdfConfig.TIME_SHOW_BETTWEN_IN_APP, 0) * 1000L) {
            return;
        }
        prefs.edit().putLong(PdfConfig.LAST_TIME_INSIDE, now).apply();
        interstitialAd.show();
        // A shown interstitial cannot be shown again, so a fresh one is requested at once for the
        // next call.
        loadInterstitialAd(context);
    }

    /**
     * The vip value that InappObject stores through SharePreferencesHelper ("vip", "vip").
     */
    public static boolean isVip(Context context) {
        return context.getSharedPreferences("vip", Context.MODE_PRIVATE).getInt("vip", 0) == 1;
    }
}
