/*
 * Exercises small static helpers: AppUtils' size text, settings and fragment transactions,
 * FilesUtils' PDF scan, PdfConfig's upgrade-view toggle and FacebookView's overlay window. Each
 * test works alone on the app context or a Robolectric activity, with no state shared between
 * tests.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.AppTestCase;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.FacebookView;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig.PdfConfig;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The public helpers. */
public class HelpersTest extends AppTestCase {

    @Test
    public void sizeTextAndSettings() {
        // The expected strings trace the thresholds: values below 1024 stay in bytes, 1536/1024
        // gives 1.50 KB, 1048576 gives 1.00 MB, and 1073741824 gets the "GBs" suffix, always with
        // two decimals.
        assertEquals("1023 bytes", AppUtils.getFileLength(1023));
        assertEquals("1.50 KB", AppUtils.getFileLength(1536));
        assertEquals("1.00 MB", AppUtils.getFileLength(1048576));
        assertEquals("1.00 GBs", AppUtils.getFileLength(1073741824L));
        // A setting that was never saved reads as an empty string, not null.
        assertEquals("", AppUtils.getSetting(app, "pdf_sort"));
        AppUtils.saveSettings(app, "pdf_sort", "_size ASC");
        assertEquals("_size ASC", AppUtils.getSetting(app, "pdf_sort"));
    }

    @Test
    public void fragmentHelpersAddAndReplaceByTagWithTheirAnimations() {
        FragmentManager manager = Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager();
        Fragment first = new Fragment(R.layout.item_pdf_bookmark);
        // The add without back stack leaves the count at 0, so the second add is the only entry
        // once executePendingTransactions runs both.
        AppUtils.addFragmentWithOutBackStack(manager, first, android.R.id.content, "first");
        AppUtils.addFragmentBackStack(manager, new Fragment(R.layout.item_pdf_bookmark), android.R.id.content, "second");
        manager.executePendingTransactions();
        assertSame(first, manager.findFragmentByTag("first"));
        assertEquals(1, manager.getBackStackEntryCount());
        Fragment third = new Fragment(R.layout.item_pdf_bookmark);
        // The replace removes first from the container and adds a second back-stack entry, giving
        // a count of 2.
        AppUtils.replaceFragmentBackStack(manager, third, android.R.id.content, "third");
        manager.executePendingTransactions();
        assertFalse(first.isAdded());
        assertSame(third, manager.findFragmentByTag("third"));
        assertEquals(2, manager.getBackStackEntryCount());
    }

    @Test
    public void loadFileFindsPdfsInSubfolders() throws Exception {
        // Puts a subfolder beside the pdf helper's file. loadFile finds inner.pdf there and skips
        // notes.txt, and the names it returns drop the ".pdf" extension.
        File folder = new File(pdf("top.pdf").getParent(), "Documents");
        folder.mkdirs();
        new File(folder, "inner.pdf").createNewFile();
        new File(folder, "notes.txt").createNewFile();
        List<String> names = FilesUtils.loadFile().stream().map(PdfEntityModel::getName).sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList("inner", "top"), names);
        // getDate holds seconds, that is, lastModified in milliseconds divided by 1000.
        for (PdfEntityModel model : FilesUtils.loadFile()) assertEquals(model.getFile().lastModified() / 1000, model.getDate());
    }

    @Test
    public void upgradeViewShowsOnlyWhenTheStoreIsOff() {
        View view = new View(app);
        view.setVisibility(View.GONE);
        // With IS_ON_IN_STORE unset, the view stays GONE; only a stored false makes checkUpradel
        // show it.
        PdfConfig.checkUpradel(view, app);
        assertEquals(View.GONE, view.getVisibility());
        app.getSharedPreferences(PdfConfig.FILE_DATA_APP, Context.MODE_PRIVATE).edit().putBoolean(PdfConfig.IS_ON_IN_STORE, false).apply();
        PdfConfig.checkUpradel(view, app);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void facebookViewCoversTheActivityForTwoPointEightSeconds() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // createView adds one full-width window to the activity's window manager. The window is
        // removed between 2700 and 2800 ms later.
        FacebookView.createView(activity);
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        assertEquals(1, windows.getViews().size());
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, windows.getViews().get(0).getLayoutParams().width);
        later(2700);
        assertEquals(1, windows.getViews().size());
        later(100);
        assertEquals(0, windows.getViews().size());
    }
}
