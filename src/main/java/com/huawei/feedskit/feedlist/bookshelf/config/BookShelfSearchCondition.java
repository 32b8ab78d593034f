package com.huawei.feedskit.feedlist.bookshelf.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * BookShelfSearchCondition.
 */
public class BookShelfSearchCondition {
    /**
     * maxCount.
     */
    @SerializedName("maxCount")
    @Nullable
    private Integer maxCount;

    /**
     *  get max count
     *
     * @return MaxCount.
     */
    @Nullable
    public Integer getMaxCount() {
        // Stays null when the JSON has no "maxCount" key; this class applies no default, so the
        // caller must choose one.
        return maxCount;
    }

    /**
     * set max count
     *
     * @param maxCount max count
     */
    public void setMaxCount(@Nullable Integer maxCount) {
        this.maxCount = maxCount;
    }
}
