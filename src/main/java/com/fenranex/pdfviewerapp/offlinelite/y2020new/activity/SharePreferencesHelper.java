/*
 * Lazily creates one shared helper that holds the application context, then reads and writes int
 * values in whichever preferences file each call names, so a file and key together address one
 * value.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.activity;

import android.content.Context;

/**
 * Int values kept in the SharedPreferences file named by each call. FlashActivity initialises it
 * before anything reads or writes.
 */
public class SharePreferencesHelper {
    private static SharePreferencesHelper instance;
    private Context mContext;

    public static SharePreferencesHelper getInstance() {
        if (instance == null) {
            instance = new SharePreferencesHelper();
        }
        return instance;
    }

    public void initSharePreferencesHelper(Context context) {
        // get and put use this context, so this call must come first; the application context
        // outlives any activity that passes itself in.
        mContext = context.getApplicationContext();
    }

    public int get(String file, String key, int defaultValue) {
        return mContext.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public void put(String file, String key, int value) {
        mContext.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
