/*
 * Holds one scheduling decision from the server: activity slot, business, expiry time and
 * priority. All four are primitives that Gson fills from the matching JSON keys.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * 调度指令，包含活动槽位，业务，过期时间以及优先级
 */

public class RedDotDecision {
    /**
     * Primitive fields read 0 when a key is missing, so a real 0 cannot be told apart from an
     * absent value.
     */
    @SerializedName("activitySlot")
    private int activitySlot;

    @SerializedName("business")
    private int business;

    /**
     * Stored as a long. No method here compares it with the current time.
     */
    @SerializedName("expireTime")
    private long expireTime;

    @SerializedName("priority")
    private int priority;

    public int getActivitySlot() {
        return activitySlot;
    }

    public int getBusiness() {
        return business;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setActivitySlot(int activitySlot) {
        this.activitySlot = activitySlot;
    }

    public void setBusiness(int business) {
        this.business = business;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
