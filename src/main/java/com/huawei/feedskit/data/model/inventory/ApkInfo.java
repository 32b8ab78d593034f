/*
 * Gson-mapped description of an app package: seven nullable string fields, each bound by
 * SerializedName to the JSON key of the same name, exposed through getters and setters that do no
 * checking or conversion.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Info about apk
 */
public class ApkInfo {
    @SerializedName("appDesc")
    @Nullable
    private String appDesc;

    @SerializedName("appId")
    @Nullable
    private String appId;

    @SerializedName("appName")
    @Nullable
    private String appName;

    @SerializedName("downloadParam")
    @Nullable
    private String downloadParam;

    @SerializedName("packageName")
    @Nullable
    private String packageName;

    /**
     * The JSON key is spelled referer, with a single r in the middle; changing the spelling would
     * stop Gson from reading the value.
     */
    @SerializedName("referer")
    @Nullable
    private String referer;

    /**
     * Held as a string, not a number, so any numeric comparison needs parsing by the caller, which
     * must handle null and non-numeric text.
     */
    @SerializedName("versionCode")
    @Nullable
    private String versionCode;

    @Nullable
    public String getAppDesc() {
        return appDesc;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getAppName() {
        return appName;
    }

    @Nullable
    public String getDownloadParam() {
        return downloadParam;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public String getReferer() {
        return referer;
    }

    @Nullable
    public String getVersionCode() {
        return versionCode;
    }

    public void setAppDesc(@Nullable String appDesc) {
        this.appDesc = appDesc;
    }

    /**
     * This setter and several below carry no Nullable mark, yet they store null as given, since
     * nothing checks the argument.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadParam(@Nullable String downloadParam) {
        this.downloadParam = downloadParam;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReferer(@Nullable String referer) {
        this.referer = referer;
    }

    public void setVersionCode(@Nullable String versionCode) {
        this.versionCode = versionCode;
    }
}
