/*
 * Carries one feed ad item's report fields, which Gson serializes under the @SerializedName keys.
 * Almost every field is a nullable String, even count-like ones such as pageNumber, pos and
 * refreshNum, so they travel as JSON strings and callers must format numbers themselves. The two
 * boolean flags are primitives that default to false. agdAppType and agdStatus are transient, so
 * they live only in memory and never appear in the JSON. The class only stores values and does no
 * validation or conversion.
 */
package com.huawei.feedskit.data.model.report;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.monitor.Monitor;

import java.util.List;

/**
 * 信息流上报广告对象
 */
public class EventAdInfo {
    @SerializedName("ad")
    @Nullable
    private String ad;

    /**
     * AGD 应用类型，不参与序列化
     */
    @Expose(deserialize = false, serialize = false)
    private transient int agdAppType;

    /**
     * AGD 状态，不参与序列化
     */
    @Expose(deserialize = false, serialize = false)
    private transient int agdStatus;

    /**
     * 应用唯一标识
     */
    @SerializedName("appId")
    @Nullable
    private String appId;

    /**
     * 块类型
     */
    @SerializedName("blockType")
    @Nullable
    private String blockType;

    @SerializedName("ca")
    @Nullable
    private String ca;

    /**
     * 列表所属频道
     */
    @SerializedName("channelId")
    @Nullable
    private String channelId;

    /**
     * 通道侧追踪信息
     */
    @SerializedName("channelTraceInfo")
    @Nullable
    private String channelTraceInfo;

    /**
     * 终端侧追踪信息
     */
    @SerializedName("clientTrackInfo")
    @Nullable
    private String clientTrackInfo;

    /**
     * 内容所属CP
     */
    @SerializedName("cpId")
    @Nullable
    private String cpId;

    /**
     * cpMode is stored as text next to cpId, and nothing here checks that the two agree.
     */
    @SerializedName("cpMode")
    @Nullable
    private String cpMode;

    /**
     * 列表中内容Id
     */
    @SerializedName("docId")
    @Nullable
    private String docId;

    /**
     * 广告Dsp方编号
     */
    @SerializedName("dspId")
    @Nullable
    private String dspId;

    /**
     * 广告扩展字段
     */
    @SerializedName("extInfo")
    @Nullable
    private String extInfo;

    /**
     * 信息流模式
     */
    @SerializedName("feedMode")
    @Nullable
    private String feedMode;

    /**
     * form and from are separate keys one letter apart, so swapping them changes what is reported.
     */
    @SerializedName("form")
    @Nullable
    private String form;

    @SerializedName("from")
    @Nullable
    private String from;

    @SerializedName("h5Form")
    @Nullable
    private String h5Form;

    /**
     * independentSum is held as a String rather than a number, like the other count-like fields.
     */
    @SerializedName("independentSum")
    @Nullable
    private String independentSum;

    /**
     * 互动类型
     */
    @SerializedName("interactionType")
    @Nullable
    private String interactionType;

    /**
     * 是否AGD广告
     */
    @SerializedName("isAgd")
    private boolean isAgd;

    /**
     * A primitive boolean under the isNewsFeedV2 key, so an omitted key deserializes to false.
     */
    @SerializedName("isNewsFeedV2")
    private boolean isNewsFeedV2;

    /**
     * 广告监测信息
     */
    @SerializedName("monitors")
    @Nullable
    private List<Monitor> monitors;

    /**
     * 原始CP
     */
    @SerializedName("oriCp")
    @Nullable
    private String oriCp;

    /**
     * 原始文章ID
     */
    @SerializedName("oriDoc")
    @Nullable
    private String oriDoc;

    /**
     * 当前分页页码
     */
    @SerializedName("pageNumber")
    @Nullable
    private String pageNumber;

    /**
     * 列表中的位置
     */
    @SerializedName("pos")
    @Nullable
    private String pos;

    /**
     * position is a separate JSON key from pos, and this class does not keep the two in sync.
     */
    @SerializedName("position")
    @Nullable
    private String position;

    /**
     * 当前刷新的次数
     */
    @SerializedName("refreshNum")
    @Nullable
    private String refreshNum;

    @SerializedName("sectionType")
    @Nullable
    private String sectionType;

    @SerializedName("so")
    @Nullable
    private String so;

    /**
     * 广告样式
     */
    @SerializedName("styleCode")
    @Nullable
    private String styleCode;

    /**
     * 流量侧追踪信息
     */
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    /**
     * 唯一Id
     */
    @SerializedName("uuId")
    @Nullable
    private String uuid;

    /**
     * Getters hand back stored references with no fallback, so a field that was never set returns
     * null.
     */
    @Nullable
    public String getAd() {
        return ad;
    }

    /**
     * Not part of the JSON. After deserialization this reads 0, and a value set here lasts only
     * within the same object.
     */
    public int getAgdAppType() {
        return agdAppType;
    }

