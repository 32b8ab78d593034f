/*
 * Holds two nullable strings, feedsInfo and sourceInfo, that Gson maps to JSON keys of the same
 * names. Both are kept as opaque strings and are never parsed here. Null is accepted by the
 * constructor and by both setters.
 */
package com.huawei.feedskit.plugins.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 详情页透传信息的sourceInfo和feedsInfo
 *
 */
public class FeedStoreInfo {
    @SerializedName("feedsInfo")
    @Nullable
    private String feedsInfo;

    @SerializedName("sourceInfo")
    @Nullable
    private String sourceInfo;

    public FeedStoreInfo(@Nullable String feedsInfo, @Nullable String sourceInfo) {
        this.feedsInfo = feedsInfo;
        this.sourceInfo = sourceInfo;
    }

    @Nullable
    public String getFeedsInfo() {
        return feedsInfo;
    }

    @Nullable
    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setFeedsInfo(@Nullable String feedsInfo) {
        this.feedsInfo = feedsInfo;
    }

    public void setSourceInfo(@Nullable String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }
}
