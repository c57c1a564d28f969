/*
 * Creates the Retrofit service for the remote configuration, using the client from RetrofitClient
 * bound to a fixed raw-file host.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig;

public class ApiDataLoad {

    public static final String BASE_URL = "https://raw.githubusercontent.com";

    public static SubApiDataLoad getSOService()  {
        return RetrofitClient.getClient(BASE_URL).create(SubApiDataLoad.class);
    }
}
