/*
 * Describes one search channel: guide text, front-page config, material info and a default flag.
 * The flag is stored as an int from the JSON and read as a boolean through isDefaultChannel.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 渠道信息
 */

public class SearchChannelFrame {
    /**
     * Only 1 counts as the default. isDefaultChannel returns false for 0 and for any other value.
     */
    public static final int DEFAULT_CHANNEL = 1;

    public static final int NOT_DEFAULT_CHANNEL = 0;

    @SerializedName("searchGuideText")
    private @Nullable String searchGuideText;

    @SerializedName("searchFrontPageInfo")
    private @Nullable SearchFrontPageConfig searchFrontPageInfo;

    @SerializedName("channelMaterialInfo")
    private @Nullable SearchChannelMaterial channelMaterialInfo;

    /**
     * Starts at NOT_DEFAULT_CHANNEL, so a channel whose JSON lacks the key is not the default.
     */
    @SerializedName("isDefault")
    private int isDefault = NOT_DEFAULT_CHANNEL;

    @Nullable
    public SearchChannelMaterial getChannelMaterialInfo() {
        return channelMaterialInfo;
    }

    public int getIsDefault() {
        return isDefault;
    }

    @Nullable
    public SearchFrontPageConfig getSearchFrontPageInfo() {
        return searchFrontPageInfo;
    }

    @Nullable
    public String getSearchGuideText() {
        return searchGuideText;
    }

    /**
     * Example: isDefault 1 gives true, while 0 or 2 give false.
     */
    public boolean isDefaultChannel() {
        return isDefault == DEFAULT_CHANNEL;
    }

    public void setChannelMaterialInfo(@Nullable SearchChannelMaterial channelMaterialInfo) {
        this.channelMaterialInfo = channelMaterialInfo;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setSearchFrontPageInfo(@Nullable SearchFrontPageConfig searchFrontPageInfo) {
        this.searchFrontPageInfo = searchFrontPageInfo;
    }

    public void setSearchGuideText(@Nullable String searchGuideText) {
        this.searchGuideText = searchGuideText;
    }
}
