/*
 * Describes one local channel region: its id and the sub-regions under it, each a SubLocalChannel,
 * read from the JSON keys localChannelId and subLocalChannels.
 */
package com.huawei.feedskit.data.model.localchannel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocalChannel {
    /**
     * 本地频道区域标识
     */
    @SerializedName("localChannelId")
    @Nullable
    private String localChannelId;

    /**
     * 子区域列表
     */
    @SerializedName("subLocalChannels")
    @Nullable
    private List<SubLocalChannel> subLocalChannels;

    @Nullable
    public String getLocalChannelId() {
        return localChannelId;
    }

    @Nullable
    public List<SubLocalChannel> getSubLocalChannels() {
        return subLocalChannels;
    }

    /**
     * 本地频道区域标识
     */
    public void setLocalChannelId(@Nullable String channelId) {
        this.localChannelId = channelId;
    }

    /**
     * 数据更新
     */
    public void setSubLocalChannels(@Nullable List<SubLocalChannel> newLocalChannels) {
        // Replaces the list reference rather than merging entries; the caller's list object is
        // kept, so later changes to it show here.
        this.subLocalChannels = newLocalChannels;
    }
}
