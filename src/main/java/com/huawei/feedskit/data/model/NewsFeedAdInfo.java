/*
 * Holds the ad attributes of a news-feed item: URL, title, source, app name, security info, open
 * mode, a download-bar flag and a type code. It has no JSON annotations, so it is filled through
 * its setters. The static helpers classify a raw int against the type constants, so they work on
 * getType() or on any other code.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

public class NewsFeedAdInfo {
    /**
     * Type codes, where -1 marks a non-ad item. A new instance has type 0, which counts as an ad,
     * until setType is called.
     */
    public static final int AD_FULL_STATEMENT = 2;
    public static final int NORMAL_AD_TYPE = 0;
    public static final int NOT_AD_TYPE = -1;
    public static final int PPS_AD_TYPE = 1;
    public static final int PPS_AD_V2_TYPE = 3;
    @Nullable
    private String adUrl;
    @Nullable
    private String appInfoName;
    private boolean isDownloadBarStyleNew;
    private int openUrlMode;
    @Nullable
    private AdSecurityInfo securityInfo;
    @Nullable
    private String source;
    @Nullable
    private String title;
    private int type;
    @Nullable
    private String uuid;

    /**
     * True for 0, 1, 2 and 3; -1 and every other code give false. For example, isAdType(2) is true
     * and isAdType(4) is false.
     */
    public static boolean isAdType(int adType) {
        return adType == 0 || adType == 1 || adType == 3 || adType == 2;
    }

    /**
     * Groups the two PPS kinds, 1 and 3, so one check covers both.
     */
    public static boolean isPpsAdType(int adType) {
        return adType == 1 || adType == 3;
    }

    /**
     * Like isAdType but excludes AD_FULL_STATEMENT: isSupportGeoPermission(2) is false while
     * isAdType(2) is true.
     */
    public static boolean isSupportGeoPermission(int adType) {
        return adType == 0 || adType == 1 || adType == 3;
    }

    @Nullable
    public String getAdUrl() {
        return this.adUrl;
    }

    @Nullable
    public String getAppInfoName() {
        return this.appInfoName;
    }

    public int getOpenUrlMode() {
        return this.openUrlMode;
    }

    @Nullable
    public AdSecurityInfo getSecurityInfo() {
        return this.securityInfo;
    }

    @Nullable
    public String getSource() {
        return this.source;
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    @Nullable
    public String getUuid() {
        return this.uuid;
    }

    public boolean isDownloadBarStyleNew() {
        return this.isDownloadBarStyleNew;
    }

    public void setAdUrl(@Nullable String adUrl) {
        this.adUrl = adUrl;
    }

    public void setAppInfoName(String appInfoName) {
        this.appInfoName = appInfoName;
    }

    public void setDownloadBarStyleNew(boolean downloadBarStyleNew) {
        this.isDownloadBarStyleNew = downloadBarStyleNew;
    }

    public void setOpenUrlMode(int openUrlMode) {
        this.openUrlMode = openUrlMode;
    }

    public void setSecurityInfo(@Nullable AdSecurityInfo securityInfo) {
        this.securityInfo = securityInfo;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }
}
