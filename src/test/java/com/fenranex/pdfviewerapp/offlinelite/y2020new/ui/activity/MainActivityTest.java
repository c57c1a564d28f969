/*
 * Drives MainActivity with real files from the pdf helper. It covers three tabs whose
 * RecyclerViews sit in mPages (All PDFs, Recent, Favorite) and each row's popup menu, with entries
 * 0 to 3 being delete, details, rename and share. It also covers the rating dialog on the third
 * entry. Tests find rows by their tv_name_file text, and open a file through the viewer so that it
 * joins Recent. After delete or rename, the file on disk, its row in All PDFs and its Recent
 * record must all agree.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.AppTestCase;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.ShowInterAdMaster;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig.PdfConfig;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.PermissionUtils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.TimeUtils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.dialog.DialogRating;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The main screen's lists, item actions and rating. */
public class MainActivityTest extends AppTestCase {
    /**
     * Set by the open helpers; alpha is the first test file, and its folder holds the other files
     * too.
     */
    private MainActivity main;
    private File alpha;

    /**
     * Grants storage before starting so the list loads at once, then waits until both files show
     * as rows in tab 0.
     */
    private void openMainWithTwoPdfs() throws Exception {
        grantStorage();
        alpha = pdf("alpha.pdf");
        pdf("beta.pdf");
        main = start(new Intent(app, MainActivity.class));
        waitFor(() -> rows(0).getChildCount() == 2);
    }

    private RecyclerView rows(int tab) {
        // One RecyclerView per tab, indexed like the tab titles.
        return main.mPages.get(tab);
    }

