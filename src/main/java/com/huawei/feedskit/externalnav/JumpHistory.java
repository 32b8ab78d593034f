package com.huawei.feedskit.externalnav;

import com.google.gson.annotations.SerializedName;

/**
 * Saved in SP as a JSON map from key to the jump count ("times")
 * and the last jump time in milliseconds ("lastJumpTime").
 */

public class JumpHistory {

    /**
     * These names are the JSON keys of the stored history. Changing them stops existing saved
     * entries from being read.
     */
    @SerializedName(value = "times")
    private int times;
    @SerializedName(value = "lastJumpTime")
    private long lastJumpTime;

    protected JumpHistory() {
        times = 0;
        lastJumpTime = 0;
    }

    protected JumpHistory(int times, long lastJumpTime) {
        this.times = times;
        this.lastJumpTime = lastJumpTime;
    }

    public long getLastJumpTime() {
        return lastJumpTime;
    }

    public int getTimes() {
        return times;
    }

    public void setLastJumpTime(long lastJumpTime) {
        this.lastJumpTime = lastJumpTime;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * Counts one jump and stamps the current time. Returns this so the result can go straight into
     * the map.
     */
    protected JumpHistory update() {
        times += 1;
        lastJumpTime = System.currentTimeMillis();
        return this;
    }
}
