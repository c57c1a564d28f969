/*
 * Splash screen that moves on to MainActivity at the first of two events: the interstitial ad
 * finishing its load, or a 4550 ms timer running out. isIntoHome is the shared guard that lets
 * only one of them navigate. If the app was launched with a data URI, permission is checked
 * through PermissionUtils first and the file is forwarded. Without a URI, the plain main screen
 * opens.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.LoadInterAdListener;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.ShowInterAdMaster;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig.LoadDataConfig;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.FilesUtils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.PermissionUtils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;

public class SplashActivity extends AppCompatActivity {
    /**
     * The data URI of the launching intent; it is null on a normal launch, which sends
     * nextActivity to nextToMain.
     */
    private Uri uri;
    private PdfEntityModel pdfEntityModel;
    private boolean isIntoHome = false;
    private CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        uri = getIntent().getData();
        new LoadDataConfig().Instance(this);
        // The interstitial request starts here, so its listener below may end the splash before
        // the timer does.
        ShowInterAdMaster.loadInterstitialAd(SplashActivity.this);
        ShowInterAdMaster.setLoadAdListener(new LoadInterAdListener() {
            @Override
            public void onLoadSuccess() {
                // onLoadSuccess may arrive after the timer has already navigated; the guard makes
                // it do nothing then.
                if (!isIntoHome) nextActivity();
            }
        });

        // Runs 4550 ms; the 1000 ms ticks do nothing. After navigation onFinish relies on
        // isIntoHome; onDestroy cancels the timer.
        timer = new CountDownTimer(4550, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!isIntoHome) nextActivity();
            }
        }.start();
    }

    private void nextActivity() {
        if (uri != null) {
            // With permission already held, the document opens right away.
            if (PermissionUtils.checkPermission(this)) {
                nextToDocument(pdfEntityModel);
            } else {
                // Navigation then continues in onRequestPermissionsResult; the other trigger must
                // not ask again, as a second request while one is pending comes back cancelled.
                isIntoHome = true;
                PermissionUtils.requestPermission(this);
            }
        } else {
            nextToMain();
        }
    }

    private void nextToDocument(PdfEntityModel model) {
        // The record sent on is looked up by the file name taken from the URI, and it goes into
        // the same "SEND_FILE_PDF" extra key that ShowPdfActivity reads.
        String name = FilesUtils.getFileName(this, uri);
        PdfEntityModel entityModel = FilesUtils.getPdfByName(this, name);
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        i.setAction(Intent.ACTION_VIEW);
        i.setData(uri);
        i.putExtra("SEND_FILE_PDF", entityModel);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        // Setting the guard before finish stops the timer or the ad listener from launching a
        // second screen.
        isIntoHome = true;
        finish();
    }

    private void nextToMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        isIntoHome = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen the user left opens nothing later, from the timer or the interstitial.
        isIntoHome = true;
        timer.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only this request code is handled; a denial or a cancelled request closes the splash
            // without opening anything.
            case PermissionUtils.MY_PERMISSIONS_REQUEST: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    nextToDocument(pdfEntityModel);
                } else {
                    finish();
                }
            }
        }
    }
}
