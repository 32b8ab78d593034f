/*
 * Wraps the list of local channels read from the JSON key localChannels; if that key is absent or
 * null the list stays null, so callers must check it before iterating.
 */
package com.huawei.feedskit.data.model.localchannel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 本地频道
 */
public class DLLocalChannel {
    /**
     * 本地频道列表
     */
    @SerializedName("localChannels")
    @Nullable
    private List<LocalChannel> localChannelList;

    @Nullable
    public List<LocalChannel> getLocalChannelList() {
        return localChannelList;
    }

    public void setLocalChannelList(@Nullable List<LocalChannel> localChannelList) {
        this.localChannelList = localChannelList;
    }

}
