/*
 * Retrofit service with one GET of a fixed file path, its body converted to MyEntity.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SubApiDataLoad {
    @GET("/example-user/app-clean/master/pdfviewerpro.txt")
    Call<MyEntity> getData();
}
