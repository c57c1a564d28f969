/*
 * Holds one entry of the remote ad configuration as Gson maps it from hyphenated JSON keys;
 * LoadDataConfig copies its four values into preferences. Keys missing from the JSON leave the
 * Java defaults of false, 0 and null.
 */
package com.fenranex.pdfviewerapp.offlinelite.y2020new.adspace.dataconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataModel {
    @SerializedName("is-alive-store")
    @Expose
    private boolean isAliveStore;
    @SerializedName("ad-priority")
    @Expose
    private int adPriority;
    @SerializedName("time-bettwen-in")
    @Expose
    private int timeBettwenIn;
    @SerializedName("package-name-replace")
    @Expose
    private String packageNameReplace;

    public boolean isAliveStore() {
        return isAliveStore;
    }

    public void setAliveStore(boolean aliveStore) {
        isAliveStore = aliveStore;
    }

    public int getAdPriority() {
        return adPriority;
    }

    public void setAdPriority(int adPriority) {
        this.adPriority = adPriority;
    }

    public int getTimeBettwenIn() {
        return timeBettwenIn;
    }

    public void setTimeBettwenIn(int timeBettwenIn) {
        this.timeBettwenIn = timeBettwenIn;
    }

    public String getPackageNameReplace() {
        return packageNameReplace;
    }

    public void setPackageNameReplace(String packageNameReplace) {
        this.packageNameReplace = packageNameReplace;
    }
}
