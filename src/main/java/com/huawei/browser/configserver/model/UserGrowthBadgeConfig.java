/*
 * Holds six int settings read from JSON by Gson; four of them have declared defaults, and
 * policyValue and badgeConfigSwitch start at 0. Because every field is a primitive int, an absent
 * key or a JSON null leaves the initial value in place, and the getters never return null.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class UserGrowthBadgeConfig {
    public static final int DEFAULT_DISPLAY_TIMES = 1;
    public static final int DEFAULT_CLEAR_TIMES = 1;
    /**
     * 24 * 60 evaluates to 1440, which is what interval holds until a payload or setInterval
     * supplies another value.
     */
    public static final int DEFAULT_INTERVAL = 24 * 60;

    public static final int DEFAULT_HOMEPAGE_EXPOSURE_INTERVAL = 300;
    public static final int MIN_HOMEPAGE_EXPOSURE_INTERVAL = 0;
    /**
     * 24 * 60 * 60 evaluates to 86400; the setter and Gson store homepageExposureInterval as
     * given, without checking it against these MIN and MAX bounds.
     */
    public static final int MAX_HOMEPAGE_EXPOSURE_INTERVAL = 24 * 60 * 60;

    @SerializedName("displayTimes")
    private int displayTimes = DEFAULT_DISPLAY_TIMES;

    @SerializedName("clearTimes")
    private int clearTimes = DEFAULT_CLEAR_TIMES;

    @SerializedName("interval")
    private int interval = DEFAULT_INTERVAL;

    @SerializedName("homepageExposureInterval")
    private int homepageExposureInterval = DEFAULT_HOMEPAGE_EXPOSURE_INTERVAL;

    @SerializedName("policyValue")
    private int policyValue;

    @SerializedName("badgeConfigSwitch")
    private int badgeConfigSwitch;

    public int getDisplayTimes() {
        return displayTimes;
    }

    public int getClearTimes() {
        return clearTimes;
    }

    public int getInterval() {
        return interval;
    }

    public int getPolicyValue() {
        return policyValue;
    }

    public void setPolicyValue(int policyValue) {
        this.policyValue = policyValue;
    }

    public void setDisplayTimes(int displayTimes) {
        this.displayTimes = displayTimes;
    }

    public void setClearTimes(int clearTimes) {
        this.clearTimes = clearTimes;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getHomepageExposureInterval() {
        return homepageExposureInterval;
    }

    public void setHomepageExposureInterval(int time) {
        this.homepageExposureInterval = time;
    }

    public int getBadgeConfigSwitch() {
        return badgeConfigSwitch;
    }

    public void setBadgeConfigSwitch(int badgeConfigSwitch) {
        this.badgeConfigSwitch = badgeConfigSwitch;
    }
}
