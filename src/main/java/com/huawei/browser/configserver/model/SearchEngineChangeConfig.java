package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Search engine change configuration data.
 */
public class SearchEngineChangeConfig {
    /**
     * Default wait time (ms).
     */
    public static final int DEFAULT_WAIT_TIME = 1000;
    /**
     *  Default interval time (hour).
     */
    public static final int DEFAULT_INTERVAL_TIME = 72;
    /**
     * Switch status on.
     */
    public static final int SWITCH_STATUS_OPEN = 1;
    /**
     * Switch status off.
     */
    public static final int SWITCH_STATUS_CLOSE = 0;

    /**
     * Whether the search engine pop-up link is enabled.
     */
    @SerializedName("switch")
    private int switchStatus = SWITCH_STATUS_CLOSE;

    /**
     * Wait time.
     */
    @SerializedName("waitTime")
    private int waitTime = DEFAULT_WAIT_TIME;

    /**
     * Interval time for triggering the pop-up window (unit: hour).
     */
    @SerializedName("intervalTime")
    private int intervalTime = DEFAULT_INTERVAL_TIME;

    /**
     * Obtain the interval time for triggering the pop-up window (unit: h).
     *
     * @return an integer representing the interval when the pop-up window is triggered, in hours.
     */
    public int getIntervalTime() {
        // Hours. Converting to milliseconds in int arithmetic works for the default (72 h =
        // 259,200,000 ms) but overflows above 596 h, so widen to long first.
        return intervalTime;
    }

    /**
     * Obtain the status of the function set by the server (0: disabled, 1: enabled). The function is disabled by default.
     *
     * @return an integer that represents the enable status set by the server. The function is disabled by default.
     * (0: disabled, 1: enabled)
     */
    public int getSwitchStatus() {
        // SWITCH_STATUS_CLOSE (0) when the JSON omits the field. Other values are returned
        // unchanged, so compare with SWITCH_STATUS_OPEN rather than testing non-zero.
        return switchStatus;
    }

    /**
     * Obtain the waiting time (ms, default: 1000 ms) set by the server.
     *
     * @return the waiting time, in ms.
     */
    public int getWaitTime() {
        // Milliseconds, while intervalTime is in hours; keep the units apart. Defaults to 1000
        // when the field is absent.
        return waitTime;
    }

    /**
     * Set the interval time (h) for triggering the pop-up window. The default value is 72h.
     *
     * @param intervalTime an integer representing the interval time, in h, for triggering the pop-up window.
     */
    public void setIntervalTime(int intervalTime) {
        // No range check. Zero or negative values are stored as given.
        this.intervalTime = intervalTime;
    }

    /**
     * Set the status of the Server feature (0: disabled, 1: enabled). The feature is disabled by default.
     *
     * @param switchStatus an integer representing the status of the feature set by the server.
     */
    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    /**
     * Sets the waiting time (unit: ms and default value: 1000 ms).
     *
     * @param waitTime waiting time to be set.
     */
    public void setWaitTime(int waitTime) {
        // No range check. Any int is stored.
        this.waitTime = waitTime;
    }
}
