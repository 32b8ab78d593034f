/*
 * Mutable pair of a page name and a channel id, both nullable, which Gson reads and writes under
 * the keys pageName and channelId.
 */
package com.huawei.browser.defaultpage;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 页面选择。
 *
 */
public class PageSelection {
    @SerializedName("pageName")
    @Nullable
    private String pageName;

    @SerializedName("channelId")
    @Nullable
    private String channelId;

    /**
     * Stores both values as given, so null or empty arguments stay as they are.
     */
    public PageSelection(@Nullable String pageName, @Nullable String channelId) {
        this.pageName = pageName;
        this.channelId = channelId;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getPageName() {
        return pageName;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setPageName(@Nullable String pageName) {
        this.pageName = pageName;
    }
}
