package com.huawei.feedskit.data.model.appdlinfo;

import com.google.gson.annotations.SerializedName;

/**
 * Version of an installed app, as told to a page: empty fields when unknown.
 */
public class AppVer {
    @SerializedName("versionCode")
    private String versionCode;

    @SerializedName("versionName")
    private String versionName;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
