/*
 * Wraps a channel configuration reply as a JSON head and body.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ChannelCfgResponse {
    /**
     * Stored under the JSON key "body" but reached through getChannelInfo and setChannelInfo, so
     * renaming the accessors does not change the wire format.
     */
    @SerializedName("body")
    @Nullable
    private ChannelInfo body = null;

    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @Nullable
    public ChannelInfo getChannelInfo() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setChannelInfo(ChannelInfo body) {
        this.body = body;
    }

    public void setHead(ClientHead head) {
        this.head = head;
    }
}
