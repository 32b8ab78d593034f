/*
 * Holds one request record about a downloaded APK file, which Gson serializes under the JSON keys
 * named in the annotations. The only constructor is private, so instances come from the nested
 * Builder: callers set the values they know, call build(), and can still change any field later
 * through the outer setters. Every field is a nullable reference, and the numbers are boxed. An
 * unset value therefore stays null and, with Gson's default settings, is left out of the JSON
 * rather than sent as zero.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ApkBackTraceReqInfo {
    @SerializedName("headHash")
    @Nullable
    private String headHash;

    @SerializedName("headHashSize")
    @Nullable
    private Long headHashSize;

    @SerializedName("fileSize")
    @Nullable
    private Long fileSize;

    @SerializedName("headDownloadDuration")
    @Nullable
    private Integer headDownloadDuration;

    @SerializedName("pageUrl")
    @Nullable
    private String pageUrl;

    @SerializedName("fileName")
    @Nullable
    private String fileName;

    @Nullable
    public String getFileName() {
        return fileName;
    }

    @Nullable
    public Long getFileSize() {
        return fileSize;
    }

    @Nullable
    public Integer getHeadDownloadDuration() {
        return headDownloadDuration;
    }

    @Nullable
    public String getHeadHash() {
        return headHash;
    }

    @Nullable
    public Long getHeadHashSize() {
        return headHashSize;
    }

    @Nullable
    public String getPageUrl() {
        return pageUrl;
    }

    public void setFileName(@Nullable String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(@Nullable Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeadDownloadDuration(@Nullable Integer headDownloadDuration) {
        this.headDownloadDuration = headDownloadDuration;
    }

    public void setHeadHash(@Nullable String headHash) {
        this.headHash = headHash;
    }

    public void setHeadHashSize(@Nullable Long headHashSize) {
        this.headHashSize = headHashSize;
    }

    public void setPageUrl(@Nullable String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * Copies the six Builder fields once, so later changes to the Builder do not reach this
     * instance. One Builder can therefore produce several independent records.
     */
    private ApkBackTraceReqInfo(Builder builder) {
        headHash = builder.headHash;
        headHashSize = builder.headHashSize;
        fileSize = builder.fileSize;
        headDownloadDuration = builder.headDownloadDuration;
        pageUrl = builder.pageUrl;
        fileName = builder.fileName;
    }

    /**
     * Collects values before build(). Each setter stores its argument, null included, and returns
     * this so calls can be chained, e.g. new
     * Builder().setFileName(name).setFileSize(size).build().
     */
    public static class Builder {
        @Nullable
        private String headHash;

        @Nullable
        private Long headHashSize;

        @Nullable
        private Long fileSize;

        @Nullable
        private Integer headDownloadDuration;

        @Nullable
        private String pageUrl;

        @Nullable
        private String fileName;

        /**
         * Can be called more than once, and each call returns a new record holding the Builder's
         * current values.
         */
        public ApkBackTraceReqInfo build() {
            return new ApkBackTraceReqInfo(this);
        }

        public Builder setFileName(@Nullable String fileName) {
            this.fileName = fileName;

            return this;
        }

        public Builder setFileSize(@Nullable Long fileSize) {
            this.fileSize = fileSize;

            return this;
        }

        public Builder setHeadDownloadDuration(@Nullable Integer headDownloadDuration) {
            this.headDownloadDuration = headDownloadDuration;

            return this;
        }

        public Builder setHeadHash(@Nullable String headHash) {
            this.headHash = headHash;

            return this;
        }

        public Builder setHeadHashSize(@Nullable Long headHashSize) {
            this.headHashSize = headHashSize;

            return this;
        }

        public Builder setPageUrl(@Nullable String pageUrl) {
            this.pageUrl = pageUrl;

            return this;
        }
    }
}
