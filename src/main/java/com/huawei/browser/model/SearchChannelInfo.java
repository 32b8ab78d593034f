/*
 * Search channel data read and written by Gson, whose SerializedName keys match the field names;
 * the setters let code fill or change it directly. The string fields are null when their keys are
 * absent from the JSON.
 */
package com.huawei.browser.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索频道信息
 *
 */
public class SearchChannelInfo {
    /**
     * 默认值
     */
    public static final int CHANNEL_TYPE_DEFAULT = 0;
    /**
     * 搜索频道
     */
    public static final int CHANNEL_TYPE_SEARCH = 1;

    @SerializedName("channelId")
    @Nullable
    private String channelId;
    @SerializedName("channelName")
    @Nullable
    private String channelName;
    @SerializedName("keyword")
    @Nullable
    private String keyword;

    /**
     * A primitive int, so it can never be null; when the JSON has no searchPageType key it stays
     * 0.
     */
    @SerializedName("searchPageType")
    @Nullable
    private int searchPageType;

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getChannelName() {
        return channelName;
    }

    @Nullable
    public String getKeyword() {
        return keyword;
    }

    public int getSearchPageType() {
        return searchPageType;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(@Nullable String channelName) {
        this.channelName = channelName;
    }

    public void setKeyword(@Nullable String keyword) {
        this.keyword = keyword;
    }

    public void setSearchPageType(int searchPageType) {
        this.searchPageType = searchPageType;
    }
}
