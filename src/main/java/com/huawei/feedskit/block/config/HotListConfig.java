/*
 * Config for a hot list block that adds three nullable strings to the shared NewBlockBaseConfig
 * data: display source, hot list source and traffic trace info. Each value comes from the
 * constructor or from Gson through its JSON key. The getters return them unchanged, so callers
 * must handle null.
 */
package com.huawei.feedskit.block.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.LayoutStyle;

import java.util.List;
import java.util.Map;

/**
 * Config of hot list.
 */
public class HotListConfig extends NewBlockBaseConfig {
    @SerializedName("displaySource")
    @Nullable
    private String displaySource;

    @SerializedName("hotListSource")
    @Nullable
    private String hotListSource;

    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    /**
     * Style, cards and inventoryInfo go up to NewBlockBaseConfig. The counters declared there,
     * such as refreshNum and position, are left at 0 and must be set through
     * updateNewBlockBaseConfig or their setters.
     */
    public HotListConfig(@Nullable LayoutStyle style, @Nullable List<CardInstance> cards, @Nullable String displaySource,
            @Nullable String hotListSource, @Nullable String trafficTraceInfo,
            @Nullable Map<String, String> inventoryInfo) {
        super(style, cards, inventoryInfo);
        this.displaySource = displaySource;
        this.hotListSource = hotListSource;
        this.trafficTraceInfo = trafficTraceInfo;
    }

    @Nullable
    public String getDisplaySource() {
        return displaySource;
    }

    @Nullable
    public String getHotListSource() {
        return hotListSource;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    public void setDisplaySource(@Nullable String displaySource) {
        this.displaySource = displaySource;
    }

    public void setHotListSource(@Nullable String hotListSource) {
        this.hotListSource = hotListSource;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }
}
