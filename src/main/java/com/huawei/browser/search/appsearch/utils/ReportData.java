/*
 * Mutable holder of the values search reports need, such as session, positions, key, request id
 * and install details. An instance is made through ReportDataBuilder, whose defaults the
 * constructor copies, and is then adjustable through setters. The reporting helpers turn positions
 * into strings, so an unset position is reported as "-1".
 */
package com.huawei.browser.search.appsearch.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 记录上报时所需的数据
 */
public class ReportData {
    /**
     * session_id
     */
    @Nullable
    private String sessionId = "";

    /**
     * 绝对位置
     */
    private int absolutePos = -1;

    /**
     * 相对位置
     */
    private int relativePos = -1;

    /**
     * app当前状态
     */
    private int appStatusType = 3;

    /**
     * key
     */
    @Nullable
    private String key = "";

    /**
     * 获取reqId时返回的reqId
     */
    @Nullable
    private String searchReqId = "";

    /**
     * agd下载
     */
    private boolean agdDownload = false;

    /**
     * 下载结果
     */
    private int resultCode;

    /**
     * 安装方式
     */
    @Nullable
    private String installType;

    /**
     * pps上报时需要的参数
     */
    @Nullable
    private String trafficTraceInfo;

    /**
     * Copies every builder value except agdDownload, which the builder lacks, so it stays false
     * until setAgdDownload. The installType field starts null, but a built object gets the
     * builder's "0" unless withInstallType changes it.
     */
    public ReportData(ReportDataBuilder builder) {
        this.sessionId = builder.sessionId;
        this.absolutePos = builder.absolutePos;
        this.relativePos = builder.relativePos;
        this.appStatusType = builder.appStatusType;
        this.resultCode = builder.resultCode;
        this.key = builder.key;
        this.searchReqId = builder.searchReqId;
        this.installType = builder.installType;
        this.trafficTraceInfo = builder.trafficTraceInfo;
    }

    public int getAbsolutePos() {
        return absolutePos;
    }

    public int getAppStatusType() {
        return appStatusType;
    }

    /**
     * Returns the value from withSearchReqId or setSearchReqId, "" by default and possibly null.
     */
    @Nullable
    public String getSearchReqIdValue() {
        return searchReqId;
    }

    @Nullable
    public String getInstallType() {
        return installType;
    }

    /**
     * 获取key
     *
     * @return key
     */
    @Nullable
    public String getKey() {
        return key;
    }

    public int getRelativePos() {
        return relativePos;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * 获取SessionId
     *
     * @return String
     */
    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    public boolean isAgdDownload() {
        return agdDownload;
    }

    public void setAbsolutePos(int absolutePos) {
        this.absolutePos = absolutePos;
    }

    public void setAgdDownload(boolean agdDownload) {
        this.agdDownload = agdDownload;
    }

    public void setAppStatusType(int appStatusType) {
        this.appStatusType = appStatusType;
    }

    /**
     * Replaces the id set at build time and accepts null.
     */
    public void setSearchReqId(String reqId) {
        this.searchReqId = reqId;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    /**
     * 设置key
     *
     * @param key key
     */
    public void setKey(@Nullable String key) {
        this.key = key;
    }

    public void setRelativePos(int relativePos) {
        this.relativePos = relativePos;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 设置SessionId。
     *
     * @param sessionId sessionId
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    /**
     * Each with method stores one value and returns this builder for chaining. build may be called
     * more than once, and each call creates a new ReportData from the current values.
     */
    public static class ReportDataBuilder {
        @Nullable
        private String sessionId = "";

        /**
         * -1 marks a position never set, for both position fields.
         */
        private int absolutePos = -1;

        private int relativePos = -1;

        private int appStatusType = 3;

        @Nullable
        private String key = "";

        /**
         * Stays 0 unless withResultCode is called.
         */
        private int resultCode;

        @Nullable
        private String searchReqId = "";

        /**
         * 安装方式，默认为"0"
         */
        @Nullable
        private String installType = "0";

        /**
         * Null unless withTrafficTraceInfo is called.
         */
        @Nullable
        private String trafficTraceInfo;

        @NonNull
        public ReportDataBuilder withAbsolutePos(int pos) {
            this.absolutePos = pos;
            return this;
        }

        @NonNull
        public ReportDataBuilder withAppStatusType(int appStatusType) {
            this.appStatusType = appStatusType;
            return this;
        }

        @NonNull
        public ReportData build() {
            return new ReportData(this);
        }

        @NonNull
        public ReportDataBuilder withInstallType(@Nullable String installType) {
            this.installType = installType;
            return this;
        }

        /**
         * 设置key
         *
         * @param key key
         * @return ReportDataBuilder
         */
        @NonNull
        public ReportDataBuilder withKey(@Nullable String key) {
            this.key = key;
            return this;
        }

        @NonNull
        public ReportDataBuilder withRelativePos(int pos) {
            this.relativePos = pos;
            return this;
        }

        @NonNull
        public ReportDataBuilder withResultCode(int downloadResultCode) {
            this.resultCode = downloadResultCode;
            return this;
        }

        @NonNull
        public ReportDataBuilder withSearchReqId(@Nullable String searchReqId) {
            this.searchReqId = searchReqId;
            return this;
        }

        /**
         * 设置SessionId
         *
         * @param sessionId sessionId
         * @return ReportDataBuilder
         */
        @NonNull
        public ReportDataBuilder withSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        @NonNull
        public ReportDataBuilder withTrafficTraceInfo(@Nullable String requestId) {
            this.trafficTraceInfo = requestId;
            return this;
        }
    }
}
