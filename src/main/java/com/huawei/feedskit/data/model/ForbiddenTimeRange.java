package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Time range (ms since epoch) in which the user may not comment.
 */
public class ForbiddenTimeRange {
    @SerializedName("from")
    private long from;

    @SerializedName("to")
    private long to;

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public long getTo() {
        return to;
    }
}
