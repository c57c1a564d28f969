/*
 * A two-button alert dialog, built entirely in its constructor from the given activity.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.R;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.config.AppConfig;

/**
 * Asks the user to rate the app. Rating stores RATED_IN_STORE, so PdfConfig.setUp stops asking,
 * and opens the app's store page; "Later" only closes.
 */
public class DialogRating extends AlertDialog {

    public DialogRating(Activity activity) {
        super(activity);
        setTitle(R.string.app_name);
        setMessage("Do you enjoy this app? Please rate it in the store.");
        setButton(BUTTON_POSITIVE, "Rate", (dialog, which) -> {
            // The flag is written before the store is opened, so it is kept even when no app
            // handles market links and the exception below is caught. The dialog closes after
            // either button, as AlertDialog buttons do.
            activity.getSharedPreferences(AppConfig.MY_FILE_DATA, Context.MODE_PRIVATE).edit()
                    .putBoolean(AppConfig.RATED_IN_STORE, true).apply();
            try {
                // The market scheme with this package name opens the app's own listing in a store
                // app.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
        setButton(BUTTON_NEGATIVE, "Later", (dialog, which) -> dismiss());
    }
}
