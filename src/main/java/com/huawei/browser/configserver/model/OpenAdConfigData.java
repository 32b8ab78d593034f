/*
 * Turns the splash ad settings in a config server reply, a list of name and value items, into
 * typed values and guards them when they are read. transToData matches each item's name against a
 * fixed set of keys, parses numeric values, converts intervals to milliseconds and stores the
 * results through the setters. The range-checked getters then replace any stored value outside its
 * allowed range with a fallback, while the is-methods test the raw fields. String values such as
 * the slot and DSP ids are stored exactly as given.
 */
package com.huawei.browser.configserver.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

/**
 * Open ad config data.
 */
public class OpenAdConfigData {
    /**
     * These are the only two values getSplashAdIsEnabled passes through, and any other stored
     * value reads as AD_DISABLED.
     */
    public static final int AD_DISABLED = 0;
    public static final int AD_ENABLED = 1;
    /**
     * This is 600,000 ms, or 10 minutes. Both the preload refresh field and the
     * interval-from-last-ad field start at this value, and getSplashAdPreloadRefreshInterval falls
     * back to it.
     */
    public static final int AD_PRELOAD_REFRESH_INTERVAL_DEFAULT_MILLISECOND = 10 * 60 * 1000;

    private static final String TAG = "OpenAdConfigData";
    private static final int SECOND = 1000;
    private static final int MINUTE = 60 * SECOND;
    /**
     * getSplashAdDisplayInterval checks against this range: 60,000 ms to 604,800,000 ms, which is
     * one minute to seven days.
     */
    private static final int AD_DISPLAY_INTERVAL_MIN = MINUTE;
    private static final int AD_DISPLAY_INTERVAL_MAX = 60 * 24 * 7 * MINUTE;

    /**
     * Allowed range for the max display count. The value -1 is accepted separately as no limit,
     * and any other value reads as AD_DISPLAY_TIMES_DEFAULT.
     */
    private static final int AD_DISPLAY_TIMES_MIN = 1;
    private static final int AD_DISPLAY_TIMES_MAX = 99;
    private static final int AD_DISPLAY_TIMES_NO_LIMIT = -1;

    private static final int AD_PRELOAD_REFRESH_INTERVAL_MIN = MINUTE;
    /**
     * Upper bound for the preload refresh interval: 600 minutes, or 36,000,000 ms.
     */
    private static final int AD_PRELOAD_REFRESH_INTERVAL_MAX = 10 * 60 * MINUTE;
    /**
     * Parse fallback in minutes, not milliseconds. transToData multiplies it by MINUTE, giving
     * 600,000 ms.
     */
    private static final int AD_PRELOAD_REFRESH_INTERVAL_DEFAULT = 10;

    /**
     * Daily preload threshold range is 0 to 99. The value 15 is both the parse fallback and the
     * getter's result for out-of-range values.
     */
    private static final int AD_DAILY_PRELOAD_THRESHOLD_MIN = 0;
    private static final int AD_DAILY_PRELOAD_THRESHOLD_MAX = 99;
    private static final int AD_DAILY_PRELOAD_THRESHOLD_DEFAULT = 15;

    // Ad displays at least 1 minute after the previous ad displays.
    private static final int MIN_AD_DISPLAY_INTERVAL_FROM_LAST_AD = 1 * MINUTE;

    // Upper bound of the interval from the last ad display: 24 hours.
    private static final int MAX_AD_DISPLAY_INTERVAL_FROM_LAST_AD = 24 * 60 * MINUTE;

    // Default interval from the last ad display, in seconds.
    private static final int DEFAULT_AD_DISPLAY_INTERVAL_FROM_LAST_AD = 10 * 60;
    /**
     * The 600 s default expressed in milliseconds, which getSplashAdDisplayIntervalFromLastAd
     * returns for out-of-range values.
     */
    private static final int DEFAULT_AD_DISPLAY_INTERVAL_FROM_LAST_AD_MILLISECOND = 10 * 60 * 1000;

