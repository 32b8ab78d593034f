/*
 * Ties a Channel to its position in the channel list and to a lock flag, all three mapped to JSON
 * keys. The only constructor takes every value, so code creating one must supply an index and a
 * lock state up front; the setters can change them afterward.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 频道总信息，包含该频道对象信息和在频道列表中的顺序索引。
 *
 */

public class TotalChannel {
    @Nullable
    @SerializedName("channel")
    private Channel channel = null;

    @SerializedName("locked")
    private boolean locked = false;

    @SerializedName("index")
    private int index;

    public TotalChannel(int index, Channel channel, boolean locked) {
        this.index = index;
        this.channel = channel;
        this.locked = locked;
    }

    @Nullable
    public Channel getChannel() {
        return channel;
    }

    public int getIndex() {
        return index;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
