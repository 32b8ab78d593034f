/*
 * Top-level reply for the local-channel request, pairing a ClientHead from the key head with the
 * DLLocalChannel payload from the key body. Either part may be null, so callers should check both
 * before reading the channel list.
 */
package com.huawei.feedskit.data.model.localchannel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.ClientHead;

/**
 * 本地频道
 */
public class LocalChannelResponse {
    @SerializedName("head")
    @Nullable
    private ClientHead head;

    @SerializedName("body")
    @Nullable
    private DLLocalChannel dlLocalChannel;

    @Nullable
    public DLLocalChannel getDlLocalChannel() {
        return dlLocalChannel;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setDlLocalChannel(@Nullable DLLocalChannel dlLocalChannel) {
        this.dlLocalChannel = dlLocalChannel;
    }

    public void setHead(@Nullable ClientHead clientHead) {
        this.head = clientHead;
    }
}