    /**
     * Item names in the reply that transToData recognises; items with any other name are ignored.
     */
    private static final String AD_IS_ENABLED_KEY = "SplashAdIsEnabled";
    private static final String AD_CPID_CODE = "SplashAdCpIdCode";
    private static final String AD_DSP_ID = "SplashAdDspID";
    private static final String AD_SLOT_ID = "SplashAdSlotID";
    private static final String AD_DISPLAY_INTERVAL = "SplashAdDisplayInterval";
    private static final String AD_MAX_DISPLAY_TIMES = "SplashAdMaxDisplayTimes";
    private static final String AD_PRELOAD_REFRESH_INTERVAL = "SplashAdPreloadRefreshInterval";
    private static final String AD_DAILY_PRELOAD_THRESHOLD = "SplashAdDailyPreloadThreshold";

    // The key of the interval from the last ad display.
    private static final String AD_DISPLAY_INTERVAL_FROM_LAST_AD = "SplashAdDisplayIntervalFromLastAd";
    // The key of whether to display the ad for hot start.
    private static final String AD_DISPLAY_SWITCH_FOR_HOT_START = "SplashAdDisplaySwitchForHotStart";

    /**
     * 0 lies below AD_DISPLAY_INTERVAL_MIN, so both an unset and an out-of-range display interval
     * read as 0.
     */
    private static final int AD_DISPLAY_INTERVAL_DAUFAULT = 0;
    private static final int AD_DISPLAY_TIMES_DEFAULT = 0;
    /**
     * isHotStartEnabled is true only for the exact value 1, and every other value counts as off.
     */
    private static final int AD_DISPLAY_SWITCH_FOR_HOT_START_OPEN = 1;
    private static final int AD_DISPLAY_SWITCH_FOR_HOT_START_CLOSE = 0;

    /**
     * These fields hold the raw values passed to the setters, in milliseconds for intervals. Only
     * the getters apply ranges.
     */
    private int splashAdIsEnabled = AD_DISABLED;

    private int splashAdDisplayInterval = AD_DISPLAY_INTERVAL_DAUFAULT;

    private int splashAdMaxDisplayTimes = AD_DISPLAY_TIMES_DEFAULT;

    private int splashAdPreloadRefreshInterval = AD_PRELOAD_REFRESH_INTERVAL_DEFAULT_MILLISECOND;

    private int splashAdDailyPreloadThreshold = AD_DAILY_PRELOAD_THRESHOLD_DEFAULT;

    /**
     * Starts at 600,000 ms, the same number as
     * DEFAULT_AD_DISPLAY_INTERVAL_FROM_LAST_AD_MILLISECOND.
     */
    private int splashAdDisplayIntervalFromLastAd = AD_PRELOAD_REFRESH_INTERVAL_DEFAULT_MILLISECOND;

    private int splashAdDisplaySwitchForHotStart = AD_DISPLAY_SWITCH_FOR_HOT_START_CLOSE;

    private String splashAdCpIdCode = null;

    private String splashDspId = null;

    private String splashAdSlotId = null;

