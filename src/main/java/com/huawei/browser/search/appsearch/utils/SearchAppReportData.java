/*
 * Holds the optional fields that search-app reporting attaches to an event: exposure state, extra
 * info, sub type, nested report data, the source marker, and the recommendation ad id and
 * extension. It is a mutable bean with no validation. Every field starts null except from, and
 * each setter replaces the value as given.
 */
package com.huawei.browser.search.appsearch.utils;

import androidx.annotation.Nullable;

import com.huawei.browser.download.utils.report.ReportExt;

/**
 * 搜索应用上报需要的字段
 */
public class SearchAppReportData {
    // 曝光状态
    @Nullable
    private String exposeState;

    // 额外数据
    @Nullable
    private String extInfo;

    /**
     * Sub type code; null until a caller sets it.
     */
    @Nullable
    private String subType;
    /**
     * Nested report data for direct search downloads; the getter returns null until it is set.
     */
    @Nullable
    private ReportData directSearchDownloadReportData;
    /**
     * Defaults to "1", so a caller that never calls setFrom still reports that value.
     */
    @Nullable
    private String from = "1";

    // 推荐应用中数据的reportAdId
    @Nullable
    private String reportAdId;

    // 推荐应用中数据的reportExt参数
    @Nullable
    private ReportExt recommendPpsReportExt;

    @Nullable
    public ReportData getDirectSearchDownloadReportData() {
        return directSearchDownloadReportData;
    }

    @Nullable
    public String getExposeState() {
        return exposeState;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    @Nullable
    public ReportExt getRecommendPpsReportExt() {
        return recommendPpsReportExt;
    }

    @Nullable
    public String getReportAdId() {
        return reportAdId;
    }

    @Nullable
    public String getSubType() {
        return subType;
    }

    public void setDirectSearchDownloadReportData(@Nullable ReportData directSearchDownloadReportData) {
        this.directSearchDownloadReportData = directSearchDownloadReportData;
    }

    public void setExposeState(@Nullable String exposeState) {
        this.exposeState = exposeState;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Unlike the other setters this one has no nullability annotation, yet a null is stored as
     * given and is then returned by getFrom.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public void setRecommendPpsReportExt(@Nullable ReportExt recommendPpsReportExt) {
        this.recommendPpsReportExt = recommendPpsReportExt;
    }

    public void setReportAdId(@Nullable String reportAdId) {
        this.reportAdId = reportAdId;
    }

    public void setSubType(@Nullable String subType) {
        this.subType = subType;
    }
}
