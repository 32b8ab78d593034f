/*
 * Gson model for a hot-list block that extends BlockBaseInfo. It adds a list of TpZalneLix items
 * shown in a cycle, an update time, a count, and source and trace strings. The primitive fields
 * read as 0 when their keys are absent, while the object fields stay null, so callers must
 * null-check the list and the strings.
 */
package com.huawei.feedskit.data.model.hotlist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.BlockBaseInfo;

import java.util.List;

public class HotList extends BlockBaseInfo {
    public static final String HOT_EVENT = "zalneLix";
    /**
     * 大卡片内循环展示的数据
     */
    @SerializedName("cycleDisplayContents")
    @Nullable
    private List<TpZalneLix> cycleDisplayContents;

    /**
     * 大卡片数据最后更新时间
     */
    @SerializedName("lastUpdateTime")
    private long lastUpdateTime;

    /**
     * 超链父block内的总数
     */
    @SerializedName("count")
    private int count;

    /**
     * Source name of the hot list; unlike count and lastUpdateTime, it can be null.
     */
    @SerializedName("hotListSource")
    @Nullable
    private String hotListSource;

    /**
     * 流量追踪信息
     */
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    /**
     * Nullable display-source string, kept separate from hotListSource.
     */
    @SerializedName("displaySource")
    @Nullable
    private String displaySource;

    public int getCount() {
        return count;
    }

    /**
     * May be null or empty, so check it before iterating.
     */
    @Nullable
    public List<TpZalneLix> getCycleDisplayContents() {
        return cycleDisplayContents;
    }

    @Nullable
    public String getDisplaySource() {
        return displaySource;
    }

    @Nullable
    public String getHotListSource() {
        return hotListSource;
    }

    /**
     * Long value of the lastUpdateTime key, which is 0 when the key is missing because the field
     * is primitive.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCycleDisplayContents(@Nullable List<TpZalneLix> cycleDisplayContents) {
        this.cycleDisplayContents = cycleDisplayContents;
    }

    public void setDisplaySource(@Nullable String displaySource) {
        this.displaySource = displaySource;
    }

    public void setHotListSource(@Nullable String hotListSource) {
        this.hotListSource = hotListSource;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }
}
