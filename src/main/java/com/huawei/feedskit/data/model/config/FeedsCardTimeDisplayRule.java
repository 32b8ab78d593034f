/*
 * Gson model holding one optional day limit, maxDay, beside the constant NOT_DISPLAY_TIME_DAY of
 * -1.
 */
package com.huawei.feedskit.data.model.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class FeedsCardTimeDisplayRule {
    public static final int NOT_DISPLAY_TIME_DAY = -1;
    /**
     * 查询多少天前的帖子时间展示格式为：XX天前
     */
    @SerializedName("maxDay")
    @Nullable
    private Integer maxDay;

    /**
     * Boxed Integer, so a missing maxDay key reads as null and not as 0.
     */
    @Nullable
    public Integer getMaxDay() {
        return maxDay;
    }

    public void setMaxDay(@Nullable Integer maxDay) {
        this.maxDay = maxDay;
    }
}
