/*
 * Describes an app as a data record mapped from JSON: name, package name, sign, version code and
 * name, and a system flag. Every field is nullable and stays null when its key is missing.
 * systemFlag is a boxed Integer, so an absent flag (null) stays distinct from the values in the
 * nested SystemFlag constants.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MiniProgramAppInfo {
    @Nullable
    @SerializedName("name")
    private String name;

    @Nullable
    @SerializedName("pkgName")
    private String pkgName;

    @Nullable
    @SerializedName("sign")
    private String sign;

    /**
     * Expected to hold SystemFlag.NOT_SYSTEM_APP (0) or SystemFlag.SYSTEM_APP (1), but nothing
     * here enforces it. Callers that unbox it must guard against null.
     */
    @Nullable
    @SerializedName("systemFlag")
    private Integer systemFlag;

    /**
     * versionCode is kept as a String, so any numeric comparison of versions needs parsing by the
     * caller, including handling null.
     */
    @Nullable
    @SerializedName("versionCode")
    private String versionCode;

    @Nullable
    @SerializedName("versionName")
    private String versionName;

    @Nullable
    public String getName() {
        return this.name;
    }

    @Nullable
    public String getPkgName() {
        return this.pkgName;
    }

    @Nullable
    public String getSign() {
        return this.sign;
    }

    @Nullable
    public Integer getSystemFlag() {
        return this.systemFlag;
    }

    @Nullable
    public String getVersionCode() {
        return this.versionCode;
    }

    @Nullable
    public String getVersionName() {
        return this.versionName;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setPkgName(@Nullable String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSign(@Nullable String sign) {
        this.sign = sign;
    }

    public void setSystemFlag(@Nullable Integer systemFlag) {
        this.systemFlag = systemFlag;
    }

    public void setVersionCode(@Nullable String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(@Nullable String versionName) {
        this.versionName = versionName;
    }

    /**
     * Values for systemFlag. Interface fields are implicitly public static final, so this
     * interface only groups the two ints.
     */
    public interface SystemFlag {
        public static final int NOT_SYSTEM_APP = 0;
        public static final int SYSTEM_APP = 1;
    }
}
