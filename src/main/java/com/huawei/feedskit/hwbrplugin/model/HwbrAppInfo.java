package com.huawei.feedskit.hwbrplugin.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * APP INFO BEAN
 */
public class HwbrAppInfo {
    /**
     * not install
     */
    public static final int NO_INSTALL = 0;

    /**
     * installed
     */
    public static final int IS_INSTALL = 1;

    /**
     * unknown
     */
    public static final int UNKNOWN = 2;
    @SerializedName("package")
    private String packageName;
    /**
     * Meant to hold NO_INSTALL, IS_INSTALL or UNKNOWN. No value is checked, so any int is stored
     * and serialized.
     */
    @SerializedName("installStatus")
    private int installStatus;
    @SerializedName("versionName")
    @Nullable
    private String versionName;
    /**
     * Integer rather than int, so an unknown version stays null instead of 0. With Gson's default
     * settings, null fields are left out of the JSON.
     */
    @SerializedName("versionCode")
    @Nullable
    private Integer versionCode;
    /**
     * Gson skips transient fields, so these two never reach the JSON and are lost on a round trip.
     * Objects built by Gson get false and 0 here.
     */
    private transient boolean needQueryPackageInfo = false;
    /**
     * Set only through the six-argument constructor; there is no setter, so the value is fixed for
     * the object's life.
     */
    private final transient int baiduQueryInfoFlag;

    /**
     * construction method with params
     *
     * @param packageName app package name
     */
    public HwbrAppInfo(String packageName) {
        // Defaults to NO_INSTALL, not UNKNOWN, with no version data.
        this(packageName, NO_INSTALL);
    }

    /**
     * construction method with params
     *
     * @param packageName app package name
     * @param installStatus install status
     */
    public HwbrAppInfo(String packageName, int installStatus) {
        this(packageName, installStatus, null, null);
    }

    /**
     * construction method with params
     *
     * @param packageName app package name
     * @param installStatus install status
     * @param versionName app version name
     * @param versionCode app version code
     */
    public HwbrAppInfo(String packageName, int installStatus, @Nullable String versionName,
                       @Nullable Integer versionCode) {
        // The short constructors all land here, leaving needQueryPackageInfo false and the flag 0.
        this(packageName, installStatus, versionName, versionCode, false, 0);
    }

    /**
     * construction method with params
     *
     * @param packageName app package name
     * @param installStatus install status
     * @param versionName app version name
     * @param versionCode app version code
     * @param needQueryPackageInfo need query package info or not
     * @param baiduQueryInfoFlag queryinfo flag
     */
    public HwbrAppInfo(String packageName, int installStatus, @Nullable String versionName,
                       @Nullable Integer versionCode, boolean needQueryPackageInfo, int baiduQueryInfoFlag) {
        this.packageName = packageName;
        this.installStatus = installStatus;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.needQueryPackageInfo = needQueryPackageInfo;
        this.baiduQueryInfoFlag = baiduQueryInfoFlag;
    }

    /**
     * Get BaiduQueryInfoFlag
     *
     * @return this.baiduQueryInfoFlag
     */
    public int getBaiduQueryInfoFlag() {
        return baiduQueryInfoFlag;
    }

    /**
     * Get installStatus
     *
     * @return this.installStatus
     */
    public int getInstallStatus() {
        return installStatus;
    }

    /**
     * Get packageName
     *
     * @return this.packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Get versionCode
     *
     * @return this.versionCode
     */
    @Nullable
    public Integer getVersionCode() {
        return versionCode;
    }

    /**
     * Get versionName
     *
     * @return this.versionName
     */
    @Nullable
    public String getVersionName() {
        return versionName;
    }

    /**
     * isNeedQueryPackageInfo
     *
     * @return this.needQueryPackageInfo
     */
    public boolean isNeedQueryPackageInfo() {
        return needQueryPackageInfo;
    }

    /**
     * Set installStatus
     *
     * @param installStatus the value will be set to this.installStatus
     */
    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    /**
     * Set packageName
     *
     * @param packageName the value will be set to this.packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Set versionCode
     *
     * @param versionCode the value will be set to this.versionCode
     */
    public void setVersionCode(int versionCode) {
        // Takes a primitive, so this setter cannot clear versionCode back to null.
        this.versionCode = versionCode;
    }

    /**
     * Set versionName
     *
     * @param versionName the value will be set to this.versionName
     */
    public void setVersionName(@Nullable String versionName) {
        this.versionName = versionName;
    }
}
