/*
 * Gson fills a single list of tracking monitors from the JSON key monitors.
 */
package com.huawei.feedskit.data.model.inventory;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.monitor.Monitor;

import java.util.List;

/**
 * Monitors (tracking URLs) attached to a creative.
 */
public class MonitorObj {
    @SerializedName("monitors")
    private List<Monitor> monitors;

    /**
     * Null when the key is absent, because the field is never given a default list.
     */
    public List<Monitor> getMonitors() {
        return monitors;
    }

    public void setMonitors(List<Monitor> monitors) {
        this.monitors = monitors;
    }
}
