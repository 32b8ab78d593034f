/*
 * Gson model for the auto launch prompt: a feature switch, pop-up and display limits, and two
 * countdowns, each read from the JSON key named in its annotation. Every field is a primitive
 * starting at 0, so a missing key reads as 0. Nothing here checks ranges or how the values relate
 * to one another.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Auto launch configuration
 */
public class AutoLaunchConfig {
    @SerializedName("enable")
    private int enable; // Feature switch

    @SerializedName("popupPolicy")
    private int popupPolicy; // Pop-up window policy

    @SerializedName("popupTimes")
    private int popupTimes; // Number of pop-up times

    @SerializedName("popupInterval")
    private long popupInterval; // Pop-up window interval

    @SerializedName("displayInterval")
    private long displayInterval; // Displaying interval

    @SerializedName("maxDisplayTimes")
    private int maxDisplayTimes; // Number of displayed times

    @SerializedName("countdownToAutoLaunch")
    private int countdownToAutoLaunch; // Countdown before automatic pull-up

    @SerializedName("countdownToDisappear")
    private int countdownToDisappear; // Timeout duration (when the prompt disappears without any operation)

    public int getCountdownToAutoLaunch() {
        return countdownToAutoLaunch;
    }

    public int getCountdownToDisappear() {
        return countdownToDisappear;
    }

    public long getDisplayInterval() {
        return displayInterval;
    }

    /**
     * Returns the raw switch value; this class does not decide which numbers mean on or off.
     */
    public int getEnable() {
        return enable;
    }

    public int getMaxDisplayTimes() {
        return maxDisplayTimes;
    }

    public long getPopupInterval() {
        return popupInterval;
    }

    public int getPopupPolicy() {
        return popupPolicy;
    }

    public int getPopupTimes() {
        return popupTimes;
    }

    public void setCountdownToAutoLaunch(int countdownToAutoLaunch) {
        this.countdownToAutoLaunch = countdownToAutoLaunch;
    }

    public void setCountdownToDisappear(int countdownToDisappear) {
        this.countdownToDisappear = countdownToDisappear;
    }

    /**
     * Takes an int although the field is a long, so values set here are limited to the int range.
     * Gson writes the field directly and can store larger values.
     */
    public void setDisplayInterval(int displayInterval) {
        this.displayInterval = displayInterval;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setMaxDisplayTimes(int maxDisplayTimes) {
        this.maxDisplayTimes = maxDisplayTimes;
    }

    /**
     * Uses the same int-to-long widening as setDisplayInterval.
     */
    public void setPopupInterval(int popupInterval) {
        this.popupInterval = popupInterval;
    }

    public void setPopupPolicy(int popupPolicy) {
        this.popupPolicy = popupPolicy;
    }

    public void setPopupTimes(int popupTimes) {
        this.popupTimes = popupTimes;
    }
}
