/*
 * Opens ShowPdfActivity with a file Uri plus its PdfEntityModel under SEND_FILE_PDF, and follows
 * the Recent and Favorite lists through observers. The first viewer marks the file recent, shows
 * the empty favorite icon and a banner, and a tap favorites the file. A second viewer on the same
 * intent must start from the stored favorite; tapping there clears it and leaves the single Recent
 * row.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.AppTestCase;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.mview.GanDayViewModel;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.mview.YeuThichViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The viewer: recent, favorite and banner. */
public class ShowPdfActivityTest extends AppTestCase {

    /**
     * Returns the drawable resource the button was set from, or 0 when it has none, so waits can
     * compare against ic_favorite and ic_favorite_none.
     */
    private static int icon(ImageButton button) {
        return button.getDrawable() == null ? 0 : shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void viewerMarksRecentTogglesFavoriteAndShowsBanner() throws Exception {
        File file = pdf("alpha.pdf");
        PdfEntityModel listed = new PdfEntityModel();
        listed.setPath(file.getPath());
        listed.setName("alpha");
        Intent open = new Intent(app, ShowPdfActivity.class).setData(Uri.fromFile(file)).putExtra("SEND_FILE_PDF", listed);
        List<PdfEntityModel> recent = new ArrayList<>();
        List<PdfEntityModel> favorite = new ArrayList<>();
        // Each emission replaces the whole copy, so the sizes always reflect the latest query.
        new GanDayViewModel.RecentFactory(app).create(GanDayViewModel.class).getPdfLiveData().observeForever(list -> {
            recent.clear();
            recent.addAll(list);
        });
        new YeuThichViewModel.FavoriteFactory(app).create(YeuThichViewModel.class).getPdfLiveData().observeForever(list -> {
            favorite.clear();
            favorite.addAll(list);
        });

        ShowPdfActivity viewer = start(open);
        ImageButton button = find(viewer.getWindow().getDecorView(), ImageButton.class);
        // The favorite button is the first ImageButton found in the decor view.
        waitFor(() -> icon(button) == R.drawable.ic_favorite_none && recent.size() == 1);
        assertEquals(View.VISIBLE, viewer.mViewBanner.getVisibility());
        // The banner's first child is bannerFace.
        assertSame(viewer.bannerFace, viewer.mViewBanner.getChildAt(0));

        button.performClick();
        // The icon and toast change at once on the tap; the Favorite row only arrives later.
        assertEquals(R.drawable.ic_favorite, icon(button));
        assertEquals("PDF Was added to favorite", ShadowToast.getTextOfLatestToast());
        waitFor(() -> favorite.size() == 1);

        ShowPdfActivity again = start(open);
        ImageButton againButton = find(again.getWindow().getDecorView(), ImageButton.class);
        // The second viewer reads the stored favorite back, so its icon starts filled.
        waitFor(() -> icon(againButton) == R.drawable.ic_favorite);
        againButton.performClick();
        assertEquals(R.drawable.ic_favorite_none, icon(againButton));
        waitFor(() -> favorite.isEmpty() && recent.size() == 1);
    }
}
