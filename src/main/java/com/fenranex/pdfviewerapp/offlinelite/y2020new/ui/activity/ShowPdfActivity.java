package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.ShowInterAdMaster;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.model.PdfEntityModel;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.mview.PDFViewModel;

public class ShowPdfActivity extends MuPDFActivity {
	private PdfEntityModel pdfEntityModel = null;
	private PDFViewModel mViewModel;
	private boolean isFavorite;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key must match what senders put in: the adapter and the splash screen both use
		// "SEND_FILE_PDF".
		pdfEntityModel = (PdfEntityModel) getIntent().getSerializableExtra("SEND_FILE_PDF");
		// Going through ViewModelProviders keeps the same PDFViewModel across configuration
		// changes; the factory supplies the Application.
		mViewModel = ViewModelProviders.of(this, new PDFViewModel.PDFFactory(getApplication())).get(PDFViewModel.class);
		// set recent
		saveRecentData();
		// load
		mViewModel.loadPDF(pdfEntityModel.getPath());
		// receive the loaded file
		mViewModel.getPdfFile().observe(this, new Observer<PdfEntityModel>() {
			@Override
			public void onChanged(PdfEntityModel pdfEntityModel) {
				// The loaded model replaces the intent copy, so later favorite clicks edit and
				// save the loaded one.
				ShowPdfActivity.this.pdfEntityModel = pdfEntityModel;
				initFavoriteBookmarkButton(pdfEntityModel);
			}
		});

		// set event favorite
		if (mFavoriteButton != null) {
			// Either branch marks the file recent and stamps updateAt in seconds, e.g.
			// 1700000000123 ms becomes 1700000000.
			mFavoriteButton.setOnClickListener(view -> {
				if (!isFavorite) {
					isFavorite = true;
					mFavoriteButton.setImageResource(R.drawable.ic_favorite);
					pdfEntityModel.setFavorite(1);
					pdfEntityModel.setRecent(1);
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
				// Saved after both branches, so adding and removing a favorite are both persisted.
				mViewModel.saveFile(pdfEntityModel);
			});
		}
		// load ads
		showBannerFace();
		ShowInterAdMaster.show(this);
	}

	// save recents
	private void saveRecentData() {
		// With no extra there is nothing to mark as recent, and nothing is saved.
		if (pdfEntityModel != null) {
			pdfEntityModel.setRecent(1);
			pdfEntityModel.setUpdateAt(System.currentTimeMillis() / 1000);
			mViewModel.saveOrUpdateFile(pdfEntityModel);
		}
	}

	// init button
	private void initFavoriteBookmarkButton(PdfEntityModel pdfEntityModel) {
		if (pdfEntityModel != null && mFavoriteButton != null) {
			// Only exactly 1 counts as favorite; any other value shows the empty icon.
			isFavorite = pdfEntityModel.getFavorite() == 1;
			mFavoriteButton.setImageResource(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_none);
		}
	}

	// banner face
	private void showBannerFace() {
	}
}