    /**
     * Returns null when ArrayUtils.isEmpty reports the body empty, so a reply without items yields
     * no object rather than one filled with defaults.
     */
    public static OpenAdConfigData transToData(@NonNull OpenAdConfigResponse configRespone) {
        List<OpenAdConfigResponse.Item> body = configRespone.getBody();
        if (ArrayUtils.isEmpty(body)) {
            Logger.i(TAG, "body is empty");
            return null;
        }

        OpenAdConfigData data = new OpenAdConfigData();

        // Null items are skipped, and unmatched names leave fields unchanged. If a name repeats,
        // the later item's value overwrites the earlier one, because each match calls the setter
        // again.
        for (OpenAdConfigResponse.Item item : body) {
            if (item == null) {
                continue;
            }

            if (TextUtils.equals(AD_IS_ENABLED_KEY, item.getName())) {
                // Stored as parsed, with AD_DISABLED as the fallback. A value such as 2 is kept
                // here and is only mapped to AD_DISABLED by the getter.
                data.setSplashAdIsEnabled(StringUtils.parseInt(item.getValue(), AD_DISABLED));
            } else if (TextUtils.equals(AD_CPID_CODE, item.getName())) {
                data.setSplashAdCpIdCode(item.getValue());
            } else if (TextUtils.equals(AD_SLOT_ID, item.getName())) {
                data.setSplashAdSlotId(item.getValue());
            } else if (TextUtils.equals(AD_DISPLAY_INTERVAL, item.getName())) {
                // The config value is in minutes, so "30" becomes 30 × 60,000 = 1,800,000 ms. The
                // product uses int arithmetic, so values above 35,791 minutes wrap around.
                data.setSplashAdDisplayInterval(StringUtils.parseInt(item.getValue(), AD_DISPLAY_INTERVAL_DAUFAULT)
                        * MINUTE);
            } else if (TextUtils.equals(AD_MAX_DISPLAY_TIMES, item.getName())) {
                data.setSplashAdMaxDisplayTimes(StringUtils.parseInt(item.getValue(), AD_DISPLAY_TIMES_DEFAULT));
            } else if (TextUtils.equals(AD_DSP_ID, item.getName())) {
                data.setSplashDspId(item.getValue());
            } else if (TextUtils.equals(AD_PRELOAD_REFRESH_INTERVAL, item.getName())) {
                // Also in minutes: "20" gives 1,200,000 ms, and the fallback of 10 gives 600,000
                // ms.
                data.setSplashAdPreloadRefreshInterval(StringUtils.parseInt(item.getValue(),
                        AD_PRELOAD_REFRESH_INTERVAL_DEFAULT) * MINUTE);
            } else if (TextUtils.equals(AD_DAILY_PRELOAD_THRESHOLD, item.getName())) {
                data.setSplashAdDailyPreloadThreshold(StringUtils.parseInt(item.getValue(),
                        AD_DAILY_PRELOAD_THRESHOLD_DEFAULT));
            } else if (TextUtils.equals(AD_DISPLAY_INTERVAL_FROM_LAST_AD, item.getName())) {
                // This value is in seconds and is multiplied by SECOND. "300" gives 300,000 ms,
                // and the fallback of 600 gives 600,000 ms.
                data.setSplashAdDisplayIntervalFromLastAd(StringUtils.parseInt(item.getValue(),
                        DEFAULT_AD_DISPLAY_INTERVAL_FROM_LAST_AD) * SECOND);
            } else if (TextUtils.equals(AD_DISPLAY_SWITCH_FOR_HOT_START, item.getName())) {
                data.setSplashAdDisplaySwitchForHotStart(StringUtils.parseInt(item.getValue(),
                        AD_DISPLAY_SWITCH_FOR_HOT_START_CLOSE));
            }
        }
        return data;
    }

    public String getSplashAdCpIdCode() {
        return splashAdCpIdCode;
    }

    /**
     * Values outside 0 to 99 read as 15, so a stored 150 returns 15, while a stored 0 is returned
     * as 0.
     */
    public int getSplashAdDailyPreloadThreshold() {
        if (splashAdDailyPreloadThreshold >= AD_DAILY_PRELOAD_THRESHOLD_MIN
                && splashAdDailyPreloadThreshold <= AD_DAILY_PRELOAD_THRESHOLD_MAX) {
            return splashAdDailyPreloadThreshold;
        }
        return AD_DAILY_PRELOAD_THRESHOLD_DEFAULT;
    }

    /**
     * For example, 30 minutes stored as 1,800,000 ms is returned unchanged, while 0 or anything
     * beyond seven days returns 0.
     */
    public int getSplashAdDisplayInterval() {
        if (splashAdDisplayInterval >= AD_DISPLAY_INTERVAL_MIN
                && splashAdDisplayInterval <= AD_DISPLAY_INTERVAL_MAX) {
            return splashAdDisplayInterval;
        }
        return AD_DISPLAY_INTERVAL_DAUFAULT;
    }

    /**
     * Accepts 60,000 to 86,400,000 ms. For example, 30 s stored as 30,000 ms is below the floor
     * and returns 600,000 ms.
     */
    public int getSplashAdDisplayIntervalFromLastAd() {
        if (splashAdDisplayIntervalFromLastAd >= MIN_AD_DISPLAY_INTERVAL_FROM_LAST_AD
                && splashAdDisplayIntervalFromLastAd <= MAX_AD_DISPLAY_INTERVAL_FROM_LAST_AD) {
            return splashAdDisplayIntervalFromLastAd;
        }
        return DEFAULT_AD_DISPLAY_INTERVAL_FROM_LAST_AD_MILLISECOND;
    }

    public int getSplashAdDisplaySwitchForHotStart() {
        return splashAdDisplaySwitchForHotStart;
    }

