/*
 * Covers SplashActivity's two routes. On a plain start it waits for an interstitial and moves to
 * MainActivity once, either when the ad loads or when a timer fires. When opened with a view
 * intent on a file, it needs storage and hands MainActivity the matching PdfEntityModel, which
 * MainActivity forwards to the viewer. Also checks how ShowInterAdMaster.show spaces ads by
 * TIME_SHOW_BETTWEN_IN_APP and skips them for vip.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.AppTestCase;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.SharePreferencesHelper;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.ShowInterAdMaster;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig.PdfConfig;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;

/** The splash screen, its interstitial and opening a PDF from another app. */
public class SplashTest extends AppTestCase {

    /**
     * Builds the Uri another app would send: a content Uri under this package's fileprovider
     * authority, in a view intent aimed at SplashActivity.
     */
    private Intent openWith(File file) {
        Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
        return new Intent(Intent.ACTION_VIEW, uri, app, SplashActivity.class);
    }

    @Test
    public void splashMovesToMainOnceWhenTheInterstitialLoads() throws Exception {
        // An ad loading on start moves to MainActivity at once and finishes the splash. Nothing
        // else is started in the next 5000 ms, so the timer does not fire a second time.
        Activity splash = start(new Intent(app, SplashActivity.class));
        assertNext(MainActivity.class);
        assertTrue(splash.isFinishing());
        later(5000);
        assertNull(next());
    }

    @Test
    public void splashMovesToMainAfterItsTimerWhenNoAdLoads() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).create();
        // A no-op load listener stands for an ad that never loads; the timer then fires between
        // 4500 and 4550 ms.
        ShowInterAdMaster.setLoadAdListener(() -> { });
        later(4500);
        assertNull(next());
        later(50);
        assertNext(MainActivity.class);
    }

    @Test
    public void splashLeftBeforeItMovesOpensNothing() {
        // Destroying the splash before its timer fires means nothing is started.
        Robolectric.buildActivity(SplashActivity.class).create().destroy();
        later(5000);
        assertNull(next());
    }

    @Test
    public void interstitialShowsOncePerIntervalAndNeverToVip() {
        SharedPreferences prefs = app.getSharedPreferences(PdfConfig.FILE_DATA_APP, Context.MODE_PRIVATE);
        // Trace with 60: show stamps LAST_TIME_INSIDE. A stamp moved back 30000 ms is still inside
        // the interval, so the next show does nothing. Moved back 60000 ms it would allow one, but
        // vip 1 blocks it. With vip back at 0, the show runs and stamps again.
        prefs.edit().putInt(PdfConfig.TIME_SHOW_BETTWEN_IN_APP, 60).apply();
        ShowInterAdMaster.loadInterstitialAd(app);
        // Gives the ad time to load before the first show.
        later(10);
        ShowInterAdMaster.show(app);
        long shown = prefs.getLong(PdfConfig.LAST_TIME_INSIDE, 0);
        assertTrue(shown > 0);
        later(10);
        prefs.edit().putLong(PdfConfig.LAST_TIME_INSIDE, shown - 30000).apply();
        ShowInterAdMaster.show(app);
        assertEquals(shown - 30000, prefs.getLong(PdfConfig.LAST_TIME_INSIDE, 0));

        prefs.edit().putLong(PdfConfig.LAST_TIME_INSIDE, shown - 60000).apply();
        SharePreferencesHelper.getInstance().put("vip", "vip", 1);
        ShowInterAdMaster.show(app);
        assertEquals(shown - 60000, prefs.getLong(PdfConfig.LAST_TIME_INSIDE, 0));
        SharePreferencesHelper.getInstance().put("vip", "vip", 0);
        ShowInterAdMaster.show(app);
        assertTrue(prefs.getLong(PdfConfig.LAST_TIME_INSIDE, 0) >= shown);
    }

    @Test
    public void openWithShowsThePdfInTheViewer() throws Exception {
        grantStorage();
        // A second PDF in the folder makes sure the match follows this file's path.
        pdf("other.pdf");
        File file = pdf("shared.pdf");
        start(openWith(file));
        later(10);
        Intent main = next();
        // The splash passes the model under SEND_FILE_PDF; MainActivity then forwards it to
        // ShowPdfActivity.
        PdfEntityModel model = (PdfEntityModel) main.getSerializableExtra("SEND_FILE_PDF");
        assertEquals(file.getPath(), model.getPath());
        start(main);
        Intent viewer = next();
        assertEquals(ShowPdfActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(file.getPath(), ((PdfEntityModel) viewer.getSerializableExtra("SEND_FILE_PDF")).getPath());
    }

    @Test
    public void openWithOpensMainWhenTheMediaStoreGivesNoCursor() throws Exception {
        grantStorage();
        File file = pdf("shared.pdf");
        // With the resolver reset there is no media store cursor, and the splash still opens
        // MainActivity, just without a model.
        ShadowContentResolver.reset();
        start(openWith(file));
        assertNull(next().getSerializableExtra("SEND_FILE_PDF"));
    }

    @Test
    public void openWithClosesWhenStorageIsDenied() throws Exception {
        Activity splash = start(openWith(pdf("shared.pdf")));
        // Without storage, the splash's next intent is the permission request, and it waits for
        // the answer instead of timing out.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        later(5000);
        assertFalse(splash.isFinishing());
        // Denying both permissions finishes the splash with nothing started.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        assertNull(next());
    }
}
