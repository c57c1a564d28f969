/*
 * Checks the PDF table through its view models: PDFViewModel and MainViewModel write rows, and the
 * Recent (GanDayViewModel) and Favorite (YeuThichViewModel) LiveData are observed from @Before.
 * Each test then reads the latest lists. The lists change after the write calls return, so tests
 * poll with waitFor on the path-and-favorite string built by paths(). The last test checks
 * BookMarkAdapter's row text on its own.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.database;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.AppTestCase;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.BookMarkModel;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.adapter.BookMarkAdapter;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.mview.GanDayViewModel;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.mview.MainViewModel;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.mview.PDFViewModel;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.mview.YeuThichViewModel;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** The PDF rows through the view models (the viewer's favorite is in ShowPdfActivityTest) and the bookmark list. */
public class PdfRepositoryTest extends AppTestCase {
    /**
     * Writer for the rows, created fresh for each test in observeLists.
     */
    private PDFViewModel pdfViewModel;
    /**
     * Latest Recent list from its observer; null until the first emission, which paths() turns
     * into "".
     */
    private AtomicReference<List<PdfEntityModel>> recent;
    private AtomicReference<List<PdfEntityModel>> favorite;

    /**
     * observeForever ties the observer to no lifecycle, so the reference keeps updating for the
     * whole test.
     */
    private static <T> AtomicReference<T> observe(LiveData<T> data) {
        AtomicReference<T> value = new AtomicReference<>();
        data.observeForever(value::set);
        return value;
    }

    /**
     * Builds a row already marked recent, named by its path without the leading slash, so "/a"
     * gives "a".
     */
    private static PdfEntityModel model(String path, int favorite, long updateAt) {
        PdfEntityModel model = new PdfEntityModel();
        model.setPath(path);
        model.setName(path.substring(1));
        model.setFavorite(favorite);
        model.setRecent(1);
        model.setUpdateAt(updateAt);
        return model;
    }

    /** Each row's path and favorite, in the list's order. */
    private static String paths(AtomicReference<List<PdfEntityModel>> rows) {
        // "/a" with favorite 1 becomes "/a1", and rows are joined with one space.
        return rows.get() == null ? "" : rows.get().stream().map(row -> row.getPath() + row.getFavorite())
                .collect(Collectors.joining(" "));
    }

    @Before
    public void observeLists() {
        pdfViewModel = new PDFViewModel.PDFFactory(app).create(PDFViewModel.class);
        recent = observe(new GanDayViewModel.RecentFactory(app).create(GanDayViewModel.class).getPdfLiveData());
        favorite = observe(new YeuThichViewModel.FavoriteFactory(app).create(YeuThichViewModel.class).getPdfLiveData());
    }

    @Test
    public void recentListsEachFileOnceNewestFirstKeepingItsFavorite() throws Exception {
        // Trace: /a is saved at 100, /b at 150, /a is made favorite, then /a is saved again at 200
        // with favorite 0. Recent lists /a once and first, by its newer updateAt, and keeps
        // favorite 1 rather than the 0 just saved.
        pdfViewModel.saveOrUpdateFile(model("/a", 0, 100));
        pdfViewModel.saveOrUpdateFile(model("/b", 0, 150));
        pdfViewModel.updateFavorite("/a");
        pdfViewModel.saveOrUpdateFile(model("/a", 0, 200));
        waitFor(() -> "/a1 /b0".equals(paths(recent)));
        assertEquals(200, recent.get().get(0).getUpdateAt());
    }

    @Test
    public void saveAllFileAddsOnlyNewPathsAndRemoveAllEmptiesTheLists() throws Exception {
        // /a already exists at 100, so saveAllFile adds only /b at 300. /b leads the list, and /a
        // keeps updateAt 100 and favorite 1.
        pdfViewModel.saveFile(model("/a", 1, 100));
        MainViewModel mainViewModel = new MainViewModel.MainFactory(app).create(MainViewModel.class);
        mainViewModel.saveAllFile(Arrays.asList(model("/a", 0, 300), model("/b", 0, 300)));
        waitFor(() -> "/b0 /a1".equals(paths(recent)));
        assertEquals(100, recent.get().get(1).getUpdateAt());
        // removeAll empties both the Recent and Favorite lists.
        mainViewModel.removeAll();
        waitFor(() -> recent.get().isEmpty() && favorite.get().isEmpty());
    }

    @Test
    public void bookmarkRowsShowPageLabelAndName() {
        // Each row binds "Page n" into tvPageBM and the name into tvNameBM; the loop joins the two
        // to compare.
        BookMarkAdapter adapter = new BookMarkAdapter(app, Arrays.asList(new BookMarkModel("Intro", 1), new BookMarkModel("End", 12)));
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BookMarkAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
            adapter.onBindViewHolder(holder, i);
            String page = ((TextView) holder.itemView.findViewById(R.id.tvPageBM)).getText().toString();
            String name = ((TextView) holder.itemView.findViewById(R.id.tvNameBM)).getText().toString();
            assertEquals(i == 0 ? "Page 1 Intro" : "Page 12 End", page + " " + name);
        }
    }
}
