/*
 * Holds enable flags and timing values from JSON, along with public constants that give defaults
 * and bounds. The constructor seeds every field with its default, and Gson uses a no-arg
 * constructor when one exists, so keys the JSON omits keep those defaults. Getters and setters
 * pass values through unchanged. The MIN_ and MAX_ constants are not applied anywhere in this
 * class, so values outside them are returned as stored.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class TalraViaBaseConfig {
    /**
     * Values for the three enable fields, whose getters return raw ints to compare against these.
     */
    public static final int DISABLE = 0;
    public static final int ENABLE = 1;
    /**
     * MIN_TIME and MAX_TIME span 0 to Integer.MAX_VALUE, while DEFAULT_TIME of 5000 seeds both
     * wait times and the display time.
     */
    public static final int MAX_TIME = Integer.MAX_VALUE;
    public static final int MIN_TIME = 0;
    public static final int DEFAULT_TIME = 5000;
    /**
     * Expired-time bounds run from 0 to 300, and the default of 60 is the starting value for both
     * page expired times.
     */
    public static final int MIN_EXPIRED_TIME = 0;
    public static final int MAX_EXPIRED_TIME = 300;
    public static final int DEFAULT_EXPIRED_TIME = 60;
    /**
     * Interval bounds run from 0 to 10080, and the default of 360 is the starting interval time.
     */
    public static final int MIN_INTERVAL_TIME = 0;
    public static final int MAX_INTERVAL_TIME = 10080;
    public static final int DEFAULT_INTERVAL_TIME = 360;
    /**
     * The daily bounds reuse MIN_TIME as their lower end, and the default of 1 seeds dailyMaxTime.
     */
    public static final int MIN_DAILY_TIME = MIN_TIME;
    public static final int MAX_DAILY_TIME = 100;
    public static final int DEFAULT_DAILY_TIME = 1;
    @SerializedName("feedsHomePageEnable")
    private int feedsHomePageEnable;

    @SerializedName("browserPageEnable")
    private int browserPageEnable;

    @SerializedName("thirdAppPageEnable")
    private int thirdAppPageEnable;

    @SerializedName("feedsHomePageWaitTime")
    private int feedsHomePageWaitTime;

    @SerializedName("browserPageWaitTime")
    private int browserPageWaitTime;

    /**
     * These three JSON keys start with a capital letter, and Gson matches keys case-sensitively,
     * so a JSON key spelled "displayTime" would leave the default in place.
     */
    @SerializedName("DisplayTime")
    private int displayTime;

    @SerializedName("DailyMaxTime")
    private int dailyMaxTime;

    @SerializedName("IntervalTime")
    private int intervalTime;

    @SerializedName("feedsHomePageExpiredTime")
    private int feedsHomePageExpiredTime;

    @SerializedName("browserPageExpiredTime")
    private int browserPageExpiredTime;

    /**
     * All three enable flags start as DISABLE, so each feature stays off unless the JSON sets it.
     */
    public TalraViaBaseConfig() {
        this.feedsHomePageEnable = DISABLE;
        this.browserPageEnable = DISABLE;
        this.thirdAppPageEnable = DISABLE;
        this.feedsHomePageWaitTime = DEFAULT_TIME;
        this.browserPageWaitTime = DEFAULT_TIME;
        this.displayTime = DEFAULT_TIME;
        this.dailyMaxTime = DEFAULT_DAILY_TIME;
        this.intervalTime = DEFAULT_INTERVAL_TIME;
        this.feedsHomePageExpiredTime = DEFAULT_EXPIRED_TIME;
        this.browserPageExpiredTime = DEFAULT_EXPIRED_TIME;
    }

    public int getBrowserPageEnable() {
        return browserPageEnable;
    }

    public int getBrowserPageExpiredTime() {
        return browserPageExpiredTime;
    }

    public int getBrowserPageWaitTime() {
        return browserPageWaitTime;
    }

    public int getDailyMaxTime() {
        return dailyMaxTime;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public int getFeedsHomePageEnable() {
        return feedsHomePageEnable;
    }

    public int getFeedsHomePageExpiredTime() {
        return feedsHomePageExpiredTime;
    }

    public int getFeedsHomePageWaitTime() {
        return feedsHomePageWaitTime;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getThirdAppPageEnable() {
        return thirdAppPageEnable;
    }

    public void setBrowserPageEnable(int browserPageEnable) {
        this.browserPageEnable = browserPageEnable;
    }

    public void setBrowserPageExpiredTime(int browserPageExpiredTime) {
        this.browserPageExpiredTime = browserPageExpiredTime;
    }

    public void setBrowserPageWaitTime(int browserPageWaitTime) {
        this.browserPageWaitTime = browserPageWaitTime;
    }

    public void setDailyMaxTime(int dailyMaxTime) {
        this.dailyMaxTime = dailyMaxTime;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public void setFeedsHomePageEnable(int feedsHomePageEnable) {
        this.feedsHomePageEnable = feedsHomePageEnable;
    }

    public void setFeedsHomePageExpiredTime(int feedsHomePageExpiredTime) {
        this.feedsHomePageExpiredTime = feedsHomePageExpiredTime;
    }

    public void setFeedsHomePageWaitTime(int feedsHomePageWaitTime) {
        this.feedsHomePageWaitTime = feedsHomePageWaitTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setThirdAppPageEnable(int thirdAppPageEnable) {
        this.thirdAppPageEnable = thirdAppPageEnable;
    }


}
