/*
 * Builds a drawer and a three-tab pager whose pages are plain RecyclerViews, each with its own
 * AllPDFAdapter. The first tab is filled from a device scan on a worker thread once storage
 * permission is held, either at start or after the user grants it. The other two tabs follow
 * LiveData from their view models and are refilled on every emission. When started with a PDF
 * model extra, the activity then opens that file in ShowPdfActivity on top of itself.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig.PdfConfig;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.AppConfig;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.FilesUtils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.PermissionUtils;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.adapter.AllPDFAdapter;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.mview.GanDayViewModel;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.mview.YeuThichViewModel;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Three tabs of PDF lists: all files on the device, recent and favorite ones from the database.
 */
public class MainActivity extends AppCompatActivity {
    TabLayout mTabLayout;
    Toolbar mToolbar;
    ViewPager mViewPager;
    DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;

    /**
     * Tab titles by page index; they must stay in the order addPage is called in onCreate.
     */
    private final String[] mTitles = {"All PDFs", "Recent", "Favorite"};
    /**
     * The pager's pages, kept for the activity's whole life, so a page removed by destroyItem is
     * added back with its adapter and data intact.
     */
    final List<RecyclerView> mPages = new ArrayList<>();
    private AllPDFAdapter mAllAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // The call order fixes each tab's index: 0 is all, 1 is recent, 2 is favorite, matching
        // mTitles.
        mAllAdapter = addPage();
        AllPDFAdapter recentAdapter = addPage();
        AllPDFAdapter favoriteAdapter = addPage();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The RecyclerView is both the page's view and the key returned to the pager,
                // which is why isViewFromObject compares identity.
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // Takes the tab count and titles from the pager adapter, so it must run after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);

        // Updates arrive only while the activity is started and stop for good when it is
        // destroyed; each one replaces the Recent tab's contents.
        ViewModelProviders.of(this, new GanDayViewModel.RecentFactory(getApplication())).get(GanDayViewModel.class)
                .getPdfLiveData().observe(this, list -> showList(recentAdapter, list));
        ViewModelProviders.of(this, new YeuThichViewModel.FavoriteFactory(getApplication())).get(YeuThichViewModel.class)
                .getPdfLiveData().observe(this, list -> showList(favoriteAdapter, list));

        if (PermissionUtils.checkPermission(this)) {
            loadAllPdf();
        } else {
            PermissionUtils.requestPermission(this);
        }
        PdfConfig.setUp(this);

        // Opened with a file from another app (SplashActivity).
        PdfEntityModel pdfEntityModel = (PdfEntityModel) getIntent().getSerializableExtra(AppConfig.SEND_FILE_PDF);
        if (pdfEntityModel != null) {
            Intent pdfView = new Intent(this, ShowPdfActivity.class);
            pdfView.setAction(Intent.ACTION_VIEW);
            // The file is handed over twice: as a file Uri in the intent data and as the model
            // extra.
            pdfView.setData(Uri.fromFile(pdfEntityModel.getFile()));
            pdfView.putExtra(AppConfig.SEND_FILE_PDF, pdfEntityModel);
            startActivity(pdfView);
        }
    }

    /**
     * Each call appends one page; mTitles has only three entries, so the number of pages and
     * titles must stay the same.
     */
    private AllPDFAdapter addPage() {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AllPDFAdapter adapter = new AllPDFAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        mPages.add(recyclerView);
        return adapter;
    }

    private void showList(AllPDFAdapter adapter, List<PdfEntityModel> list) {
        // Replaces rather than merges: clearing first means each call shows exactly the given
        // list.
        adapter.clear();
        adapter.addAll(list);
    }

    /**
     * Reads the media store off the main thread.
     */
    private void loadAllPdf() {
        new Thread(() -> {
            // A null result leaves the first tab as it was; a list is passed to the main thread,
            // the only place the adapter may be changed.
            List<PdfEntityModel> list = FilesUtils.getPdfFileList(this);
            if (list != null) {
                runOnUiThread(() -> showList(mAllAdapter, list));
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request gives an empty result array, hence the length check; only the
        // first requested permission's result is looked at.
        if (requestCode == PermissionUtils.MY_PERMISSIONS_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadAllPdf();
        }
    }
}
