/*
 * First subscription offer screen: it fills its labels with the price from InappObject, and both
 * the trial button and the purchase button start a purchase. The close button is made visible
 * after 5 seconds and opens the third offer screen on top of this one. If a purchase throws, or a
 * failure is reported through buyFalse, the second offer screen opens. buySuccess sends the user
 * to the splash screen as the root of a new task. The screen registers itself as the purchase
 * listener in onCreate and again in onResume.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.inapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.Utils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity.SplashActivity;

public class SubscriptionOneActivity extends Activity implements InappObject.OnPurchaseListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcription_one);
        final ImageView imgClose = findViewById(R.id.btnClose);
        final ImageView imgPurchar = findViewById(R.id.btnPurcharSubcription);
        final TextView tvPrice = findViewById(R.id.tvPrice);
        final TextView tvPriceYearly = findViewById(R.id.tvPriceYearly);
        final ImageView imgTrial = findViewById(R.id.btnTrial);
        final TextView tvPolicy = findViewById(R.id.tvPolicy);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imgClose.setVisibility(View.VISIBLE);
            }
        }, 5000);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so when the third screen calls finish the user
                // lands back here.
                Intent intent = new Intent(SubscriptionOneActivity.this, SubscriptionThreeActivity.class);
                startActivity(intent);
            }
        });
        InappObject.getInstance(this).setOnPurchaseListener(this);
        String sPrice = "YEARLY " + InappObject.getInstance(this).getPrice();
        tvPrice.setText(sPrice);
        String sPriceYearly = "Automatically extends to an annual subcription \n for " + InappObject.getInstance(this).getPrice() + "/year. Cancel anytime!";
        tvPriceYearly.setText(sPriceYearly);
        String policy = "After 3-day trial for free, you'll go through a paid \n subscription for "
                + InappObject.getInstance(this).getPrice() + "/year to unlock full feature. you can cancel it any time! privacy policy";
        tvPolicy.setText(policy);
        // The trial and purchase buttons make the identical buySubcription call; they differ only
        // in position and label.
        imgTrial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //buy
                try {
                    // If starting the purchase throws, the user is moved to the second offer
                    // screen instead of staying here.
                    InappObject.getInstance(SubscriptionOneActivity.this).buySubcription(SubscriptionOneActivity.this);
                } catch (Exception exception) {
                    Intent intent = new Intent(SubscriptionOneActivity.this, SubscriptionTwoActivity.class);
                    startActivity(intent);
                }
            }
        });
        imgPurchar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InappObject.getInstance(SubscriptionOneActivity.this).buySubcription(SubscriptionOneActivity.this);
                } catch (Exception exception) {
                    Intent intent = new Intent(SubscriptionOneActivity.this, SubscriptionTwoActivity.class);
                    startActivity(intent);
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

    /**
     * Called through the InappObject listener. Clearing the task removes every offer screen, so
     * Back from the splash screen does not return to them.
     */
    @Override
    public void buySuccess() {
        Intent intent = new Intent(SubscriptionOneActivity.this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * A failed purchase leads to the second offer screen, which adds an interstitial ad for
     * non-vip users before moving on.
     */
    @Override
    public void buyFalse() {
        Intent intent = new Intent(SubscriptionOneActivity.this, SubscriptionTwoActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Re-registering here lets this screen receive purchase results again after the third or
        // second screen returns to it, since those screens register themselves through getInstance
        // too.
        InappObject.getInstance(this).setOnPurchaseListener(this);
        super.onResume();
    }
}
