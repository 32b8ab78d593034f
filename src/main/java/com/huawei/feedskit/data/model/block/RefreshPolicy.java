/*
 * Gson model of one refresh rule, read from the short keys "t" for type and "i" for a long
 * interval. A missing "t" leaves type 0, which equals REFRESH_SYNC; REFRESH_PERIODIC is 1. No unit
 * for the interval is set in this class.
 */
package com.huawei.feedskit.data.model.block;

import com.google.gson.annotations.SerializedName;

/**
 * RefreshPolicy class.
 *
 */
public class RefreshPolicy {
    /**
     * Refresh Type: Synchronized.
     */
    public static final int REFRESH_SYNC = 0;

    /**
     * Refresh Type: Periodic.
     */
    public static final int REFRESH_PERIODIC = 1;

    /**
     * Refresh policies' interval.
     */
    @SerializedName("i")
    private long interval;

    /**
     * Refresh policies' type.
     */
    @SerializedName("t")
    private int type;

    public long getInterval() {
        return interval;
    }

    public int getType() {
        return type;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setType(int type) {
        this.type = type;
    }
}
