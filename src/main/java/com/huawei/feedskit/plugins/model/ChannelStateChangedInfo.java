/*
 * Gson-mapped description of a channel state change: the scene, the channel mode type, an optional
 * channel id and an optional ChannelStateChangedExtInfo nested under "extInfo". The constructor
 * takes all four values. Scene and channelModeType are marked @NonNull only on the constructor;
 * their setters carry no such annotation.
 */
package com.huawei.feedskit.plugins.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ChannelStateChangedInfo {
    @SerializedName("scene")
    private String scene;

    @SerializedName("channelModeType")
    private String channelModeType;

    @SerializedName("channelId")
    @Nullable
    private String channelId;

    /**
     * Package-private, unlike the other fields, so classes in this package can read or assign it
     * without the accessors. Gson still maps it under "extInfo".
     */
    @SerializedName("extInfo")
    @Nullable
    ChannelStateChangedExtInfo extInfo;

    /**
     * Stores the four arguments as given; nothing is checked or copied.
     */
    public ChannelStateChangedInfo(
            @NonNull String scene,
            @NonNull String channelModeType,
            @Nullable String channelId,
            @Nullable ChannelStateChangedExtInfo extInfo) {
        this.scene = scene;
        this.channelModeType = channelModeType;
        this.channelId = channelId;
        this.extInfo = extInfo;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    public String getChannelModeType() {
        return channelModeType;
    }

    @Nullable
    public ChannelStateChangedExtInfo getExtInfo() {
        return extInfo;
    }

    public String getScene() {
        return scene;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setChannelModeType(String channelModeType) {
        this.channelModeType = channelModeType;
    }

    public void setExtInfo(@Nullable ChannelStateChangedExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
