/*
 * Gson-mapped scenario holding two nullable string lists, read from the keys channelList and
 * tabList.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DisplayScenario
 *
 */
public class DisplayScenario {
    @SerializedName("channelList")
    @Nullable
    private List<String> channelList;

    @SerializedName("tabList")
    @Nullable
    private List<String> tabList;

    /**
     * Returns the list as stored: null when channelList was absent, and an empty list when the
     * JSON gave an empty array.
     */
    @Nullable
    public List<String> getChannelList() {
        return channelList;
    }

    @Nullable
    public List<String> getTabList() {
        return tabList;
    }

    public void setChannelList(List<String> channelList) {
        this.channelList = channelList;
    }

    public void setTabList(List<String> tabList) {
        this.tabList = tabList;
    }
}
