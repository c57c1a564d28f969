package com.fenranex.pdfviewerapp.offlinelite.y2020new.activity.firebase;

/**
 * Remote Config parameter names, read through FirebaseRemoteConfig getters.
 */
public class RemoteKey {
    public static final String SHOW_SUB = "show_sub";// 0 khong hien sub - 1 hien sub
    public static final String SHOW_ADS = "show_ads";
}
