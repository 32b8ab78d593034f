/*
 * Mutable holder for the extra values sent with a recommendation report: two int positions and
 * four nullable strings, each with a plain getter and setter. Callers fill an instance and then
 * read it field by field when the report goes out, as WebRecommendPpsReportListener.doReport does.
 */
package com.huawei.browser.download.utils.report;

import androidx.annotation.Nullable;

/**
 * This class is report ext
 */
public class ReportExt {
    /**
     * Stays 0 until setAbsolutePosition is called, as relativePosition does; the string fields
     * stay null until set.
     */
    private int absolutePosition;
    @Nullable
    private String sourceId;
    @Nullable
    private String subType;
    @Nullable
    private String adId;
    @Nullable
    private String appType;
    private int relativePosition;

    public int getAbsolutePosition() {
        return absolutePosition;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public String getAppType() {
        return appType;
    }

    public int getRelativePosition() {
        return relativePosition;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    @Nullable
    public String getSubType() {
        return subType;
    }

    public void setAbsolutePosition(int absPos) {
        absolutePosition = absPos;
    }

    public void setAdId(@Nullable String adId) {
        this.adId = adId;
    }

    public void setAppType(@Nullable String appType) {
        this.appType = appType;
    }

    public void setRelativePosition(int relativePos) {
        relativePosition = relativePos;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSubType(@Nullable String subType) {
        this.subType = subType;
    }
}
