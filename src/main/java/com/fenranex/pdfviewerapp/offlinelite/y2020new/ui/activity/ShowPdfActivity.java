/*
 * Opens a PDF in the MuPDF viewer and keeps the file's stored record in step. onCreate takes the
 * record from the "SEND_FILE_PDF" extra, marks it recent and asks the view model to load the file
 * by path. The observed result then replaces the held record and sets the favorite icon. The
 * inherited favorite button flips the flag and saves the record. Unless the user is VIP, a bottom
 * banner is created hidden and shown by BannerAdListener once it loads; an interstitial is
 * requested last.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.ShowInterAdMaster;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig.PdfConfig;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.mview.PDFViewModel;

public class ShowPdfActivity extends MuPDFActivity {
	private PdfEntityModel pdfEntityModel = null;
	private PDFViewModel mViewModel;
	/**
	 * Mirrors the held record's favorite flag, where 1 means favorite; the click handler reads it
	 * to choose which way to toggle.
	 */
	private boolean isFavorite;
	// The banner's container at the bottom of the viewer, and the banner BannerAdListener puts in.
	LinearLayout mViewBanner;
	AdView bannerFace;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pdfEntityModel = (PdfEntityModel) getIntent().getSerializableExtra("SEND_FILE_PDF");
		// saveRecentData and loadPDF both call the view model just after, so it has to be assigned
		// first.
		mViewModel = ViewModelProviders.of(this, new PDFViewModel.PDFFactory(getApplication())).get(PDFViewModel.class);
		// set recent
		saveRecentData();
		// load
		mViewModel.loadPDF(pdfEntityModel.getPath());
		// receive the loaded file
		mViewModel.getPdfFile().observe(this, new Observer<PdfEntityModel>() {
			@Override
			public void onChanged(PdfEntityModel pdfEntityModel) {
				// Later favorite clicks toggle and save this loaded record, not the one from the
				// intent.
				ShowPdfActivity.this.pdfEntityModel = pdfEntityModel;
				initFavoriteBookmarkButton(pdfEntityModel);
			}
		});

		// set event favorite
		if (mFavoriteButton != null) {
			mFavoriteButton.setOnClickListener(view -> {
				if (!isFavorite) {
					isFavorite = true;
					mFavoriteButton.setImageResource(R.drawable.ic_favorite);
					pdfEntityModel.setFavorite(1);
					pdfEntityModel.setRecent(1);
					// Timestamps are stored in seconds: 1,700,000,000,123 ms stores 1,700,000,000.
					pdfEntityModel.setUpdateAt(System.currentTimeMillis() / 1000);
					Toast.makeText(ShowPdfActivity.this, "PDF Was added to favorite", Toast.LENGTH_SHORT).show();
				} else {
					isFavorite = false;
					mFavoriteButton.setImageResource(R.drawable.ic_favorite_none);
					pdfEntityModel.setFavorite(0);
					pdfEntityModel.setRecent(1);
					pdfEntityModel.setUpdateAt(System.currentTimeMillis() / 1000);
					Toast.makeText(ShowPdfActivity.this, "PDF Was remove to favorite", Toast.LENGTH_SHORT).show();
				}
				mViewModel.saveFile(pdfEntityModel);
			});
		}
		// load ads
		showBannerFace();
		ShowInterAdMaster.show(this);
	}

	// save recents
	private void saveRecentData() {
		if (pdfEntityModel != null) {
			pdfEntityModel.setRecent(1);
			pdfEntityModel.setUpdateAt(System.currentTimeMillis() / 1000);
			mViewModel.saveOrUpdateFile(pdfEntityModel);
		}
	}

	// init button
	private void initFavoriteBookmarkButton(PdfEntityModel pdfEntityModel) {
		if (pdfEntityModel != null && mFavoriteButton != null) {
			isFavorite = pdfEntityModel.getFavorite() == 1;
			mFavoriteButton.setImageResource(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_none);
		}
	}

	// banner face
	private void showBannerFace() {
		// VIP users get no container and no AdView, so mViewBanner and bannerFace stay null.
		if (ShowInterAdMaster.isVip(this)) return;
		mViewBanner = new LinearLayout(this);
		mViewBanner.setVisibility(View.GONE);
		// addContentView lays the container over the existing content, pinned to the bottom; it
		// stays GONE until a banner loads.
		addContentView(mViewBanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		bannerFace = new AdView(this, PdfConfig.ID_BANER_FACE, AdSize.BANNER_HEIGHT_50);
		bannerFace.setAdListener(new BannerAdListener(this));
		bannerFace.loadAd();
	}
}