    /** The row of the tab that shows the name, or null. */
    private View row(int tab, String name) {
        for (int i = 0; i < rows(tab).getChildCount(); i++) {
            View row = rows(tab).getChildAt(i);
            // Only rows laid out as children are searched, so a row scrolled out of view counts as
            // absent.
            if (name.equals(text(row, R.id.tv_name_file))) return row;
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks the menu entry at index in the row's item menu. */
    private void menu(String name, int index) {
        row(0, name).findViewById(R.id.iv_more).performClick();
        // The item menu is a popup window whose content is a ListView; performItemClick picks the
        // entry by index.
        ListView entries = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        entries.performItemClick(null, index, 0);
    }

    /** Taps the row: the viewer opens the file, and Recent then lists it. */
    private void openInViewer(String name) throws Exception {
        row(0, name).performClick();
        Intent viewer = next();
        assertEquals(ShowPdfActivity.class.getName(), viewer.getComponent().getClassName());
        // The row passes its PdfEntityModel under SEND_FILE_PDF, with the file's full path in the
        // same folder as alpha.
        assertEquals(new File(alpha.getParent(), name + ".pdf").getPath(),
                ((PdfEntityModel) viewer.getSerializableExtra("SEND_FILE_PDF")).getPath());
        start(viewer);
        // Starting the viewer records the file, which then shows as a row in tab 1.
        waitFor(() -> row(1, name) != null);
    }

    /** Taps a dialog's button; the dialog hands the tap on through the main looper. */
    private static void tap(View button) {
        button.performClick();
        later(10);
    }

    @Test
    public void mainScreenAsksForStorageThenListsAllPdfsInTabs() throws Exception {
        alpha = pdf("alpha.pdf");
        main = start(new Intent(app, MainActivity.class));
        // Without storage granted, the screen asks for the permission first and lists nothing,
        // though the tabs and action bar exist anyway.
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        String[] tabs = {"All PDFs", "Recent", "Favorite"};
        for (int i = 0; i < tabs.length; i++) assertEquals(tabs[i], main.mTabLayout.getTabAt(i).getText());
        assertNotNull(main.getSupportActionBar());

        grantStorage();
        // A GRANTED result delivered after grantStorage makes the screen load its list without
        // restarting.
        main.onRequestPermissionsResult(PermissionUtils.MY_PERMISSIONS_REQUEST, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> row(0, "alpha") != null);
        View row = row(0, "alpha");
        // The 15-byte test file shows as "15 bytes", and its date is its lastModified in seconds
        // formatted through TimeUtils.
        assertEquals("15 bytes", text(row, R.id.tv_size));
        assertEquals(TimeUtils.getTimeFromSeconds(alpha.lastModified() / 1000), text(row, R.id.tv_date));
    }

    @Test
    public void tappingAPdfOpensTheViewerAndRecentListsIt() throws Exception {
        openMainWithTwoPdfs();
        openInViewer("beta");
    }

    @Test
    public void deleteAsksThenRemovesFileRowAndRecord() throws Exception {
        openMainWithTwoPdfs();
        openInViewer("alpha");
        // Entry 0 is delete, and its confirm message names the file.
        menu("alpha", 0);
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.request_delete, "alpha"), shadowOf(confirm).getMessage());
        tap(confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // After the tap the file is gone from disk, and its row leaves both All PDFs and Recent.
        assertFalse(alpha.exists());
        waitFor(() -> row(0, "alpha") == null && row(1, "alpha") == null);

        File beta = new File(alpha.getParent(), "beta.pdf");
        // Removing beta from disk first makes the menu's delete fail, which shows delete_fail
        // instead.
        assertTrue(beta.delete());
        menu("beta", 0);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertEquals(app.getString(R.string.delete_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsShowNamePathSizeAndDate() throws Exception {
        openMainWithTwoPdfs();
        // Entry 1 shows a dialog whose message holds the name, path, size text and date.
        menu("alpha", 1);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        String details = message.getText().toString();
        assertTrue(details, details.contains("alpha") && details.contains(alpha.getPath()) && details.contains("15 bytes")
                && details.contains(TimeUtils.getTimeFromSeconds(alpha.lastModified() / 1000)));
    }

    /**
     * Entry 2 opens an AlertDialog whose only EditText is prefilled with the current name; the new
     * name is typed before the positive tap.
     */
    private void rename(String name, String newName) {
        menu(name, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = find(dialog.getWindow().getDecorView(), EditText.class);
        assertEquals(name, field.getText().toString());
        field.setText(newName);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void renameChecksTheNameThenRenamesFileRowAndRecord() throws Exception {
        openMainWithTwoPdfs();
        openInViewer("alpha");
        // An empty name gives enter_text. An existing name gives file_exists and leaves the file
        // in place.
        rename("alpha", "");
        assertEquals(app.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
        rename("alpha", "beta");
        assertEquals(app.getString(R.string.file_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(alpha.exists());

        // A valid rename moves the file on disk and updates the All PDFs row and the single Recent
        // row, with the date read from the renamed file.
        rename("alpha", "gamma");
        File gamma = new File(alpha.getParent(), "gamma.pdf");
        assertTrue(gamma.exists() && !alpha.exists());
        waitFor(() -> row(0, "gamma") != null && row(1, "gamma") != null && rows(1).getChildCount() == 1);
        assertEquals(TimeUtils.getTimeFromSeconds(gamma.lastModified() / 1000), text(row(0, "gamma"), R.id.tv_date));
    }

    @Test
    public void shareSendsTheFileProviderUriThroughAChooser() throws Exception {
        openMainWithTwoPdfs();
        // Entry 3 wraps ACTION_SEND in a chooser; the stream is a content Uri under this package's
        // fileprovider authority.
        menu("alpha", 3);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/alpha.pdf"));
    }

    @Test
    public void thirdEntryAsksForRatingUntilRatedThenShowsTheInterstitial() throws Exception {
        // Entries are counted: the first two show no dialog, and the third shows DialogRating.
        SharedPreferences prefs = app.getSharedPreferences(PdfConfig.FILE_DATA_APP, Context.MODE_PRIVATE);
        grantStorage();
        start(new Intent(app, MainActivity.class));
        start(new Intent(app, MainActivity.class));
        assertNull(ShadowDialog.getLatestDialog());
        start(new Intent(app, MainActivity.class));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogRating);
        // Rating stores IS_SHOW_FEEDBACK and opens this package's store page.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(prefs.getBoolean(PdfConfig.IS_SHOW_FEEDBACK, false));
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());

        // Once rated, a later entry shows no rating dialog; with an interstitial loaded, that
        // entry stamps LAST_TIME_INSIDE instead.
        ShowInterAdMaster.loadInterstitialAd(app);
        later(10);
        // Clearing the dialog record makes the null check below see only this last entry.
        ShadowDialog.reset();
        start(new Intent(app, MainActivity.class));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(prefs.getLong(PdfConfig.LAST_TIME_INSIDE, 0) > 0);
    }
}
