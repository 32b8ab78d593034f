/*
 * Pairs an ID for a cached channel list with a list of FirstStartPage entries, read from the keys
 * fsChannelCfgId and fsChannelList. Both fields may be null. The list is stored and returned as
 * the same object, so changes made through either side are shared.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FirstStartChannelConfig {

    /**
     * Cache list ID
     */
    @SerializedName("fsChannelCfgId")
    @Nullable
    private String fsChannelCfgId;

    /**
     * Channel list
     */
    @SerializedName("fsChannelList")
    @Nullable
    private List<FirstStartPage> channelList;

    public FirstStartChannelConfig() {
    }

    @Nullable
    public List<FirstStartPage> getChannelList() {
        return channelList;
    }

    @Nullable
    public String getFsChannelCfgId() {
        return fsChannelCfgId;
    }

    public void setChannelList(@Nullable List<FirstStartPage> channelList) {
        this.channelList = channelList;
    }

    public void setFsChannelCfgId(@Nullable String fsChannelCfgId) {
        this.fsChannelCfgId = fsChannelCfgId;
    }
}
