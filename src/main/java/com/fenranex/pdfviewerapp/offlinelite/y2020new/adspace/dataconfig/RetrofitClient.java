/*
 * Builds one Retrofit instance with a Gson converter and hands the same instance to every caller,
 * so a later, different baseUrl is ignored. Retrofit requires the base URL to end in a slash.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit = null;

    /**
     * Built once, for the base URL of the first call.
     */
    public static Retrofit getClient(String baseUrl) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
