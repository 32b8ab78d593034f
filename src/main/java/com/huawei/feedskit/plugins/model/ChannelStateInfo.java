/*
 * Gson-mapped snapshot of a channel's state. It holds the same scene, channelModeType, channelId
 * and extInfo fields as ChannelStateChangedInfo, plus an updateTime string. The nested StartScene
 * interface gathers the string constants used as scene values when a channel starts. Every field
 * is set by the constructor and can be replaced through setters.
 */
package com.huawei.feedskit.plugins.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 频道状态信息
 *
 */
public class ChannelStateInfo {
    @SerializedName("scene")
    private String scene;

    @SerializedName("channelModeType")
    private String channelModeType;

    @SerializedName("channelId")
    @Nullable
    private String channelId;

    /**
     * Kept as the raw string from JSON; this class neither parses nor formats it.
     */
    @SerializedName("updateTime")
    @Nullable
    private String updateTime;

    /**
     * Same nested extra-info type as in ChannelStateChangedInfo, so one ChannelStateChangedExtInfo
     * instance can be placed in either object.
     */
    @SerializedName("extInfo")
    @Nullable
    private ChannelStateChangedExtInfo extInfo;

    public ChannelStateInfo(
            @NonNull String scene,
            @NonNull String channelModeType,
            @Nullable String channelId,
            @Nullable String updateTime,
            @Nullable ChannelStateChangedExtInfo extInfo) {
        this.scene = scene;
        this.channelModeType = channelModeType;
        this.channelId = channelId;
        this.updateTime = updateTime;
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

    @Nullable
    public String getUpdateTime() {
        return updateTime;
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

    public void setUpdateTime(@Nullable String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * start场景枚举
     */
    public interface StartScene {
        /**
         * Interface fields are implicitly public static final, so these are compile-time String
         * constants. Compare them with a scene value using equals, not ==.
         */
        String PUSH_DIVERSION = "pushDiversion";
        String ANCHORED_CHANNEL = "anchoredChannel";
        String DIVERSION = "diversion";
        String SOURCE_AVATAR_DIVERSION = "sourceAvatarDiversion";
        String DEFAULT = "default";
        String FA_DIVERSION = "faDiversion";
    }
}
