package com.artifex.mupdfdemo;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the MuPDF viewer's MuPDFActivity, a renderer that is not served here and is not
 * rebuilt: a plain screen that shows the opened document's name (the intent's data) and the
 * favorite button subclasses use.
 */
public class MuPDFActivity extends AppCompatActivity {
    protected ImageButton mFavoriteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        Uri uri = getIntent().getData();
        name.setText(uri == null ? "" : uri.getLastPathSegment());
        mFavoriteButton = new ImageButton(this);
        layout.addView(name);
        layout.addView(mFavoriteButton);
        setContentView(layout);
    }
}