    /**
     * Follows the same transient rule as agdAppType: it is 0 unless setAgdStatus was called on
     * this instance.
     */
    public int getAgdStatus() {
        return agdStatus;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getBlockType() {
        return blockType;
    }

    @Nullable
    public String getCa() {
        return ca;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    @Nullable
    public String getClientTrackInfo() {
        return clientTrackInfo;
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
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getDspId() {
        return dspId;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public String getFeedMode() {
        return feedMode;
    }

    @Nullable
    public String getForm() {
        return form;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    @Nullable
    public String getH5Form() {
        return h5Form;
    }

    @Nullable
    public String getIndependentSum() {
        return independentSum;
    }

    @Nullable
    public String getInteractionType() {
        return interactionType;
    }

    /**
     * Returns the stored list itself, so changes made through the result are seen by this object
     * and by later serialization.
     */
    @Nullable
    public List<Monitor> getMonitors() {
        return monitors;
    }

    @Nullable
    public String getOriCp() {
        return oriCp;
    }

    @Nullable
    public String getOriDoc() {
        return oriDoc;
    }

    @Nullable
    public String getPageNumber() {
        return pageNumber;
    }

    @Nullable
    public String getPos() {
        return pos;
    }

    @Nullable
    public String getPosition() {
        return position;
    }

    @Nullable
    public String getRefreshNum() {
        return refreshNum;
    }

    @Nullable
    public String getSectionType() {
        return sectionType;
    }

    @Nullable
    public String getSo() {
        return so;
    }

    @Nullable
    public String getStyleCode() {
        return styleCode;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    /**
     * Reads the field bound to the "uuId" key. The Java name differs in case, so only the
     * annotation decides the JSON key.
     */
    @Nullable
    public String getUuid() {
        return uuid;
    }

    /**
     * Gson writes this as "isAgd" because of the field annotation; the getter name plays no part.
     */
    public boolean isAgd() {
        return isAgd;
    }

    public boolean isNewsFeedV2() {
        return isNewsFeedV2;
    }

    /**
     * Every String setter accepts null. With Gson's default settings, a null field is left out of
     * the serialized JSON rather than written as null.
     */
    public void setAd(@Nullable String ad) {
        this.ad = ad;
    }

    /**
     * Drops the is prefix in its name but writes the same isAgd field.
     */
    public void setAgd(boolean agd) {
        isAgd = agd;
    }

    /**
     * Takes effect only in memory, since the field is transient.
     */
    public void setAgdAppType(int agdAppType) {
        this.agdAppType = agdAppType;
    }

    public void setAgdStatus(int agdStatus) {
        this.agdStatus = agdStatus;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public void setBlockType(@Nullable String blockType) {
        this.blockType = blockType;
    }

    public void setCa(@Nullable String ca) {
        this.ca = ca;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setChannelTraceInfo(@Nullable String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    public void setClientTrackInfo(@Nullable String clientTrackInfo) {
        this.clientTrackInfo = clientTrackInfo;
    }

    public void setCpId(@Nullable String cpId) {
        this.cpId = cpId;
    }

    public void setCpMode(@Nullable String cpMode) {
        this.cpMode = cpMode;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setDspId(@Nullable String dspId) {
        this.dspId = dspId;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public void setFeedMode(@Nullable String feedMode) {
        this.feedMode = feedMode;
    }

    public void setForm(@Nullable String form) {
        this.form = form;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    /**
     * Stores h5Form independently of setForm, and neither setter touches the other key.
     */
    public void setH5Form(@Nullable String h5Form) {
        this.h5Form = h5Form;
    }

    public void setIndependentSum(@Nullable String independentSum) {
        this.independentSum = independentSum;
    }

    public void setInteractionType(@Nullable String interactionType) {
        this.interactionType = interactionType;
    }

    /**
     * Keeps the caller's list reference rather than a copy; passing null clears the monitors.
     */
    public void setMonitors(@Nullable List<Monitor> monitors) {
        this.monitors = monitors;
    }

    /**
     * Writes isNewsFeedV2 and, like setAgd, is named without the is prefix.
     */
    public void setNewsFeedV2(boolean newsFeedV2) {
        isNewsFeedV2 = newsFeedV2;
    }

    public void setOriCp(@Nullable String oriCp) {
        this.oriCp = oriCp;
    }

    public void setOriDoc(@Nullable String oriDoc) {
        this.oriDoc = oriDoc;
    }

    public void setPageNumber(@Nullable String pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * Sets only pos; setPosition writes the separate position key.
     */
    public void setPos(@Nullable String pos) {
        this.pos = pos;
    }

    public void setPosition(@Nullable String position) {
        this.position = position;
    }

    /**
     * The value must already be a string, for example "3" rather than 3, because the JSON field is
     * textual.
     */
    public void setRefreshNum(@Nullable String refreshNum) {
        this.refreshNum = refreshNum;
    }

    public void setSectionType(@Nullable String sectionType) {
        this.sectionType = sectionType;
    }

    /**
     * Stores so exactly as given, with no trimming or checks, like every setter here.
     */
    public void setSo(@Nullable String so) {
        this.so = so;
    }

    public void setStyleCode(@Nullable String styleCode) {
        this.styleCode = styleCode;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }
}
