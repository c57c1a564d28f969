/*
 * Holds the preference keys shared by the ad code and runs a launch-time flow that counts visits,
 * asks for a rating or shows an interstitial. setUp records the first-open time once, then
 * branches on a visit counter and the rating flag. checkUpradel reveals a view when the store flag
 * written by LoadDataConfig is false.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.ShowInterAdMaster;
import com.fenranex.pdfviewerapp.offlinelite.y2020new.ui.dialog.DialogRating;

public class PdfConfig {

    public static final String FILE_DATA_APP = "pdf_database";
    public static final String FIRTS_TIME_OPEN_APPP = "FIRTS_TIME_OPEN_APPP";
    public static final String IS_ON_IN_STORE = "IS_ON_IN_STORE";
    public static final String AD_PRIORITY = "AD_PRIORITY";
    public static final String TIME_SHOW_BETTWEN_IN_APP = "TIME_SHOW_BETTWEN_IN_APP";
    public static final String PACKAGE_NAME_RAPLACE = "PACKAGE_NAME_RAPLACE";
    public static final String TIME_INTO_HOME = "TIME_INTO_HOME";
    public static final String LAST_TIME_INSIDE = "LAST_TIME_INSIDE";
    /**
     * Uses the same key, in the same file, as AppConfig.RATED_IN_STORE, so both classes read and
     * write one flag.
     */
    public static final String IS_SHOW_FEEDBACK = "RATED_IN_STORE";

    public static void setUp(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(FILE_DATA_APP, Context.MODE_PRIVATE);
        long timeFirst = prefs.getLong(FIRTS_TIME_OPEN_APPP,0);
        if (timeFirst == 0) {
            prefs.edit().putLong(FIRTS_TIME_OPEN_APPP,System.currentTimeMillis()).apply();
        }
        // The first two calls raise the counter from 0 to 1 and from 1 to 2; from the third call
        // on it stays at 2 and either a rating dialog or an interstitial is shown.
        int countNext = prefs.getInt(TIME_INTO_HOME,0);
        if (countNext < 2) {
            prefs.edit().putInt(TIME_INTO_HOME,countNext + 1).apply();
        } else if (!prefs.getBoolean(IS_SHOW_FEEDBACK,false)) {
            // The cast means setUp must receive an Activity.
            new DialogRating((Activity) context).show();
        } else {
            ShowInterAdMaster.show(context);
        }
    }

    public static final String ID_BANER_FACE = "";
    public static final String ID_INTER_FACE_1 = "";


    public static final String ID_BANER_AMOB = "";
    public static final String ID_INTER_AMOB_1 = "";
    public static final String ID_NATIVE_ADMOB = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";


    public static void checkUpradel(View view, Context context) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        SharedPreferences prefs = context.getSharedPreferences(FILE_DATA_APP, Context.MODE_PRIVATE);
        // When no value is stored the default is true, so the view keeps its current visibility
        // until a fetched configuration stores false; this method never hides it.
        boolean isOnStore = prefs.getBoolean(IS_ON_IN_STORE,true);
        if (!isOnStore) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
