/*
 * Gson maps the JSON object's "data" array onto dataModel; getDataModel returns null when that key
 * is missing.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The remote config file's top-level object.
 */
public class MyEntity {
    @SerializedName("data")
    @Expose
    private List<DataModel> dataModel;

    public List<DataModel> getDataModel() {
        return dataModel;
    }
}
