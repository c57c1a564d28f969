/*
 * Second offer screen, reached when a purchase from the first offer screen fails or throws. It
 * shows the InappObject price and starts a purchase from the purchase button, and the close button
 * is made visible after 5 seconds. When the stored vip flag is 0, it preloads an interstitial ad,
 * and closing the screen shows that ad first if it is ready. Each exit goes through buySuccess to
 * the splash screen as the root of a new task: a purchase success, the ad being dismissed, or a
 * close with no ad.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.inapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.SharePreferencesHelper;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.Utils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity.SplashActivity;

public class SubscriptionTwoActivity extends Activity implements InappObject.OnPurchaseListener {

    /**
     * Created only when vip is 0, and the close handler reads it only on that same branch, so for
     * vip users it stays null and is never touched.
     */
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcription_two);
        final ImageView imgClose = findViewById(R.id.btnClose);
        final ImageView imgbuy = findViewById(R.id.btnPurcharSubcription);
        final TextView tvPolicy = findViewById(R.id.tvPolicy);
        final TextView tvPriceYearly = findViewById(R.id.tvPriceYearly);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                imgClose.setVisibility(View.VISIBLE);
            }
        }, 5000);

        InappObject.getInstance(this).setOnPurchaseListener(this);
        String sPriceYearly = "Yearly subscription for \n" + InappObject.getInstance(this).getPrice() + "/year after free trial end";
        tvPriceYearly.setText(sPriceYearly);
        String policy = "After 3-day trial for free, you'll go through a paid subscription for \n"
                + InappObject.getInstance(this).getPrice() + "/year to unlock full feature. you can cancel it any time! privacy policy";
        tvPolicy.setText(policy);
        // Read once at creation and captured by the close handler, so a vip change while this
        // screen is open does not alter its choice.
        final int vip = SharePreferencesHelper.getInstance().get("vip", "vip", 0);
        if (vip == 0) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Dismissing the ad continues on to the main flow, the same as a close with no
                    // ad.
                    buySuccess();
                }
            });
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vip == 0) {
                    // If the ad has not finished loading, the user is not kept waiting and moves
                    // on directly.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        buySuccess();
                    }
                } else {
                    buySuccess();
                }
            }
        });

        imgbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InappObject.getInstance(SubscriptionTwoActivity.this).buySubcription(SubscriptionTwoActivity.this);
                } catch (Exception exception) {
                }
            }
        });

        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPolicy();
            }
        });
    }

    public void openPolicy() {
        Utils.openPolicy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Serves both as the purchase-success callback and as the plain exit used by the close button
     * and the ad listener.
     */
    @Override
    public void buySuccess() {
        Intent intent = new Intent(SubscriptionTwoActivity.this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * A failed purchase leaves the user here to retry or close.
     */
    @Override
    public void buyFalse() {
    }
}
