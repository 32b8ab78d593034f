package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * A channel of the feed as the server describes it.
 */
public class Channel {
    @Nullable
    @SerializedName("h5ChannelInfo")
    private JsonElement h5ChannelInfo;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("business")
    private String business;

    @SerializedName("categoryCode")
    private String categoryCode;

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("language")
    private String language;

    @SerializedName("channelImpMode")
    private String channelImpMode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getChannelImpMode() {
        return channelImpMode;
    }

    public void setChannelImpMode(String channelImpMode) {
        this.channelImpMode = channelImpMode;
    }

    /**
     * Settings of an H5 channel, as the JSON text stored with the channel record; null if absent.
     */
    @Nullable
    public String getH5ChannelInfo() {
        return h5ChannelInfo == null || h5ChannelInfo.isJsonNull() ? null : h5ChannelInfo.toString();
    }
}
