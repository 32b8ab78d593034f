/*
 * Holds two settings for the search-recommendation event monitor: a time-out for monitored events
 * and the largest number of events kept in the cache.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索推荐事件监听器配置项
 */
public class SearchCenterMonitorConfig {
    /**
     * Both settings default to -1 when their key is absent. Nothing here checks their range, so
     * the code that reads them decides what -1 or another non-positive value means.
     */
    @SerializedName("overTimeOfMonitorEvent")
    private int overTimeOfMonitorEvent = -1;

    @SerializedName("maxNumOfCachedMonitorEvent")
    private int maxNumOfCachedMonitorEvent = -1;

    public int getMaxNumOfCachedMonitorEvent() {
        return maxNumOfCachedMonitorEvent;
    }

    public int getOverTimeOfMonitorEvent() {
        return overTimeOfMonitorEvent;
    }

    public void setMaxNumOfCachedMonitorEvent(int maxNumOfCachedMonitorEvent) {
        this.maxNumOfCachedMonitorEvent = maxNumOfCachedMonitorEvent;
    }

    public void setOverTimeOfMonitorEvent(int overTimeOfMonitorEvent) {
        this.overTimeOfMonitorEvent = overTimeOfMonitorEvent;
    }
}
