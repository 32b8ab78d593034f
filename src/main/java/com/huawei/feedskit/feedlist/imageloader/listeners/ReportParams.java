/*
 * Carries the context of one feed item for image-load error reporting. Callers fill it with
 * chained setters, each returning the same instance, and pass it to a request listener that reads
 * it through the getters. Every field is optional: strings and doc data start null, the two ints
 * start at 0, and the video-channel flag starts at false.
 */
package com.huawei.feedskit.feedlist.imageloader.listeners;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.DocData;

/**
 * 上报参数
 *
 */
public class ReportParams {
    @Nullable
    private String channelId;

    @Nullable
    private String cpId;

    @Nullable
    private String cpMode;

    /**
     * Must be non-null, and channelId and cpId must be non-empty, for LogReportListener to send
     * any report.
     */
    @Nullable
    private DocData docData;

    @Nullable
    private String docExtInfo;

    private boolean isVideoChannel;

    @Nullable
    private String oriCpId;

    @Nullable
    private String oriDoc;

    /**
     * Item position, passed to the report unchanged; it is 0 until setPosition is called.
     */
    private int position;

    private int sectionType;

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getCpMode() {
        return cpMode;
    }

    @Nullable
    public DocData getDocData() {
        return docData;
    }

    @Nullable
    public String getDocExtInfo() {
        return docExtInfo;
    }

    @Nullable
    public String getOriCpId() {
        return oriCpId;
    }

    @Nullable
    public String getOriDoc() {
        return oriDoc;
    }

    public int getPosition() {
        return position;
    }

    public int getSectionType() {
        return sectionType;
    }

    public boolean isVideoChannel() {
        return isVideoChannel;
    }

    /**
     * Setters change this instance and return it. The listener keeps a reference and reads the
     * getters only when a load fails, so setter calls made after the instance is handed over
     * change what gets reported.
     */
    public ReportParams setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
        return this;
    }

    public ReportParams setCpId(@Nullable String cpId) {
        this.cpId = cpId;
        return this;
    }

    public ReportParams setCpMode(@Nullable String cpMode) {
        this.cpMode = cpMode;
        return this;
    }

    public ReportParams setDocData(@Nullable DocData docData) {
        this.docData = docData;
        return this;
    }

    public ReportParams setDocExtInfo(@Nullable String docExtInfo) {
        this.docExtInfo = docExtInfo;
        return this;
    }

    public ReportParams setOriCpId(@Nullable String oriCpId) {
        this.oriCpId = oriCpId;
        return this;
    }

    public ReportParams setOriDoc(@Nullable String oriDoc) {
        this.oriDoc = oriDoc;
        return this;
    }

    public ReportParams setPosition(int position) {
        this.position = position;
        return this;
    }

    public ReportParams setSectionType(int sectionType) {
        this.sectionType = sectionType;
        return this;
    }

    public ReportParams setVideoChannel(boolean videoChannel) {
        isVideoChannel = videoChannel;
        return this;
    }
}
