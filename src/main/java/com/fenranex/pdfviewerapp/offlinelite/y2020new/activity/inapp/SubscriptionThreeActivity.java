/*
 * Last fallback offer screen, opened over the first offer screen when that screen's close button
 * is tapped. It fills its labels with the InappObject price and starts a purchase from the
 * purchase button. A purchase that throws is ignored, and a reported failure leaves the user here.
 * The trial button finishes this screen and returns to the one below it, while buySuccess starts
 * the splash screen as the root of a new task.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.inapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.Utils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity.SplashActivity;

public class SubscriptionThreeActivity extends Activity implements InappObject.OnPurchaseListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcription_three);

        // The view with the btnTrial id serves as the close control on this screen.
        final ImageView imgClose = findViewById(R.id.btnTrial);
        final ImageView imgBuy = findViewById(R.id.btnPurcharSubcription);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final TextView tvPolicy = findViewById(R.id.tvPolicy);
        TextView tvPriceYearly = findViewById(R.id.tvPriceYearly);
        // Registering in onCreate routes purchase results here while this screen is on top; the
        // first offer screen registers itself again when it resumes.
        InappObject.getInstance(this).setOnPurchaseListener(this);
        String sPriceYearly = "Automatically extends to an annual subcription \n for " + InappObject.getInstance(this).getPrice() + "/year. Cancel anytime!";
        tvPriceYearly.setText(sPriceYearly);
        String policy = "After 3-day trial for free, you'll go through a paid \n subscription for "
                + InappObject.getInstance(this).getPrice() + "/year to unlock full feature. you can cancel it any time! privacy policy";
        tvPolicy.setText(policy);
        imgBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InappObject.getInstance(SubscriptionThreeActivity.this).buySubcription(SubscriptionThreeActivity.this);
                } catch (Exception exception) {
                }
            }
        });
        // The policy text set above always contains fixed wording, so this check passes and the
        // link is always wired.
        if (!tvPolicy.getText().toString().isEmpty()) {
            tvPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPolicy();
                }
            });
        }
    }

    public void openPolicy() {
        Utils.openPolicy(this);
    }

    @Override
    public void buySuccess() {
        Intent intent = new Intent(SubscriptionThreeActivity.this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * No action on failure: the user stays on this screen and can retry or close it.
     */
    @Override
    public void buyFalse() {
    }
}
