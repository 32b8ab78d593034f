/*
 * Holds the channel id and page name that Gson maps from the tabInfo object of a push message;
 * each field stays null when its key is absent.
 */
package com.huawei.browser.external.push;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PushTabInfo {
    @SerializedName("channelId")
    @Nullable
    private String channelId;

    @SerializedName("pageName")
    @Nullable
    private String pageName;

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
