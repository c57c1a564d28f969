/*
 * Fetches the remote ad configuration asynchronously and stores its first entry in the
 * pdf_database preferences. Instance keeps the context, builds the service and starts the request;
 * the callback then replaces the in-memory list and passes element 0 to saveData. On failure or an
 * empty reply nothing is written, so earlier stored values stay in effect.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadDataConfig {
    private List<DataModel> dataModelV1List = new ArrayList<>();
    private SubApiDataLoad mService;
    private Context mContext;
    /**
     * Each call sends a new request; mContext is read later inside the callback, so it must still
     * be usable when the response arrives.
     */
    public void Instance(Context context) {
        mContext = context;
        mService = ApiDataLoad.getSOService();
        loadData();
    }

    private void loadData() {
         mService.getData().enqueue(new Callback<MyEntity>() {
             @Override
             public void onResponse(Call<MyEntity> call, Response<MyEntity> response) {
                 // Retrofit gives a null body for non-2xx replies; that case, a missing list and
                 // an empty list all leave the previous preferences untouched.
                 if (response == null || response.body() == null || response.body().getDataModel() == null
                         || response.body().getDataModel().isEmpty()) {
                     return;
                 }
                 dataModelV1List.clear();
                 dataModelV1List.addAll(response.body().getDataModel());
                 saveData(mContext, dataModelV1List.get(0));
             }

             @Override
             public void onFailure(Call<MyEntity> call, Throwable t) {

             }
         });

    }
    private void saveData(Context context, DataModel model) {
        SharedPreferences pref = context.getSharedPreferences(
                PdfConfig.FILE_DATA_APP,
                Context.MODE_PRIVATE);
        pref.edit().putBoolean(PdfConfig.IS_ON_IN_STORE, model.isAliveStore()).apply();
        pref.edit().putInt(PdfConfig.AD_PRIORITY, model.getAdPriority()).apply();
        pref.edit().putInt(PdfConfig.TIME_SHOW_BETTWEN_IN_APP, model.getTimeBettwenIn()).apply();

        pref.edit().putString(PdfConfig.PACKAGE_NAME_RAPLACE, model.getPackageNameReplace()).apply();
    }
}
