/*
 * Gson-mapped pair of nullable strings, downloadParam and referrer, with getters and setters that
 * store and return the values unchanged.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * AgdParam
 *
 */
public class AgdParam {
    @SerializedName("downloadParam")
    @Nullable
    private String downloadParam;

    /**
     * Spelled referrer here, while ApkInfo reads the key referer, so the two classes bind to
     * different JSON keys.
     */
    @SerializedName("referrer")
    @Nullable
    private String referrer;

    @Nullable
    public String getDownloadParam() {
        return downloadParam;
    }

    @Nullable
    public String getReferrer() {
        return referrer;
    }

    public void setDownloadParam(@Nullable String downloadParam) {
        this.downloadParam = downloadParam;
    }

    public void setReferrer(@Nullable String referrer) {
        this.referrer = referrer;
    }
}
