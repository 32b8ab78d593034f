/*
 * Carries the recommended-app download settings that Gson reads from JSON. Each field keeps its
 * initializer as its default when its key is absent from the payload. Values are stored as given
 * and are read back only through the getters. toString prints every field, including the block
 * list, for logging.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 推荐应用下载相关配置
 */
public class RecommendAppConfig {
    /**
     * Default for downloadHeadSize. It is public, so it can be read outside the class.
     */
    public static final int DEFAULT_APK_HEAD_SIZE = 8;

    /**
     * An integer switch that is 0 by default. No constants in this class name its other values.
     */
    @SerializedName("downloadRecommendSwitch")
    private int downloadRecommendSwitch = 0;

    @SerializedName("downloadHeadSize")
    private int downloadHeadSize = DEFAULT_APK_HEAD_SIZE;

    /**
     * Stored as a long. Nothing here checks its range, so zero or negative values are kept as
     * given.
     */
    @SerializedName("downloadHeadWaitTime")
    private long downloadHeadWaitTime = 500L;  // 默认0.5s

    @SerializedName("recommendWaitTime")
    private long recommendWaitTime = 500L; // 默认0.5s

    /**
     * Kept as a string, not a number. The default "2000" is used unless the JSON supplies the key.
     */
    @SerializedName("agInstallType")
    private String agInstallType = "2000";

    @SerializedName("needReportAppInfo")
    private int needReportAppInfo = 1;  // 默认1，需要上报应用信息

    /**
     * Has no initializer, so it stays null when the key is absent. Readers must handle null as
     * well as an empty list.
     */
    @SerializedName("domainBlockList")
    private @Nullable List<String> domainBlockList;

    public String getAgInstallType() {
        return agInstallType;
    }

    @Nullable
    public List<String> getDomainBlockList() {
        return domainBlockList;
    }

    public int getDownloadHeadSize() {
        return downloadHeadSize;
    }

    public long getDownloadHeadWaitTime() {
        return downloadHeadWaitTime;
    }

    public int getDownloadRecommendSwitch() {
        return downloadRecommendSwitch;
    }

    public int getNeedReportAppInfo() {
        return needReportAppInfo;
    }

    public long getRecommendWaitTime() {
        return recommendWaitTime;
    }

    public void setAgInstallType(String agInstallType) {
        this.agInstallType = agInstallType;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show through
     * getDomainBlockList.
     */
    public void setDomainBlockList(@Nullable List<String> domainBlockList) {
        this.domainBlockList = domainBlockList;
    }

    public void setDownloadHeadSize(int downloadHeadSize) {
        this.downloadHeadSize = downloadHeadSize;
    }

    public void setDownloadHeadWaitTime(long downloadHeadWaitTime) {
        this.downloadHeadWaitTime = downloadHeadWaitTime;
    }

    public void setDownloadRecommendSwitch(int downloadRecommendSwitch) {
        this.downloadRecommendSwitch = downloadRecommendSwitch;
    }

    public void setNeedReportAppInfo(int needReportAppInfo) {
        this.needReportAppInfo = needReportAppInfo;
    }

    public void setRecommendWaitTime(long recommendWaitTime) {
        this.recommendWaitTime = recommendWaitTime;
    }

    @Override
    public @NonNull String toString() {
        // The list is printed through its own toString, so an unset list appears as the word null.
        return "RecommendAppConfig{"
                + "downloadRecommendSwitch=" + downloadRecommendSwitch
                + ", downloadHeadSize=" + downloadHeadSize
                + ", downloadHeadWaitTime=" + downloadHeadWaitTime
                + ", recommendWaitTime=" + recommendWaitTime
                + ", agInstallType=" + agInstallType
                + ", needReportAppInfo=" + needReportAppInfo
                + ", domainBlockList=" + domainBlockList + "}";
    }
}
