/*
 * Carries a hot-list source string for block extension data, serialized by Gson under
 * hotListSource. The value may be null and the setter can replace it.
 */
package com.huawei.feedskit.data.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class HotListBaseBlockExtInfo {
    /**
     * 热榜source。
     */
    @SerializedName("hotListSource")
    @Nullable
    private String hotListSource;

    public HotListBaseBlockExtInfo(@Nullable String hotListSource) {
        this.hotListSource = hotListSource;
    }

    @Nullable
    public String getHotListSource() {
        return hotListSource;
    }

    public void setHotListSource(@Nullable String hotListSource) {
        this.hotListSource = hotListSource;
    }
}
