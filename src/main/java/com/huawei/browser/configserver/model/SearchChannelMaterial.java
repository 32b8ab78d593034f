/*
 * Holds a channel's material details: material id, channel name, channel URL and channel id. It
 * also holds an int flag for whether this is the general channel, which isGeneralChannel turns
 * into a boolean.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 素材信息
 */

public class SearchChannelMaterial {
    /**
     * Only 1 marks the general channel. Any other stored value, not just 0, reads as false in
     * isGeneralChannel.
     */
    public static final int IS_GENERAL_CHANNEL = 1;

    public static final int NOT_GENERAL_CHANNEL = 0;

    @SerializedName("materialId")
    private @Nullable String materialId;

    @SerializedName("channelName")
    private @Nullable String channelName;

    @SerializedName("channelUrl")
    private @Nullable String channelUrl;

    @SerializedName("channelId")
    private @Nullable String channelId;

    /**
     * Defaults to NOT_GENERAL_CHANNEL, so material whose JSON lacks the key reads as non-general.
     */
    @SerializedName("isGeneralChannel")
    private int isGeneralChannel = NOT_GENERAL_CHANNEL;

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getChannelName() {
        return channelName;
    }

    @Nullable
    public String getChannelUrl() {
        return channelUrl;
    }

    public int getIsGeneralChannel() {
        return isGeneralChannel;
    }

    @Nullable
    public String getMaterialId() {
        return materialId;
    }

    /**
     * 是否为通用渠道对象
     *
     * @return 是否为通用渠道
     */
    public boolean isGeneralChannel() {
        return isGeneralChannel == IS_GENERAL_CHANNEL;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(@Nullable String channelName) {
        this.channelName = channelName;
    }

    public void setChannelUrl(@Nullable String channelUrl) {
        this.channelUrl = channelUrl;
    }

    /**
     * Stores any int unchanged. For example, 2 is kept, but isGeneralChannel still returns false.
     */
    public void setIsGeneralChannel(int isGeneralChannel) {
        this.isGeneralChannel = isGeneralChannel;
    }

    public void setMaterialId(@Nullable String materialId) {
        this.materialId = materialId;
    }
}
