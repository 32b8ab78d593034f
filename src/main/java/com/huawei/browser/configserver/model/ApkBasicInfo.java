/*
 * Carries identifying data for one app as nullable strings that Gson maps to the JSON keys in the
 * annotations: its name, package name, signature SHA-256 text, version code and version name.
 * There is only the default constructor, so every field starts null until it is set or
 * deserialized.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * ApkBasicInfo
 *
 */
public class ApkBasicInfo {
    @SerializedName("appName")
    @Nullable
    private String appName;

    @SerializedName("packageName")
    @Nullable
    private String packageName;

    @SerializedName("signatureSha256")
    @Nullable
    private String signatureSha256;

    /**
     * The version code is kept as a String rather than a number, so it passes through exactly as
     * the JSON supplies it and is never compared numerically here.
     */
    @SerializedName("versionCode")
    @Nullable
    private String versionCode;

    @SerializedName("versionName")
    @Nullable
    private String versionName;

    @Nullable
    public String getAppName() {
        return appName;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public String getSignatureSha256() {
        return signatureSha256;
    }

    @Nullable
    public String getVersionCode() {
        return versionCode;
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }

    public void setAppName(@Nullable String appName) {
        this.appName = appName;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public void setSignatureSha256(@Nullable String signatureSha256) {
        this.signatureSha256 = signatureSha256;
    }

    public void setVersionCode(@Nullable String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(@Nullable String versionName) {
        this.versionName = versionName;
    }
}
