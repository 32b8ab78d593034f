/*
 * Holds the metadata of one feed card as Gson reads it from and writes it to JSON, with each JSON
 * key fixed by an @SerializedName annotation rather than by the Java field name. Every field is
 * marked @Nullable and has no default, so any key absent from the payload leaves its field null
 * and callers must check before use. Getters hand back the stored references and setters store
 * what they are given, with no validation or copying, so a list obtained from a getter is the same
 * list this object holds. ProductCreative carries an instance of this class in its feedsCardInfo
 * field.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.OpTag;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.data.model.utils.NullableJsonElementTypeAdapter;

import java.util.List;

/**
 * With no explicit constructor, Gson creates instances through the implicit no-argument
 * constructor and then fills fields reflectively, so the setters are not called during parsing.
 */
public class FeedsCardInfo {
    @SerializedName("action")
    @Nullable
    private Action action;

    /**
     * The JSON key is "cType"; with Gson only this annotation decides the key, so the field or its
     * accessors can be renamed freely but changing the annotation string changes the wire format.
     */
    @SerializedName("cType")
    @Nullable
    private String cType;

    @SerializedName("categoryList")
    @Nullable
    private List<CategoryInfo> categoryInfoList;

    @SerializedName("channelId")
    @Nullable
    private String channelId;

    @SerializedName("cpCooperationMode")
    @Nullable
    private String cpCooperationMode;

    @SerializedName("dType")
    @Nullable
    private String dType;

    @SerializedName("docExtInfo")
    @Nullable
    private String docExtInfo;

    @SerializedName("docTags")
    @Nullable
    private String docTags;

    @SerializedName("ebookInfo")
    @JsonAdapter(NullableJsonElementTypeAdapter.class)
    @Nullable
    private JsonObject ebookInfo;

    @SerializedName("hwCpId")
    @Nullable
    private String hwCpId;

    @SerializedName("hwDocId")
    @Nullable
    private String hwDocId;

    @SerializedName("lpPageConfiguration")
    @Nullable
    private LpPageConfiguration lpPageConfiguration;

    @SerializedName("mediaType")
    @Nullable
    private String mediaType;

    @SerializedName("monitors")
    @Nullable
    private List<Monitor> monitors;

    @SerializedName("opTags")
    @Nullable
    private List<OpTag> opTags;

    @SerializedName("oriDocId")
    @Nullable
    private String oriDocId;

    @SerializedName("sourceInfo")
    @Nullable
    private SourceInfo sourceInfo;

    @SerializedName("traceInfo")
    @Nullable
    private TraceInfo traceInfo;

    /**
     * The JSON key "ud" differs from the Java name uuid, so searching payloads or logs for the
     * field name will not find it; getUuid and setUuid read and write this value.
     */
    @SerializedName("ud")
    @Nullable
    private String uuid;

    @Nullable
    public Action getAction() {
        return action;
    }

    @Nullable
    public String getCType() {
        return cType;
    }

    @Nullable
    public List<CategoryInfo> getCategoryInfoList() {
        return categoryInfoList;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getCpCooperationMode() {
        return cpCooperationMode;
    }

    @Nullable
    public String getDType() {
        return dType;
    }

    @Nullable
    public String getDocExtInfo() {
        return docExtInfo;
    }

    @Nullable
    public String getDocTags() {
        return docTags;
    }

    @Nullable
    public JsonObject getEbookInfo() {
        return ebookInfo;
    }

    @Nullable
    public String getHwCpId() {
        return hwCpId;
    }

    @Nullable
    public String getHwDocId() {
        return hwDocId;
    }

    @Nullable
    public LpPageConfiguration getLpPageConfiguration() {
        return lpPageConfiguration;
    }

    @Nullable
    public String getMediaType() {
        return mediaType;
    }

    /**
     * Returns the live list, so a caller that adds or removes entries changes this card's monitors
     * directly.
     */
    @Nullable
    public List<Monitor> getMonitors() {
        return monitors;
    }

    @Nullable
    public List<OpTag> getOpTags() {
        return opTags;
    }

    @Nullable
    public String getOriDocId() {
        return oriDocId;
    }

    @Nullable
    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    @Nullable
    public TraceInfo getTraceInfo() {
        return traceInfo;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    public void setAction(@Nullable Action action) {
        this.action = action;
    }

    public void setCType(@Nullable String cType) {
        this.cType = cType;
    }

    public void setCategoryInfoList(@Nullable List<CategoryInfo> categoryInfoList) {
        this.categoryInfoList = categoryInfoList;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setCpCooperationMode(@Nullable String cpCooperationMode) {
        this.cpCooperationMode = cpCooperationMode;
    }

    public void setDType(@Nullable String dType) {
        this.dType = dType;
    }

    public void setDocExtInfo(@Nullable String docExtInfo) {
        this.docExtInfo = docExtInfo;
    }

    public void setDocTags(@Nullable String docTags) {
        this.docTags = docTags;
    }

    public void setEbookInfo(@Nullable JsonObject ebookInfo) {
        this.ebookInfo = ebookInfo;
    }

    public void setHwCpId(@Nullable String hwCpId) {
        this.hwCpId = hwCpId;
    }

    public void setHwDocId(@Nullable  String hwDocId) {
        this.hwDocId = hwDocId;
    }

    public void setLpPageConfiguration(@Nullable LpPageConfiguration lpPageConfiguration) {
        this.lpPageConfiguration = lpPageConfiguration;
    }

    public void setMediaType(@Nullable  String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMonitors(@Nullable List<Monitor> monitors) {
        this.monitors = monitors;
    }

    public void setOpTags(@Nullable List<OpTag> opTags) {
        this.opTags = opTags;
    }

    public void setOriDocId(@Nullable String oriDocId) {
        this.oriDocId = oriDocId;
    }

    public void setSourceInfo(@Nullable SourceInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public void setTraceInfo(@Nullable TraceInfo traceInfo) {
        this.traceInfo = traceInfo;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }
}