    /**
     * Maps any value other than 0 or 1 to AD_DISABLED.
     */
    public int getSplashAdIsEnabled() {
        if (splashAdIsEnabled != AD_ENABLED && splashAdIsEnabled != AD_DISABLED) {
            return AD_DISABLED;
        }
        return splashAdIsEnabled;
    }

    /**
     * -1 is checked first because it lies outside 1 to 99 and would otherwise fall to the default.
     * For example, 150 returns 0, while -1 returns -1.
     */
    public int getSplashAdMaxDisplayTimes() {
        if (splashAdMaxDisplayTimes == AD_DISPLAY_TIMES_NO_LIMIT) {
            return AD_DISPLAY_TIMES_NO_LIMIT;
        }

        if (splashAdMaxDisplayTimes >= AD_DISPLAY_TIMES_MIN
                && splashAdMaxDisplayTimes <= AD_DISPLAY_TIMES_MAX) {
            return splashAdMaxDisplayTimes;
        }
        return AD_DISPLAY_TIMES_DEFAULT;
    }

    /**
     * Range is 60,000 to 36,000,000 ms. For example, a configured "0" minutes, stored as 0,
     * returns 600,000 ms.
     */
    public int getSplashAdPreloadRefreshInterval() {
        if (splashAdPreloadRefreshInterval >= AD_PRELOAD_REFRESH_INTERVAL_MIN
                && splashAdPreloadRefreshInterval <= AD_PRELOAD_REFRESH_INTERVAL_MAX) {
            return splashAdPreloadRefreshInterval;
        }
        return AD_PRELOAD_REFRESH_INTERVAL_DEFAULT_MILLISECOND;
    }

    public String getSplashAdSlotId() {
        return splashAdSlotId;
    }

    public String getSplashDspId() {
        return splashDspId;
    }

    public boolean isAdEnabled() {
        return false;
    }

    /**
     * Reads the raw field, so only a stored -1 gives true.
     */
    public boolean isAdMaxDisplayTimesNoLimit() {
        return splashAdMaxDisplayTimes == AD_DISPLAY_TIMES_NO_LIMIT;
    }

    public boolean isHotStartEnabled() {
        return splashAdDisplaySwitchForHotStart == AD_DISPLAY_SWITCH_FOR_HOT_START_OPEN;
    }

    /**
     * Requires isAdEnabled and tests the raw threshold rather than the getter, so a nonzero
     * out-of-range value such as 150 still counts here.
     */
    public boolean isPreloadEnabled() {
        return isAdEnabled() && splashAdDailyPreloadThreshold != 0;
    }

    public void setSplashAdCpIdCode(String splashAdCpIdCode) {
        this.splashAdCpIdCode = splashAdCpIdCode;
    }

    public void setSplashAdDailyPreloadThreshold(int splashAdDailyPreloadThreshold) {
        this.splashAdDailyPreloadThreshold = splashAdDailyPreloadThreshold;
    }

    public void setSplashAdDisplayInterval(int splashAdDisplayInterval) {
        this.splashAdDisplayInterval = splashAdDisplayInterval;
    }

    public void setSplashAdDisplayIntervalFromLastAd(int splashAdDisplayIntervalFromLastAd) {
        this.splashAdDisplayIntervalFromLastAd = splashAdDisplayIntervalFromLastAd;
    }

    public void setSplashAdDisplaySwitchForHotStart(int splashAdDisplaySwitchForHotStart) {
        this.splashAdDisplaySwitchForHotStart = splashAdDisplaySwitchForHotStart;
    }

    public void setSplashAdIsEnabled(int splashAdIsEnabled) {
        this.splashAdIsEnabled = splashAdIsEnabled;
    }

    public void setSplashAdMaxDisplayTimes(int splashAdMaxDisplayTimes) {
        this.splashAdMaxDisplayTimes = splashAdMaxDisplayTimes;
    }

    public void setSplashAdPreloadRefreshInterval(int splashAdPreloadRefreshInterval) {
        this.splashAdPreloadRefreshInterval = splashAdPreloadRefreshInterval;
    }

    public void setSplashAdSlotId(String splashAdSlotId) {
        this.splashAdSlotId = splashAdSlotId;
    }

    public void setSplashDspId(String splashDspId) {
        this.splashDspId = splashDspId;
    }

}
