/*
 * Launch screen that shows a policy prompt on first run and then routes to either the subscription
 * offer or the main splash screen. A stored "isFirst" flag picks the path. When it is 0, tapping
 * the agree button sets it to 1 and routes at once. Otherwise both buttons are hidden and routing
 * runs after a 3-second delay. Meanwhile onCreate starts a Remote Config fetch, and checkVip later
 * combines the "show_sub" value with the stored "vip" flag to pick the next screen, which is
 * started as the root of a fresh task.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.flash_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.SharePreferencesHelper;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.Utils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.firebase.RemoteKey;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.inapp.InappObject;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.inapp.SubscriptionOneActivity;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity.SplashActivity;

public class FlashActivity extends Activity {
    /**
     * Stays null only if setting up Remote Config throws in onCreate; checkVip then decides from
     * the vip flag alone.
     */
    private FirebaseRemoteConfig firebaseRemoteConfig;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Created only on the returning-user path, so that onDestroy can cancel the pending delayed
     * routing.
     */
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setContentView(R.layout.activity_flash);
        final ImageView tvPolicy = findViewById(R.id.tvPolicy);
        final ImageView tvAgree = findViewById(R.id.btnPolicyYes);
        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPolicy();
            }
        });
        // The preferences helper must be initialized before the isFirst read below and before the
        // vip read in checkVip.
        SharePreferencesHelper.getInstance().initSharePreferencesHelper(this);
        InappObject.getInstance(this).initializeInapp();
        // Defaults to 0 when nothing is stored, so a fresh install shows the agree button.
        int show = SharePreferencesHelper.getInstance().get("isFirst", "isFirst", 0);
        if (show == 0) {
            tvAgree.setVisibility(View.VISIBLE);
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharePreferencesHelper.getInstance().put("isFirst", "isFirst", 1);
                    checkVip();
                }
            });
        } else {
            tvAgree.setVisibility(View.INVISIBLE);
            tvAgree.setOnClickListener(null);
            tvPolicy.setVisibility(View.INVISIBLE);
            tvPolicy.setOnClickListener(null);
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkVip();
                }
            }, 3000);
        }

        try {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // Fetched values may be served from cache for up to an hour. fetchAndActivate is not
            // awaited, so checkVip reads whatever values are active or defaulted at that moment.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .build();
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            firebaseRemoteConfig.setDefaultsAsync(R.xml.value);
            firebaseRemoteConfig.fetchAndActivate();
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {

        }
    }

    public void openPolicy() {
        Utils.openPolicy(this);
    }


    /**
     * Sends a non-vip user to the subscription offer unless Remote Config exists and show_sub is
     * not 1. For example, show_sub 0 with vip 0 goes straight to openMain, while a null Remote
     * Config with vip 0 shows the offer. A vip user always goes to openMain.
     */
    public void checkVip() {
        int vip = SharePreferencesHelper.getInstance().get("vip", "vip", 0);

        if (firebaseRemoteConfig != null) {
            if (firebaseRemoteConfig.getLong(RemoteKey.SHOW_SUB) == 1) {
                if (vip == 0) {
                    Intent intent = new Intent(this, SubscriptionOneActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Clearing the task makes the offer the only screen, so Back cannot return to
                    // this launch screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    openMain();
                }
            } else {
                openMain();
            }
        } else {
            if (vip == 0) {
                Intent intent = new Intent(this, SubscriptionOneActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                openMain();
            }
        }

    }

    public void openMain() {
        Intent intent = new Intent(FlashActivity.this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen the user left, or one recreated, does not move on from here.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
