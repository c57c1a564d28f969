/*
 * Shared string constants: MY_FILE_DATA and DB_NAME hold the same preferences-file name that
 * PdfConfig uses, while PREF names the separate file used for AppUtils settings.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.config;

public class AppConfig {

    public static final String MY_FILE_DATA="pdf_database";
    public static final String SEND_FILE_PDF="SEND_FILE_PDF";
    public static final String RATED_IN_STORE="RATED_IN_STORE";

    public static final String DB_NAME = "pdf_database";

    public static final String PREF = "pref";


}
