/*
 * Builds splash-ad settings from a config-server response and hands them back with range checks.
 * parseFromResponse starts from a fresh instance holding the field defaults and sets fields by
 * item name, so anything the server omits keeps its default and a repeated name ends with its last
 * value. Interval values are converted to milliseconds while parsing, except the hot-start
 * interval, which stays in seconds until read. Most numeric getters swap an out-of-range value for
 * a fixed default. isSplashAdAvailable combines the mode-specific global switch with the ids
 * needed to request an ad.
 */
package com.huawei.browser.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.OpenAdConfigResponse;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class SplashAdConfig {
    /**
     * Boolean switches in parseFromResponse turn on only when the value matches ENABLED_STRING, so
     * values like "true" or "01" leave them off.
     */
    public static final String DISABLED_STRING = "0";
    public static final String ENABLED_STRING = "1";
    public static final int MODE_ENABLED = 1;
    public static final int MODE_DISABLED = 0;
    /**
     * Ten minutes: 10 × 60 × 1000 = 600,000 ms, used as both the field's starting value and the
     * fallback of getSplashAdPreloadRefreshIntervalMillis.
     */
    public static final int DEFAULT_PRELOAD_REFRESH_MILLIS = 10 * 60 * 1000;

    private static final String LOG_TAG = "OpenAdConfigData";

    /**
     * Item names as they appear in the response body; parseFromResponse compares each item's name
     * to these with TextUtils.equals, so an item with a null name matches none of them.
     */
    private static final String KEY_SPLASH_AD_IS_ENABLED = "SplashAdIsEnabledV2";
    private static final String KEY_SPLASH_AD_CP_ID_CODE = "SplashAdCpIdCode";
    private static final String KEY_SPLASH_AD_SLOT_ID = "SplashAdSlotID";
    private static final String KEY_SPLASH_AD_DISPLAY_INTERVAL = "SplashAdDisplayIntervalV2";
    private static final String KEY_SPLASH_AD_MAX_DISPLAY_TIMES = "SplashAdMaxDisplayTimes";
    private static final String KEY_SPLASH_AD_DSP_ID = "SplashAdDspID";
    private static final String KEY_PRELOAD_REFRESH_INTERVAL = "SplashAdPreloadRefreshInterval";
    private static final String KEY_DAILY_PRELOAD_THRESHOLD = "SplashAdDailyPreloadThreshold";
    private static final String KEY_DISPLAY_INTERVAL_FROM_LAST_AD = "SplashAdDisplayIntervalFromLastAd";
    private static final String KEY_DISPLAY_SWITCH_FOR_HOT_START = "SplashAdDisplaySwitchForHotStart";
    private static final String KEY_SPLASH_DISPLAY_INTERVAL_4_HOT_START = "SplashDisplayInterval4HotStart";
    private static final String KEY_SPIRITUAL_EYES_COLD_START_AD_ENABLE = "SpiritualEyesColdStartAdEnable";
    private static final String KEY_SPDT_TRACE_ENABLE = "spdtTraceEnable";
    private static final String KEY_SPLASH_AD_GLOBAL_ENABLED = "splashAdGlobalEnabled";
    private static final String KEY_TEENS_SPLASH_AD_GLOBAL_ENABLE = "TeensSplashAdGlobalEnable";
    private static final String KEY_SPLASH_AD_MAX_WAITING_TIME = "splashAdMaxWaitingTime";
    private static final String KEY_HOT_START_SPLASH_AD_SLOT_ID = "hotStartSplashAdSlotID";
    private static final String KEY_PPS_SDK_PRELOAD_ENABLE = "ppsSdkPreloadEnable";

    private static final String KEY_URL_PULL_UP_COLD_START_AD_ENABLE = "urlPullUpColdStartAdEnable";
    private static final String KEY_SHORTCUT_PULL_UP_COLD_START_AD_ENABLE = "shortcutPullUpColdStartAdEnable";
    private static final String KEY_PUSH_PULL_UP_COLD_START_AD_ENABLE = "pushPullUpColdStartAdEnable";
    private static final String KEY_URL_PULL_UP_HOT_START_AD_ENABLE = "urlPullUpHotStartAdEnable";
    private static final String KEY_SHORTCUT_PULL_UP_HOT_START_AD_ENABLE = "shortcutPullUpHotStartAdEnable";
    private static final String KEY_PUSH_PULL_UP_HOT_START_AD_ENABLE = "pushPullUpHotStartAdEnable";

    private static final String KEY_DESKTOP_COLD_START_HOMEPAGE_DELAY_ENABLE =
            "desktopColdStartHomepageDelayEnable";
    private static final String KEY_URL_PULL_UP_COLD_START_HOMEPAGE_DELAY_ENABLE =
            "urlPullUpColdStartHomepageDelayEnable";
    private static final String KEY_SHORTCUT_PULL_UP_COLD_START_HOMEPAGE_DELAY_ENABLE =
            "shortcutPullUpColdStartHomepageDelayEnable";
    private static final String KEY_PUSH_PULL_UP_COLD_START_HOMEPAGE_DELAY_ENABLE =
            "pushPullUpColdStartHomepageDelayEnable";

    private static final String KEY_DESKTOP_PULL_UP_SPLASH_AD_SLOT_ID = "desktopPullUpSplashAdSlotID";
    private static final String KEY_URL_PULL_UP_SPLASH_AD_SLOT_ID = "urlPullUpSplashAdSlotID";
    private static final String KEY_SHORTCUT_PULL_UP_SPLASH_AD_SLOT_ID = "shortcutPullUpSplashAdSlotID";
    private static final String KEY_PUSH_PULL_UP_SPLASH_AD_SLOT_ID = "pushPullUpSplashAdSlotID";

    private static final int DEFAULT_ENABLED = 1;
    /**
     * In the server's unit, seconds; parsing multiplies it by MILLIS_PER_SECOND, giving 10,000,
     * the same as DEFAULT_DISPLAY_INTERVAL_LAST_AD_MILLIS.
     */
    private static final int DEFAULT_DISPLAY_INTERVAL_SECONDS = 10;
    private static final int DEFAULT_DISPLAY_INTERVAL_LAST_AD_MILLIS = 10 * 1000;
    private static final int DEFAULT_MIN_DISPLAY_TIMES = 1;
    private static final int DEFAULT_SPIRITUAL_EYES_ENABLE = 0;
    private static final int DEFAULT_DAILY_PRELOAD_THRESHOLD = 15;
    /**
     * 15 × 60 = 900 seconds, kept in seconds like the hot-start interval field.
     */
    private static final long DEFAULT_HOT_START_INTERVAL_SECONDS = 15 * 60L;
    /**
     * In the server's unit, minutes; parsing multiplies it by MILLIS_PER_MINUTE, giving 600,000,
     * the same as DEFAULT_PRELOAD_REFRESH_MILLIS.
     */
    private static final int DEFAULT_PRELOAD_REFRESH_MINUTES = 10;

    private static final int DEFAULT_DISABLED = 0;
    /**
     * Inclusive bounds used by the getters below; a value outside its range makes the getter
     * return its default rather than the stored value.
     */
    private static final int MAX_DISPLAY_INTERVAL_COUNT = 7;
    private static final int MIN_DISPLAY_INTERVAL_COUNT = 0;
    private static final int MIN_PRELOAD_REFRESH_MILLIS = 60 * 1000;
    /**
     * 10 hours = 36,000,000 ms, which fits in an int (limit 2,147,483,647).
     */
    private static final int MAX_PRELOAD_REFRESH_MILLIS = 10 * 60 * 60 * 1000;
    private static final int MILLIS_PER_MINUTE = 60 * 1000;
    private static final int MAX_DAILY_PRELOAD_THRESHOLD = 99;
    private static final int MILLIS_PER_SECOND = 1000;
    private static final int YES_VALUE = 1;
    private static final int MIN_FLAG_VALUE = 1;
    private static final int MAX_DISPLAY_TIMES_LIMIT = 99;
    private static final int MIN_DISPLAY_TIMES_LIMIT = 1;
    /**
     * The only value outside [1, 99] that getSplashAdMaxDisplayTimes returns unchanged.
     */
    private static final int UNLIMITED_DISPLAY_TIMES = -1;
    private static final int DEFAULT_DISPLAY_TIMES = 1;
    private static final int ZERO_VALUE = 0;
    private static final int ENABLED_VALUE = 1;
    private static final int DISABLED_VALUE = 0;
    /**
     * 12 hours = 43,200 seconds.
     */
    private static final long MAX_HOT_START_INTERVAL_SECONDS = 12 * 60 * 60L;
    /**
     * 24 hours = 86,400,000 ms.
     */
    private static final int MAX_DISPLAY_INTERVAL_LAST_AD_MILLIS = 24 * 60 * 60 * 1000;
    private static final int MIN_DISPLAY_INTERVAL_LAST_AD_MILLIS = 10 * 1000;
    public static final int HOT_START_SWITCH_ON = 1;
    public static final int HOT_START_SWITCH_OFF = 0;

    @Nullable
    private String desktopPullUpSplashAdSlotId;

    /**
     * Raw server value; getSplashAdIsEnabled reduces anything other than 0 or 1 to 0.
     */
    private int splashAdIsEnabled = DEFAULT_DISABLED;

    /**
     * Starts at 1, the same value getSplashAdDisplayInterval returns for out-of-range input.
     */
    private int splashAdDisplayInterval = DEFAULT_MIN_DISPLAY_TIMES;

    private int splashAdMaxDisplayTimes = DEFAULT_MIN_DISPLAY_TIMES;

    /**
     * Milliseconds: parseFromResponse converts the server's minutes before storing.
     */
    private int splashAdPreloadRefreshInterval = DEFAULT_PRELOAD_REFRESH_MILLIS;

    /**
     * The raw value, not the clamped getter, decides isSplashAdPreloadNeeded.
     */
    private int splashAdDailyPreloadThreshold = DEFAULT_DAILY_PRELOAD_THRESHOLD;

    /**
     * Milliseconds, converted from the server's seconds while parsing.
     */
    private int splashAdDisplayIntervalFromLastAd = DEFAULT_DISPLAY_INTERVAL_LAST_AD_MILLIS;

    private int splashAdDisplaySwitchForHotStart = HOT_START_SWITCH_OFF;

    /**
     * Seconds, unlike the other intervals; getSplashDisplayInterval4HotStartMillis converts on
     * read.
     */
    private long splashDisplayInterval4HotStart = DEFAULT_HOT_START_INTERVAL_SECONDS;

    private int spiritualEyesColdStartAdEnable = DEFAULT_SPIRITUAL_EYES_ENABLE;

    private int spdtTraceEnable = 0;

    private int splashAdMaxWaitingTime = ZERO_VALUE;

    @Nullable
    private String splashAdCpIdCode = null;

    @Nullable
    private String splashDspId = null;

    @Nullable
    private String splashAdSlotId = null;

    private boolean splashAdGlobalEnabled = false;

    private boolean teensSplashAdGlobalEnable = false;

    private boolean pushPullUpColdStartAdEnable = false;

    private boolean shortcutPullUpColdStartAdEnable = false;

    private boolean urlPullUpColdStartAdEnable = false;

    private boolean pushPullUpHotStartAdEnable = false;

    private boolean shortcutPullUpHotStartAdEnable = false;

    private boolean urlPullUpHotStartAdEnable = false;

    private boolean desktopColdStartHomepageDelayEnable = false;

    /**
     * getEffectiveHotStartSlotId uses this field only when StringUtils.isNotEmpty accepts it, and
     * splashAdSlotId otherwise.
     */
    @Nullable
    private String hotStartSplashAdSlotId = "";

    private int ppsSdkPreloadEnable = 0;

    private boolean urlPullUpColdStartHomepageDelayEnable = false;

    private boolean shortcutPullUpColdStartHomepageDelayEnable = false;

    private boolean pushPullUpColdStartHomepageDelayEnable = false;

    @Nullable
    private String urlPullUpSplashAdSlotId;

    @Nullable
    private String shortcutPullUpSplashAdSlotId;

    @Nullable
    private String pushPullUpSplashAdSlotId;

    /**
     * Reads AccountModeUtil.isYouthModeActive() on every call, so the answer can change while this
     * object lives if the account mode changes.
     */
    private boolean isSplashAdEnabledForMode() {
        return AccountModeUtil.isYouthModeActive() ? teensSplashAdGlobalEnable
                : splashAdGlobalEnabled;
    }

    /**
     * Returns null only to fit the Function<Item, Object> type of the lookup map; the useful work
     * is the setter call, with 0 as the parse default.
     */
    private static Object applyPpsSdkPreloadEnable(SplashAdConfig splashAdConfig,
            OpenAdConfigResponse.Item item) {
        splashAdConfig.setPpsSdkPreloadEnable(StringUtils.parseInt(item.getValue(), ZERO_VALUE));
        return null;
    }

    /**
     * Returns null when the body is null or empty, so callers must handle a missing config.
     * Otherwise the result is never null, even if no item matched, in which case every field keeps
     * its declared default.
     */
    @Nullable
    public static SplashAdConfig parseFromResponse(@NonNull OpenAdConfigResponse response) {
        List<OpenAdConfigResponse.Item> body = response.getBody();
        if (body == null || ArrayUtils.isEmpty(body)) {
            Logger.infoLog(LOG_TAG, "body is empty");
            return null;
        }

        SplashAdConfig splashAdConfig = new SplashAdConfig();
        // Fallback lookup for names the if-chain does not cover; only the PPS preload key is
        // registered. The lambda captures splashAdConfig, so the map can only be built after the
        // instance exists.
        Map<String, Function<OpenAdConfigResponse.Item, Object>> functionMap = new HashMap<>();
        Function<OpenAdConfigResponse.Item, Object> ppsSdkPreloadConfig =
                item -> applyPpsSdkPreloadEnable(splashAdConfig, item);
        functionMap.put(KEY_PPS_SDK_PRELOAD_ENABLE, ppsSdkPreloadConfig);

        for (OpenAdConfigResponse.Item item : body) {
            // A null entry is skipped instead of failing the whole parse.
            if (item == null) {
                continue;
            }
            // Each matching branch calls its setter again, so when a name appears twice the later
            // item wins.
            if (TextUtils.equals(KEY_SPLASH_AD_IS_ENABLED, item.getName())) {
                splashAdConfig.setSplashAdIsEnabled(
                        StringUtils.parseInt(item.getValue(), DEFAULT_DISABLED));
            } else if (TextUtils.equals(KEY_SPLASH_AD_CP_ID_CODE, item.getName())) {
                splashAdConfig.setSplashAdCpIdCode(item.getValue());
            } else if (TextUtils.equals(KEY_SPLASH_AD_SLOT_ID, item.getName())) {
                splashAdConfig.setSplashAdSlotId(item.getValue());
            } else if (TextUtils.equals(KEY_SPLASH_AD_DISPLAY_INTERVAL, item.getName())) {
                splashAdConfig.setSplashAdDisplayInterval(
                        StringUtils.parseInt(item.getValue(), DEFAULT_MIN_DISPLAY_TIMES));
            } else if (TextUtils.equals(KEY_SPLASH_AD_MAX_DISPLAY_TIMES, item.getName())) {
                splashAdConfig.setSplashAdMaxDisplayTimes(
                        StringUtils.parseInt(item.getValue(), DEFAULT_MIN_DISPLAY_TIMES));
            } else if (TextUtils.equals(KEY_SPLASH_AD_DSP_ID, item.getName())) {
                splashAdConfig.setSplashDspId(item.getValue());
            } else if (TextUtils.equals(KEY_PRELOAD_REFRESH_INTERVAL, item.getName())) {
                // Minutes to milliseconds: "30" gives 1,800,000. A count above 35,791 minutes
                // overflows the int product and wraps; the getter then returns 600,000 whenever
                // the wrapped number falls outside its range.
                splashAdConfig.setSplashAdPreloadRefreshInterval(
                        StringUtils.parseInt(item.getValue(), DEFAULT_PRELOAD_REFRESH_MINUTES)
                                * MILLIS_PER_MINUTE);
            } else if (TextUtils.equals(KEY_DAILY_PRELOAD_THRESHOLD, item.getName())) {
                splashAdConfig.setSplashAdDailyPreloadThreshold(StringUtils.parseInt(item.getValue(),
                        DEFAULT_DAILY_PRELOAD_THRESHOLD));
            } else if (TextUtils.equals(KEY_DISPLAY_INTERVAL_FROM_LAST_AD, item.getName())) {
                // Seconds to milliseconds: "30" gives 30,000, and "5" gives 5,000, which the
                // getter later replaces with 10,000.
                splashAdConfig.setSplashAdDisplayIntervalFromLastAd(StringUtils.parseInt(
                        item.getValue(), DEFAULT_DISPLAY_INTERVAL_SECONDS) * MILLIS_PER_SECOND);
            } else if (TextUtils.equals(KEY_DISPLAY_SWITCH_FOR_HOT_START, item.getName())) {
                splashAdConfig.setSplashAdDisplaySwitchForHotStart(
                        StringUtils.parseInt(item.getValue(), HOT_START_SWITCH_OFF));
            } else if (TextUtils.equals(KEY_SPLASH_DISPLAY_INTERVAL_4_HOT_START, item.getName())) {
                // Parsed as a long and stored in seconds; the millisecond conversion waits until
                // the getter.
                splashAdConfig.setSplashDisplayInterval4HotStart(
                        StringUtils.parseLong(item.getValue(), DEFAULT_HOT_START_INTERVAL_SECONDS));
            } else if (TextUtils.equals(KEY_SPIRITUAL_EYES_COLD_START_AD_ENABLE, item.getName())) {
                splashAdConfig.setSpiritualEyesColdStartAdEnable(
                        StringUtils.parseInt(item.getValue(), DEFAULT_SPIRITUAL_EYES_ENABLE));
            } else if (TextUtils.equals(KEY_SPDT_TRACE_ENABLE, item.getName())) {
                splashAdConfig.setSpdtTraceEnable(
                        StringUtils.parseInt(item.getValue(), DISABLED_VALUE));
            } else if (TextUtils.equals(KEY_URL_PULL_UP_COLD_START_AD_ENABLE, item.getName())) {
                // Off for any value other than ENABLED_STRING, not only for "0".
                splashAdConfig.setUrlPullUpColdStartAdEnabled(
                        StringUtils.equals(item.getValue(), ENABLED_STRING));
            } else if (TextUtils.equals(KEY_SHORTCUT_PULL_UP_COLD_START_AD_ENABLE, item.getName())) {
                splashAdConfig.setShortcutPullUpColdStartAdEnabled(
                        StringUtils.equals(item.getValue(), ENABLED_STRING));
            } else if (TextUtils.equals(KEY_PUSH_PULL_UP_COLD_START_AD_ENABLE, item.getName())) {
                splashAdConfig.setPushPullUpColdStartAdEnabled(
                        StringUtils.equals(item.getValue(), ENABLED_STRING));
            } else if (TextUtils.equals(KEY_URL_PULL_UP_HOT_START_AD_ENABLE, item.getName())) {
                splashAdConfig.setUrlPullUpHotStartAdEnabled(
                        StringUtils.equals(item.getValue(), ENABLED_STRING));
            } else if (TextUtils.equals(KEY_SHORTCUT_PULL_UP_HOT_START_AD_ENABLE, item.getName())) {
                splashAdConfig.setShortcutPullUpHotStartAdEnabled(
                        StringUtils.equals(item.getValue(), ENABLED_STRING));
            } else if (TextUtils.equals(KEY_PUSH_PULL_UP_HOT_START_AD_ENABLE, item.getName())) {
                splashAdConfig.setPushPullUpHotStartAdEnabled(
                        StringUtils.equals(item.getValue(), ENABLED_STRING));
            } else if (TextUtils.equals(KEY_SPLASH_AD_GLOBAL_ENABLED, item.getName())) {
                splashAdConfig.setSplashAdGlobalEnabled(
                        StringUtils.equals(item.getValue(), ENABLED_STRING));
            } else if (TextUtils.equals(KEY_DESKTOP_COLD_START_HOMEPAGE_DELAY_ENABLE, item.getName())) {
                // Written to the field directly because this flag has no setter.
                splashAdConfig.desktopColdStartHomepageDelayEnable =
                        StringUtils.equals(item.getValue(), ENABLED_STRING);
            } else if (TextUtils.equals(KEY_HOT_START_SPLASH_AD_SLOT_ID, item.getName())) {
                // Stored as given, so a null value replaces the empty default with null.
                splashAdConfig.hotStartSplashAdSlotId = item.getValue();
            } else if (TextUtils.equals(KEY_TEENS_SPLASH_AD_GLOBAL_ENABLE, item.getName())) {
                splashAdConfig.setTeensSplashAdGlobalEnabled(
                        StringUtils.equals(item.getValue(), ENABLED_STRING));
            } else if (TextUtils.equals(KEY_URL_PULL_UP_COLD_START_HOMEPAGE_DELAY_ENABLE,
                    item.getName())) {
                splashAdConfig.setUrlPullUpColdStartHomepageDelayEnabled(
                        StringUtils.equals(item.getValue(), ENABLED_STRING));
            } else if (TextUtils.equals(KEY_SHORTCUT_PULL_UP_COLD_START_HOMEPAGE_DELAY_ENABLE,
                    item.getName())) {
                splashAdConfig.setShortcutPullUpColdStartHomepageDelayEnable(
                        StringUtils.equals(item.getValue(), ENABLED_STRING));
            } else if (TextUtils.equals(KEY_PUSH_PULL_UP_COLD_START_HOMEPAGE_DELAY_ENABLE,
                    item.getName())) {
                splashAdConfig.setPushPullUpColdStartHomepageDelayEnable(
                        StringUtils.equals(item.getValue(), ENABLED_STRING));
            } else if (TextUtils.equals(KEY_SPLASH_AD_MAX_WAITING_TIME, item.getName())) {
                splashAdConfig.setSplashAdMaxWaitingTime(
                        StringUtils.parseInt(item.getValue(), ZERO_VALUE));
            } else if (TextUtils.equals(KEY_DESKTOP_PULL_UP_SPLASH_AD_SLOT_ID, item.getName())) {
                splashAdConfig.setDesktopPullUpSplashAdSlotId(item.getValue());
            } else if (TextUtils.equals(KEY_URL_PULL_UP_SPLASH_AD_SLOT_ID, item.getName())) {
                splashAdConfig.setUrlPullUpSplashAdSlotId(item.getValue());
            } else if (TextUtils.equals(KEY_SHORTCUT_PULL_UP_SPLASH_AD_SLOT_ID, item.getName())) {
                splashAdConfig.setShortcutPullUpSplashAdSlotId(item.getValue());
            } else if (TextUtils.equals(KEY_PUSH_PULL_UP_SPLASH_AD_SLOT_ID, item.getName())) {
                splashAdConfig.setPushPullUpSplashAdSlotId(item.getValue());
            } else {
                // Names matched by none of the branches above reach this lookup; a name with no
                // mapped function is dropped without logging.
                Function<OpenAdConfigResponse.Item, Object> function =
                        functionMap.get(item.getName());
                if (function != null) {
                    function.apply(item);
                }
            }
        }

        return splashAdConfig;
    }

    public boolean isShortcutPullUpColdStartHomepageDelayEnabled() {
        return this.shortcutPullUpColdStartHomepageDelayEnable;
    }

    public boolean isSpdtTraceEnabled() {
        // True only for exactly 1; a value like 2 counts as off.
        return this.spdtTraceEnable == ENABLED_VALUE;
    }

    public boolean isSpiritualEyesColdStartAdEnabled() {
        return spiritualEyesColdStartAdEnable == YES_VALUE;
    }

    public boolean isSplashAdAvailable() {
        // Ignores splashAdIsEnabled, which callers read separately through isSplashAdEnabledFlagOn
        // or getSplashAdIsEnabled. An empty or null DSP id, CP id code or slot id makes this
        // false.
        return isSplashAdEnabledForMode() && !TextUtils.isEmpty(splashDspId)
                && !TextUtils.isEmpty(splashAdCpIdCode) && !TextUtils.isEmpty(splashAdSlotId);
    }

    public boolean isPushPullUpColdStartAdEnabled() {
        return this.pushPullUpColdStartAdEnable;
    }

    public boolean isPushPullUpHotStartAdEnabled() {
        return this.pushPullUpHotStartAdEnable;
    }

    public boolean isShortcutPullUpColdStartAdEnabled() {
        return this.shortcutPullUpColdStartAdEnable;
    }

    public boolean isShortcutPullUpHotStartAdEnabled() {
        return this.shortcutPullUpHotStartAdEnable;
    }

    public boolean isUrlPullUpColdStartAdEnabled() {
        return this.urlPullUpColdStartAdEnable;
    }

    public boolean isUrlPullUpHotStartAdEnabled() {
        return this.urlPullUpHotStartAdEnable;
    }

    public boolean isUrlPullUpColdStartHomepageDelayEnabled() {
        return this.urlPullUpColdStartHomepageDelayEnable;
    }

    public void setDesktopPullUpSplashAdSlotId(@Nullable String desktopPullUpSplashAdSlotId) {
        this.desktopPullUpSplashAdSlotId = desktopPullUpSplashAdSlotId;
    }

    public void setPpsSdkPreloadEnable(int ppsSdkPreloadEnable) {
        this.ppsSdkPreloadEnable = ppsSdkPreloadEnable;
    }

    public void setPushPullUpColdStartHomepageDelayEnable(boolean pushPullUpColdStartHomepageDelay) {
        this.pushPullUpColdStartHomepageDelayEnable = pushPullUpColdStartHomepageDelay;
    }

    public void setPushPullUpSplashAdSlotId(@Nullable String pushPullUpSplashAdSlotId) {
        this.pushPullUpSplashAdSlotId = pushPullUpSplashAdSlotId;
    }

    public void setShortcutPullUpColdStartHomepageDelayEnable(boolean shortcutPullUpHomepageDelay) {
        this.shortcutPullUpColdStartHomepageDelayEnable = shortcutPullUpHomepageDelay;
    }

    public void setShortcutPullUpSplashAdSlotId(@Nullable String shortcutPullUpSplashAdSlotId) {
        this.shortcutPullUpSplashAdSlotId = shortcutPullUpSplashAdSlotId;
    }

    public void setSpdtTraceEnable(int spdtTraceEnable) {
        this.spdtTraceEnable = spdtTraceEnable;
    }

    public void setSpiritualEyesColdStartAdEnable(int spiritualEyesColdStartAdEnable) {
        this.spiritualEyesColdStartAdEnable = spiritualEyesColdStartAdEnable;
    }

    public void setSplashAdCpIdCode(@Nullable String splashAdCpIdCode) {
        this.splashAdCpIdCode = splashAdCpIdCode;
    }

    public void setSplashAdDailyPreloadThreshold(int splashAdDailyPreloadThreshold) {
        this.splashAdDailyPreloadThreshold = splashAdDailyPreloadThreshold;
    }

    public void setSplashAdDisplayInterval(int splashAdDisplayInterval) {
        this.splashAdDisplayInterval = splashAdDisplayInterval;
    }

    public void setSplashDisplayInterval4HotStart(long splashDisplayInterval4HotStart) {
        this.splashDisplayInterval4HotStart = splashDisplayInterval4HotStart;
    }

    public void setSplashAdDisplayIntervalFromLastAd(int splashAdDisplayIntervalFromLastAd) {
        this.splashAdDisplayIntervalFromLastAd = splashAdDisplayIntervalFromLastAd;
    }

    public void setSplashAdDisplaySwitchForHotStart(int splashAdDisplaySwitchForHotStart) {
        this.splashAdDisplaySwitchForHotStart = splashAdDisplaySwitchForHotStart;
    }

    public boolean isDesktopColdStartHomepageDelayEnabled() {
        return desktopColdStartHomepageDelayEnable;
    }

    public void setSplashAdGlobalEnabled(boolean splashAdGlobalEnabled) {
        this.splashAdGlobalEnabled = splashAdGlobalEnabled;
    }

    @Nullable
    public String getDesktopPullUpSplashAdSlotId() {
        return this.desktopPullUpSplashAdSlotId;
    }

    public void setSplashAdIsEnabled(int splashAdIsEnabled) {
        this.splashAdIsEnabled = splashAdIsEnabled;
    }

    @Nullable
    public String getEffectiveHotStartSlotId() {
        // May return null when the hot-start id is rejected and splashAdSlotId was never set.
        return StringUtils.isNotEmpty(hotStartSplashAdSlotId) ? hotStartSplashAdSlotId
                : splashAdSlotId;
    }

    public void setSplashAdMaxDisplayTimes(int splashAdMaxDisplayTimes) {
        this.splashAdMaxDisplayTimes = splashAdMaxDisplayTimes;
    }

    public int getPpsSdkPreloadEnable() {
        return ppsSdkPreloadEnable;
    }

    public void setSplashAdMaxWaitingTime(int splashAdMaxWaitingTime) {
        this.splashAdMaxWaitingTime = splashAdMaxWaitingTime;
    }

    @Nullable
    public String getPushPullUpSplashAdSlotId() {
        return this.pushPullUpSplashAdSlotId;
    }

    public void setSplashAdPreloadRefreshInterval(int splashAdPreloadRefreshInterval) {
        this.splashAdPreloadRefreshInterval = splashAdPreloadRefreshInterval;
    }

    @Nullable
    public String getShortcutPullUpSplashAdSlotId() {
        return this.shortcutPullUpSplashAdSlotId;
    }

    public void setSplashAdSlotId(@Nullable String splashAdSlotId) {
        this.splashAdSlotId = splashAdSlotId;
    }

    @Nullable
    public String getSplashAdCpIdCode() {
        return splashAdCpIdCode;
    }

    public void setSplashDspId(@Nullable String splashDspId) {
        this.splashDspId = splashDspId;
    }

    public int getSplashAdDailyPreloadThreshold() {
        // Accepts 0 to 99: 150 or -1 returns 15, while 0 returns 0.
        if (splashAdDailyPreloadThreshold < ZERO_VALUE
                || splashAdDailyPreloadThreshold > MAX_DAILY_PRELOAD_THRESHOLD) {
            return DEFAULT_DAILY_PRELOAD_THRESHOLD;
        } else {
            return splashAdDailyPreloadThreshold;
        }
    }

    public void setPushPullUpColdStartAdEnabled(boolean startByPushColdStartAdEnable) {
        this.pushPullUpColdStartAdEnable = startByPushColdStartAdEnable;
    }

    public int getSplashAdDisplayInterval() {
        // Accepts 0 to 7; 8 or -1 returns 1.
        if (splashAdDisplayInterval < MIN_DISPLAY_INTERVAL_COUNT
                || splashAdDisplayInterval > MAX_DISPLAY_INTERVAL_COUNT) {
            return DEFAULT_MIN_DISPLAY_TIMES;
        } else {
            return splashAdDisplayInterval;
        }
    }

    public void setPushPullUpHotStartAdEnabled(boolean startByPushHotStartAdEnable) {
        this.pushPullUpHotStartAdEnable = startByPushHotStartAdEnable;
    }

    public long getSplashDisplayInterval4HotStartMillis() {
        // Accepts 0 to 43,200 seconds and returns milliseconds: 600 gives 600,000, while 50,000 is
        // out of range and gives 900 seconds = 900,000 ms.
        if (splashDisplayInterval4HotStart < ZERO_VALUE
                || splashDisplayInterval4HotStart > MAX_HOT_START_INTERVAL_SECONDS) {
            return TimeUnit.SECONDS.toMillis(DEFAULT_HOT_START_INTERVAL_SECONDS);
        } else {
            return TimeUnit.SECONDS.toMillis(splashDisplayInterval4HotStart);
        }
    }

    public void setShortcutPullUpColdStartAdEnabled(boolean startByShortcutColdStartAdEnable) {
        this.shortcutPullUpColdStartAdEnable = startByShortcutColdStartAdEnable;
    }

    public int getSplashAdDisplayIntervalFromLastAd() {
        // Accepts 10,000 to 86,400,000 ms; a stored 5,000 returns 10,000.
        if (splashAdDisplayIntervalFromLastAd < MIN_DISPLAY_INTERVAL_LAST_AD_MILLIS
                || splashAdDisplayIntervalFromLastAd > MAX_DISPLAY_INTERVAL_LAST_AD_MILLIS) {
            return DEFAULT_DISPLAY_INTERVAL_LAST_AD_MILLIS;
        } else {
            return splashAdDisplayIntervalFromLastAd;
        }
    }

    public void setShortcutPullUpHotStartAdEnabled(boolean startByShortcutHotStartAdEnable) {
        this.shortcutPullUpHotStartAdEnable = startByShortcutHotStartAdEnable;
    }

    public int getSplashAdDisplaySwitchForHotStart() {
        // Returned raw, unlike the clamped getters; isSplashAdDisplaySwitchForHotStartOn tests it
        // for exactly 1.
        return splashAdDisplaySwitchForHotStart;
    }

    public void setUrlPullUpColdStartAdEnabled(boolean startByUrlColdStartAdEnable) {
        this.urlPullUpColdStartAdEnable = startByUrlColdStartAdEnable;
    }

    public int getSplashAdIsEnabled() {
        // Any value besides 0 and 1 reads as 0, e.g. 2 gives 0.
        if (splashAdIsEnabled != ENABLED_VALUE && splashAdIsEnabled != DISABLED_VALUE) {
            return DISABLED_VALUE;
        } else {
            return splashAdIsEnabled;
        }
    }

    public void setUrlPullUpHotStartAdEnabled(boolean startByUrlHotStartAdEnable) {
        this.urlPullUpHotStartAdEnable = startByUrlHotStartAdEnable;
    }

    public int getSplashAdMaxDisplayTimes() {
        // -1 is passed through as unlimited before the range check; 0 or 100 return 1, and 50
        // returns 50.
        if (splashAdMaxDisplayTimes == UNLIMITED_DISPLAY_TIMES) {
            return UNLIMITED_DISPLAY_TIMES;
        } else if (splashAdMaxDisplayTimes < MIN_DISPLAY_TIMES_LIMIT
                || splashAdMaxDisplayTimes > MAX_DISPLAY_TIMES_LIMIT) {
            return DEFAULT_DISPLAY_TIMES;
        } else {
            return splashAdMaxDisplayTimes;
        }
    }

    public void setTeensSplashAdGlobalEnabled(boolean teensSplashAdGlobalEnabled) {
        this.teensSplashAdGlobalEnable = teensSplashAdGlobalEnabled;
    }

    public int getSplashAdMaxWaitingTime() {
        // Returned unclamped and unconverted, in whatever unit the server sent.
        return this.splashAdMaxWaitingTime;
    }

    public void setUrlPullUpColdStartHomepageDelayEnabled(boolean urlPullUpHomepageDelay) {
        this.urlPullUpColdStartHomepageDelayEnable = urlPullUpHomepageDelay;
    }

    public int getSplashAdPreloadRefreshIntervalMillis() {
        // Accepts 60,000 to 36,000,000 ms; a stored 30,000 returns 600,000.
        if (splashAdPreloadRefreshInterval < MIN_PRELOAD_REFRESH_MILLIS
                || splashAdPreloadRefreshInterval > MAX_PRELOAD_REFRESH_MILLIS) {
            return DEFAULT_PRELOAD_REFRESH_MILLIS;
        } else {
            return splashAdPreloadRefreshInterval;
        }
    }

    public void setUrlPullUpSplashAdSlotId(@Nullable String urlPullUpSplashAdSlotId) {
        this.urlPullUpSplashAdSlotId = urlPullUpSplashAdSlotId;
    }

    @Nullable
    public String getSplashAdSlotId() {
        return splashAdSlotId;
    }

    @Nullable
    public String getSplashDspId() {
        return splashDspId;
    }

    @Nullable
    public String getUrlPullUpSplashAdSlotId() {
        return this.urlPullUpSplashAdSlotId;
    }

    public boolean isSplashAdMaxDisplayTimesUnlimited() {
        // Reading the raw field agrees with the getter here, because the getter passes -1 through
        // unchanged.
        return splashAdMaxDisplayTimes == UNLIMITED_DISPLAY_TIMES;
    }

    public boolean isSplashAdEnabledFlagOn() {
        // Goes through the getter, so an invalid raw value such as 5 reads as off.
        return getSplashAdIsEnabled() == MODE_ENABLED;
    }

    public boolean isSplashAdDisplaySwitchForHotStartOn() {
        return splashAdDisplaySwitchForHotStart == HOT_START_SWITCH_ON;
    }

    public boolean isPpsSdkPreloadAvailable() {
        // The raw PPS flag must be exactly 1 and isSplashAdAvailable must also hold.
        return ppsSdkPreloadEnable == MIN_FLAG_VALUE && isSplashAdAvailable();
    }

    public boolean isSplashAdPreloadNeeded() {
        // Uses the raw threshold: a stored 150 makes this true while
        // getSplashAdDailyPreloadThreshold reports 15, and only an exact 0 turns preloading off.
        return isSplashAdAvailable() && splashAdDailyPreloadThreshold != ZERO_VALUE;
    }

    public boolean isPushPullUpColdStartHomepageDelayEnabled() {
        return this.pushPullUpColdStartHomepageDelayEnable;
    }
}
