/*
 * One element of the list in HotListSuccessData, holding the two event containers plus a source
 * name, an update time and a trace string. Every field is a nullable reference, so a missing key
 * reads as null and not as 0, and each getter result needs a check.
 */
package com.huawei.feedskit.data.model.hotlist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Carries two event lists: hwHotEvents holds docs and sources, tpHotEvents holds TpZalneLix items;
 * either may be null.
 */
public class HotListInfo {
    @SerializedName("hwHotEvents")
    @Nullable
    private HwHotEvents        hwHotEvents;
    /**
     * Boxed Long, unlike the primitive long in HotList, so absence stays visible; unboxing a null
     * value throws NullPointerException.
     */
    @SerializedName("lastUpdateTime")
    @Nullable
    private Long               lastUpdateTime;
    @SerializedName("tpHotEvents")
    @Nullable
    private List<TpZalneLix>   tpHotEvents;
    @SerializedName("hotListSource")
    @Nullable
    private String hotListSource;
    /**
     * 流量追踪信息
     */
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    @Nullable
    public String getHotListSource() {
        return hotListSource;
    }

    @Nullable
    public HwHotEvents getHwHotEvents() {
        return hwHotEvents;
    }

    @Nullable
    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Null when the tpHotEvents key is absent; an empty JSON array gives an empty list instead.
     */
    @Nullable
    public List<TpZalneLix> getTpHotEvents() {
        return tpHotEvents;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    public void setHotListSource(@Nullable String hotListSource) {
        this.hotListSource = hotListSource;
    }

    public void setHwHotEvents(@Nullable HwHotEvents hwHotEvents) {
        this.hwHotEvents = hwHotEvents;
    }

    public void setLastUpdateTime(@Nullable Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setTpHotEvents(@Nullable List<TpZalneLix> tpHotEvents) {
        this.tpHotEvents = tpHotEvents;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }
}
