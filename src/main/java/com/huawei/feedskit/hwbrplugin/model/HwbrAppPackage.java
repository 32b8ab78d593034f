package com.huawei.feedskit.hwbrplugin.model;

import com.google.gson.annotations.SerializedName;

/**
 * APP Package BEAN
 */
public class HwbrAppPackage {
    /**
     * The JSON key is "package", not the field name; renaming the field leaves the wire format
     * unchanged.
     */
    @SerializedName("package")
    private String packageName;
    @SerializedName("detailInfo")
    private boolean detailInfo;
    /**
     * Both transient fields stay out of the JSON. Objects built by Gson get false and 0.
     * queryInfoFlag is final and has no setter.
     */
    private transient boolean needQueryPackageInfo = false;
    private final transient int queryInfoFlag;

    /**
     * construction method with params
     *
     * @param packageName app package name
     * @param detailInfo need query detail info
     */
    public HwbrAppPackage(String packageName, boolean detailInfo) {
        // Leaves needQueryPackageInfo false and queryInfoFlag 0; only detailInfo and the package
        // name are serialized.
        this(packageName, detailInfo, false, 0);
    }

    /**
     * construction method with params
     *
     * @param packageName app package name
     * @param detailInfo need query detail info
     * @param needQueryPackageInfo need query package info or not
     * @param queryInfoFlag queryinfo flag
     */
    public HwbrAppPackage(String packageName, boolean detailInfo, boolean needQueryPackageInfo, int queryInfoFlag) {
        this.packageName = packageName;
        this.detailInfo = detailInfo;
        this.needQueryPackageInfo = needQueryPackageInfo;
        this.queryInfoFlag = queryInfoFlag;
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
     * Get queryInfoFlag
     *
     * @return this.queryInfoFlag
     */
    public int getQueryInfoFlag() {
        return queryInfoFlag;
    }

    /**
     * isDetailInfo
     *
     * @return this.detailInfo
     */
    public boolean isDetailInfo() {
        return detailInfo;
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
     * Set detailInfo
     *
     * @param detailInfo the value will be set to this.detailInfo
     */
    public void setDetailInfo(boolean detailInfo) {
        this.detailInfo = detailInfo;
    }

    /**
     * Set packageName
     *
     * @param packageName the value will be set to this.packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
