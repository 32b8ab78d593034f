/*
 * Gson model that holds the carousel's maximum and minimum content counts as strings, exactly as
 * they appear in the JSON. Either is null when its key is absent, and no parsing or range check
 * happens here.
 */
package com.huawei.feedskit.data.feedstyleconfig.carousel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ContentCount {
    /**
     * 最大显示数量.
     */
    @SerializedName("max")
    @Nullable
    private String max;

    /**
     * 最小显示数量.
     */
    @SerializedName("min")
    @Nullable
    private String min;

    @Nullable
    public String getMax() {
        return max;
    }

    @Nullable
    public String getMin() {
        return min;
    }

    public void setMax(@Nullable String max) {
        this.max = max;
    }

    public void setMin(@Nullable String min) {
        this.min = min;
    }
}
