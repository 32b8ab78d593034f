/*
 * Cloud-side switch for sync prompts: a pop switch plus prompt counts and time intervals for a
 * second and a third round, all plain ints. Gson fills it through the no-argument constructor, and
 * code can also build it with the five-argument constructor. No value is range-checked.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * 云侧开关
 */
public class CloudSyncCloudConfig {
    /**
     * Any key missing from the JSON leaves its int at 0, so 0 must be read as "not configured" as
     * well as a real zero.
     */
    @SerializedName("popSwitch")
    private int popSwitch;
    @SerializedName("secondRoundPopTimes")
    private int secondRoundPopTimes;
    @SerializedName("thirdRoundPopTimes")
    private int thirdRoundPopTimes;
    @SerializedName("secondRoundTipTimeInterval")
    private int secondRoundTipTimeInterval;
    @SerializedName("thirdRoundTipTimeInterval")
    private int thirdRoundTipTimeInterval;

    /**
     * Kept so that Gson and callers can create an empty instance. Declaring the five-argument
     * constructor removes the implicit one, and every field here starts at 0.
     */
    public CloudSyncCloudConfig() {
    }

    public int getPopSwitch() {
        return popSwitch;
    }

    public int getSecondRoundPopTimes() {
        return secondRoundPopTimes;
    }

    public int getSecondRoundTipTimeInterval() {
        return secondRoundTipTimeInterval;
    }

    public int getThirdRoundPopTimes() {
        return thirdRoundPopTimes;
    }

    public int getThirdRoundTipTimeInterval() {
        return thirdRoundTipTimeInterval;
    }

    public void setPopSwitch(int popSwitch) {
        this.popSwitch = popSwitch;
    }

    public void setSecondRoundPopTimes(int secondRoundPopTimes) {
        this.secondRoundPopTimes = secondRoundPopTimes;
    }

    public void setSecondRoundTipTimeInterval(int secondRoundTipTimeInterval) {
        this.secondRoundTipTimeInterval = secondRoundTipTimeInterval;
    }

    public void setThirdRoundPopTimes(int thirdRoundPopTimes) {
        this.thirdRoundPopTimes = thirdRoundPopTimes;
    }

    public void setThirdRoundTipTimeInterval(int thirdRoundTipTimeInterval) {
        this.thirdRoundTipTimeInterval = thirdRoundTipTimeInterval;
    }

    /**
     * The argument order is switch, second-round times, third-round times, second-round interval,
     * third-round interval. This differs from the field-per-round pairing, and all five parameters
     * share one type, so the compiler cannot catch a swapped argument.
     */
    public CloudSyncCloudConfig(int popSwitch, int secondRoundPopTimes, int thirdRoundPopTimes,
                                int secondRoundTipTimeInterval, int thirdRoundTipTimeInterval) {
        this.popSwitch = popSwitch;
        this.secondRoundPopTimes = secondRoundPopTimes;
        this.thirdRoundPopTimes = thirdRoundPopTimes;
        this.secondRoundTipTimeInterval = secondRoundTipTimeInterval;
        this.thirdRoundTipTimeInterval = thirdRoundTipTimeInterval;
    }
}
