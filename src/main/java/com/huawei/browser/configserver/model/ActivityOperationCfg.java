package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Activity operation config model class
 */
public class ActivityOperationCfg {
    /**
     * Red dot request interval default value
     */
    public static final int RED_DOT_REQUEST_INTERVAL_DEFAULT_VAL = 60;

    /**
     * Red dot request interval min value
     */
    public static final int RED_DOT_REQUEST_INTERVAL_MIN_VAL = 5;

    /**
     * Red dot request interval max value
     */
    public static final int RED_DOT_REQUEST_INTERVAL_MAX_VAL = 10080;

    /**
     * Avatar show waiting time range min value
     */
    public static final int AVATAR_SHOW_WAITING_TIME_MIN_VAL = 1;

    /**
     * Avatar show waiting time range max value
     */
    public static final int AVATAR_SHOW_WAITING_TIME_MAX_VAL = 600;

    /**
     * Avatar show waiting time range default value
     */
    public static final int AVATAR_SHOW_WAITING_TIME_DEFAULT_VAL = 3;

    /**
     * Expired display time range min value
     */
    public static final int EXPIRED_DISPLAY_TIME_MIN_VAL = 1;

    /**
     * Expired display time range max value
     */
    public static final int EXPIRED_DISPLAY_TIME_MAX_VAL = 3600;

    /**
     * Expired display time range default value
     */
    public static final int EXPIRED_DISPLAY_TIME_DEFAULT_VAL = 3;

    /**
     * The MIN/MAX constants are not applied in this class. Gson and the setters store any int, so
     * a server value outside the range arrives unchanged. Each default lies inside its range, e.g.
     * 60 within 5..10080 and 3 within 1..600 and 1..3600.
     */
    @SerializedName("reddotReqInterval")
    private int reddotReqInterval = RED_DOT_REQUEST_INTERVAL_DEFAULT_VAL;

    @SerializedName("avatarShowWaitingTime")
    private int avatarShowWaitingTime = AVATAR_SHOW_WAITING_TIME_DEFAULT_VAL;

    @SerializedName("expiredDisplayTime")
    private int expiredDisplayTime = EXPIRED_DISPLAY_TIME_DEFAULT_VAL;

    /**
     * Get show waiting time.
     *
     * @return the show waiting time
     */
    public int getAvatarShowWaitingTime() {
        // Returns AVATAR_SHOW_WAITING_TIME_DEFAULT_VAL (3) when the key was absent or null in the
        // JSON.
        return avatarShowWaitingTime;
    }

    /**
     * Get expired display time.
     *
     * @return expired display time
     */
    public int getExpiredDisplayTime() {
        // Likewise 3 unless the server sent a value.
        return expiredDisplayTime;
    }

    /**
     * Get request interval.
     *
     * @return the request interval
     */
    public int getReddotReqInterval() {
        return reddotReqInterval;
    }

    /**
     * Set show waiting time.
     *
     * @param avatarShowWaitingTime show waiting time
     */
    public void setAvatarShowWaitingTime(int avatarShowWaitingTime) {
        this.avatarShowWaitingTime = avatarShowWaitingTime;
    }

    /**
     * Set expired display time.
     *
     * @param expiredDisplayTime expired display time
     */
    public void setExpiredDisplayTime(int expiredDisplayTime) {
        this.expiredDisplayTime = expiredDisplayTime;
    }

    /**
     * Set request interval.
     *
     * @param reddotReqInterval request interval
     */
    public void setReddotReqInterval(int reddotReqInterval) {
        // No bounds check, so 0 or a negative interval is kept as given.
        this.reddotReqInterval = reddotReqInterval;
    }
}
