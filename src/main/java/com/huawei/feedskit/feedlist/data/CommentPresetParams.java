/*
 * Holds a flat set of preset values for a custom comment entry: twelve nullable strings and two
 * ints, each read through a plain getter and written through a setter that returns the same
 * instance. Because setters return this, values can be set in one chained expression such as new
 * CommentPresetParams().setDocId(id).setCommentCount(3). No field is checked or derived. A string
 * left unset reads back as null and an int left unset reads back as 0, so callers must handle
 * both.
 */
package com.huawei.feedskit.feedlist.data;

import androidx.annotation.Nullable;

/**
 *
 * 自定义评论预置参数类
 */
public class CommentPresetParams {
    @Nullable
    private String sourceId;
    @Nullable
    private String cpId;
    @Nullable
    private String cpCh;
    @Nullable
    private String dType;
    @Nullable
    private String uuid;
    @Nullable
    private String cpTrafficTraceInfo;
    @Nullable
    private String trafficTraceInfo;
    @Nullable
    private String cType;
    @Nullable
    private String so;
    /**
     * Kept as a raw string; nothing in this class parses it, so any format check happens where the
     * value is read.
     */
    @Nullable
    private String lpPageConfiguration;
    /**
     * Primitive, so it reads 0 until setCommentCount is called; the setter does no range check, so
     * negative values are stored as given.
     */
    private int commentCount;
    @Nullable
    private String docId;
    @Nullable
    private String agreementTraceInfo;
    /**
     * Also primitive with a default of 0, so a stored 0 cannot be told apart from a mode that was
     * never set.
     */
    private int cpCooperationMode;

    @Nullable
    public String getAgreementTraceInfo() {
        return this.agreementTraceInfo;
    }

    @Nullable
    public String getCType() {
        return this.cType;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    @Nullable
    public String getCpCh() {
        return this.cpCh;
    }

    public int getCpCooperationMode() {
        return this.cpCooperationMode;
    }

    @Nullable
    public String getCpId() {
        return this.cpId;
    }

    @Nullable
    public String getCpTrafficTraceInfo() {
        return this.cpTrafficTraceInfo;
    }

    @Nullable
    public String getDType() {
        return this.dType;
    }

    @Nullable
    public String getDocId() {
        return this.docId;
    }

    @Nullable
    public String getLpPageConfiguration() {
        return this.lpPageConfiguration;
    }

    @Nullable
    public String getSo() {
        return this.so;
    }

    @Nullable
    public String getSourceId() {
        return this.sourceId;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return this.trafficTraceInfo;
    }

    @Nullable
    public String getUuid() {
        return this.uuid;
    }

    /**
     * Each setter overwrites its field without validating it, accepts null for the string fields,
     * and returns this so calls can be chained.
     */
    public CommentPresetParams setAgreementTraceInfo(@Nullable String agreementTraceInfo) {
        this.agreementTraceInfo = agreementTraceInfo;
        return this;
    }

    public CommentPresetParams setCType(@Nullable String cType) {
        this.cType = cType;
        return this;
    }

    /**
     * Stores the count as is, including zero or negative numbers.
     */
    public CommentPresetParams setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public CommentPresetParams setCpCh(@Nullable String cpCh) {
        this.cpCh = cpCh;
        return this;
    }

    public CommentPresetParams setCpCooperationMode(int cpCooperationMode) {
        this.cpCooperationMode = cpCooperationMode;
        return this;
    }

    public CommentPresetParams setCpId(@Nullable String cpId) {
        this.cpId = cpId;
        return this;
    }

    public CommentPresetParams setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
        return this;
    }

    public CommentPresetParams setDType(@Nullable String dType) {
        this.dType = dType;
        return this;
    }

    public CommentPresetParams setDocId(@Nullable String docId) {
        this.docId = docId;
        return this;
    }

    public CommentPresetParams setLpPageConfiguration(@Nullable String lpPageConfiguration) {
        this.lpPageConfiguration = lpPageConfiguration;
        return this;
    }

    public CommentPresetParams setSo(@Nullable String so) {
        this.so = so;
        return this;
    }

    public CommentPresetParams setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public CommentPresetParams setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
        return this;
    }

    public CommentPresetParams setUuid(@Nullable String uuid) {
        this.uuid = uuid;
        return this;
    }
}
