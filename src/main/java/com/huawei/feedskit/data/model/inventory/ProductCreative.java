/*
 * Holds one product creative as Gson maps it: identifiers of the delivery object, a CreativeData
 * tree with the creative content, behaviour, monitoring, tag and return-target data, an ext string
 * map and an optional FeedsCardInfo. Every field is nullable with no defaults, and accessors store
 * and return references unchanged. The only derived value is getPackageName, which reaches into
 * the creative tree.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * No explicit constructor, so Gson uses the implicit no-argument one and fills fields
 * reflectively, leaving absent keys null.
 */
public class ProductCreative {
    @SerializedName("behaviourMode")
    @Nullable
    private BehaviourMode behaviourMode;

    @SerializedName("creativeData")
    @Nullable
    private CreativeData creativeData;

    @SerializedName("deliveryObjId")
    @Nullable
    private String deliveryObjId;

    @SerializedName("deliveryObjStyleCode")
    @Nullable
    private String deliveryObjStyleCode;

    @SerializedName("deliveryObjType")
    @Nullable
    private String deliveryObjType;

    @SerializedName("deliveryObjUd")
    @Nullable
    private String deliveryObjUd;

    @SerializedName("dspReqBatchId")
    @Nullable
    private String dspReqBatchId;

    /**
     * The map from "ext" is stored as parsed; getExt returns that same instance, so edits to it
     * change this object.
     */
    @SerializedName("ext")
    @Nullable
    private Map<String, String> ext;

    @SerializedName("monitorObj")
    @Nullable
    private MonitorObj monitorObj;

    @SerializedName("oriProductId")
    @Nullable
    private String oriProductId;

    @SerializedName("partnerId")
    @Nullable
    private String partnerId;

    /**
     * Kept in the order Gson read the JSON array and returned directly without copying.
     */
    @SerializedName("returnTargetList")
    @Nullable
    private List<ReturnTarget> returnTargetList;

    @SerializedName("source")
    @Nullable
    private String source;

    @SerializedName("sourceIcon")
    @Nullable
    private String sourceIcon;

    @SerializedName("tag")
    @Nullable
    private Tag tag;

    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    /**
     * Links to the FeedsCardInfo model, which holds card-level metadata such as channel, document
     * ids and trace info; null when the payload has no "feedsCardInfo" key.
     */
    @SerializedName("feedsCardInfo")
    @Nullable
    private FeedsCardInfo feedsCardInfo;

    @Nullable
    public BehaviourMode getBehaviourMode() {
        return behaviourMode;
    }

    @Nullable
    public CreativeData getCreativeData() {
        return creativeData;
    }

    @Nullable
    public String getDeliveryObjId() {
        return deliveryObjId;
    }

    @Nullable
    public String getDeliveryObjStyleCode() {
        return deliveryObjStyleCode;
    }

    @Nullable
    public String getDeliveryObjType() {
        return deliveryObjType;
    }

    @Nullable
    public String getDeliveryObjUd() {
        return deliveryObjUd;
    }

    @Nullable
    public String getDspReqBatchId() {
        return dspReqBatchId;
    }

    @Nullable
    public Map<String, String> getExt() {
        return ext;
    }

    @Nullable
    public FeedsCardInfo getFeedsCardInfo() {
        return feedsCardInfo;
    }

    @Nullable
    public MonitorObj getMonitorObj() {
        return monitorObj;
    }

    @Nullable
    public String getOriProductId() {
        return oriProductId;
    }

    /**
     * Walks creativeData, then its Creative, then that creative's ApkInfo, and returns null as
     * soon as any step in the chain is null; otherwise it returns whatever ApkInfo.getPackageName
     * gives. For example, a creative with creativeData and a Creative but no apkInfo yields null
     * instead of throwing.
     */
    @Nullable
    public String getPackageName() {
        // Each null check covers a nested object that is optional in the JSON, so dropping one
        // would throw a NullPointerException for payloads without that part.
        if (creativeData == null) {
            return null;
        }

        Creative creative = creativeData.getCreative();
        if (creative == null) {
            return null;
        }

        ApkInfo apkInfo = creative.getApkInfo();
        return apkInfo == null ? null : apkInfo.getPackageName();
    }

    @Nullable
    public String getPartnerId() {
        return partnerId;
    }

    @Nullable
    public List<ReturnTarget> getReturnTargetList() {
        return returnTargetList;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public String getSourceIcon() {
        return sourceIcon;
    }

    @Nullable
    public Tag getTag() {
        return tag;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    public void setBehaviourMode(@Nullable BehaviourMode behaviourMode) {
        this.behaviourMode = behaviourMode;
    }

    public void setCreativeData(@Nullable CreativeData creativeData) {
        this.creativeData = creativeData;
    }

    public void setDeliveryObjId(@Nullable String deliveryObjId) {
        this.deliveryObjId = deliveryObjId;
    }

    public void setDeliveryObjStyleCode(@Nullable String deliveryObjStyleCode) {
        this.deliveryObjStyleCode = deliveryObjStyleCode;
    }

    public void setDeliveryObjType(@Nullable String deliveryObjType) {
        this.deliveryObjType = deliveryObjType;
    }

    public void setDeliveryObjUd(@Nullable String deliveryObjUd) {
        this.deliveryObjUd = deliveryObjUd;
    }

    public void setDspReqBatchId(@Nullable String dspReqBatchId) {
        this.dspReqBatchId = dspReqBatchId;
    }

    public void setExt(@Nullable Map<String, String> ext) {
        this.ext = ext;
    }

    public void setFeedsCardInfo(@Nullable FeedsCardInfo feedsCardInfo) {
        this.feedsCardInfo = feedsCardInfo;
    }

    public void setMonitorObj(@Nullable MonitorObj monitorObj) {
        this.monitorObj = monitorObj;
    }

    public void setOriProductId(@Nullable String oriProductId) {
        this.oriProductId = oriProductId;
    }

    public void setPartnerId(@Nullable String partnerId) {
        this.partnerId = partnerId;
    }

    public void setReturnTargetList(@Nullable List<ReturnTarget> returnTargetList) {
        this.returnTargetList = returnTargetList;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setSourceIcon(@Nullable String sourceIcon) {
        this.sourceIcon = sourceIcon;
    }

    public void setTag(@Nullable Tag tag) {
        this.tag = tag;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }
}
