package com.huawei.feedskit.data.model.redpacket;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  浮窗广告入口按频道/tab 开关控制
 */
public class FloatAdOpenControlConfig {
    /**
     * Both lists stay null when the key is missing from the JSON, so callers must handle null as
     * well as an empty list.
     */
    @SerializedName("channelList")
    @Nullable
    private List<String> channelList;

    @SerializedName("tab")
    @Nullable
    private List<String> tab;

    /**
     * get channelList
     *
     * @return List<String>
     */
    @Nullable
    public List<String> getChannelList() {
        // Returns the stored list itself, so changes made through it alter this config.
        return channelList;
    }

    /**
     * get tab
     *
     * @return List<String>
     */
    @Nullable
    public List<String> getTab() {
        return tab;
    }

    /**
     * set channelList
     *
     * @param channelList List<String>
     */
    public void setChannelList(@Nullable List<String> channelList) {
        this.channelList = channelList;
    }

    /**
     * set tab
     *
     * @param tab List<String>
     */
    public void setTab(@Nullable List<String> tab) {
        this.tab = tab;
    }
}
