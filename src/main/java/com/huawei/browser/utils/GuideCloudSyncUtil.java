/*
 * Decides whether the cloud sync guide of type 0 (bookmark preferences) or type 1 (history
 * preferences) may show, and records each show as a per-type count and last-show timestamp in
 * BrowserPreferenceManager. shouldShowGuide reads the pop switch and round settings from a JSON
 * value in BrowserSelfCfgCache, falling back to built-in defaults, and shouldPop then compares the
 * stored count and elapsed time against them. Nothing here raises the count except recordPop, so
 * callers must call it after a guide actually shows. Older records kept one shared count and
 * timestamp, and the first read of either per-type value copies them into both types.
 */
package com.huawei.browser.utils;

import android.text.TextUtils;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.configserver.model.CloudSyncCloudConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.GsonUtils;

/**
 * Decides how often the cloud sync guide may pop up.
 *
 */
public class GuideCloudSyncUtil {
    private static final String TAG = "GuideCloudSyncUtil";

    private static final String CLOUD_CONFIG_KEY = "CloudSyncCloudConfig";

    /**
     * Defaults apply when the config is absent or unparsable: guide enabled, three pops in each
     * later round, 7 days between pops in the second round and 30 days in the third.
     */
    private static final int DEFAULT_POP_SWITCH = 1;

    private static final int DEFAULT_SECOND_ROUND_POP_TIMES = 3;

    private static final int DEFAULT_THIRD_ROUND_POP_TIMES = 3;

    private static final int DEFAULT_SECOND_ROUND_INTERVAL_DAYS = 7;

    private static final int DEFAULT_THIRD_ROUND_INTERVAL_DAYS = 30;

    private static final long MILLIS_PER_DAY = 86400000L;

    /**
     * Caps the stored count so repeated recordPop calls cannot grow it without bound.
     */
    private static final int MAX_POP_COUNT = 10000;

    /**
     * Zeroing both count and timestamp means the next shouldPop sees a count of 0 and allows the
     * guide at once. Unknown types only log.
     */
    public static void resetPopRecord(int type) {
        switch (type) {
            case 0:
                setLastPopTime(0, 0L);
                setPopTimes(0, 0);
                break;
            case 1:
                setLastPopTime(1, 0L);
                setPopTimes(1, 0);
                break;
            default:
                Logger.infoLog(TAG, "unknown type");
        }
    }

    private static long getLastPopTime(int type) {
        // Migration runs lazily before the first read, so per-type values start from the legacy
        // shared record rather than from zero.
        if (!BrowserPreferenceManager.getInstance().isGuideCloudMigrated()) {
            migrateLegacyRecords();
        }
        switch (type) {
            case 0:
                return BrowserPreferenceManager.getInstance().getBookmarkGuideCloudClosePopTimeStamp();
            case 1:
                return BrowserPreferenceManager.getInstance().getHistoryGuideCloudClosePopTimeStamp();
            default:
                Logger.errorLog(TAG, "unknown type");
                return 0L;
        }
    }

    private static int getPopTimes(int type) {
        if (!BrowserPreferenceManager.getInstance().isGuideCloudMigrated()) {
            migrateLegacyRecords();
        }
        switch (type) {
            case 0:
                return BrowserPreferenceManager.getInstance().getBookmarkGuideCloudClosePopTimes();
            case 1:
                return BrowserPreferenceManager.getInstance().getHistoryGuideCloudClosePopTimes();
            default:
                Logger.errorLog(TAG, "unknown type");
                return 0;
        }
    }

    private static CloudSyncCloudConfig getCloudSyncConfig() {
        String cloudSyncConfigStr = BrowserSelfCfgCache.getInstance().getValue(CLOUD_CONFIG_KEY);
        // The config is reread and parsed on every check, so a newly cached value applies to the
        // next call.
        if (TextUtils.isEmpty(cloudSyncConfigStr)) {
            Logger.infoLog(TAG, "cloudSyncCloudConfig not set!");
            return new CloudSyncCloudConfig(
                    DEFAULT_POP_SWITCH,
                    DEFAULT_SECOND_ROUND_POP_TIMES,
                    DEFAULT_THIRD_ROUND_POP_TIMES,
                    DEFAULT_SECOND_ROUND_INTERVAL_DAYS,
                    DEFAULT_THIRD_ROUND_INTERVAL_DAYS);
        }
        CloudSyncCloudConfig cloudSyncCloudConfig =
                GsonUtils.instance().fromJson(cloudSyncConfigStr, CloudSyncCloudConfig.class);
        if (cloudSyncCloudConfig == null) {
            Logger.warnLog(TAG, "cloudSyncCloudConfig parse error!");
            cloudSyncCloudConfig = new CloudSyncCloudConfig(
                    DEFAULT_POP_SWITCH,
                    DEFAULT_SECOND_ROUND_POP_TIMES,
                    DEFAULT_THIRD_ROUND_POP_TIMES,
                    DEFAULT_SECOND_ROUND_INTERVAL_DAYS,
                    DEFAULT_THIRD_ROUND_INTERVAL_DAYS);
        }
        return cloudSyncCloudConfig;
    }

    private static boolean shouldPop(int type) {
        int popTimes = getPopTimes(type);
        // A type never shown yet (count 0) shows immediately, without consulting config or
        // timestamps.
        if (popTimes <= 0) {
            return true;
        }

        CloudSyncCloudConfig config = getCloudSyncConfig();
        int secondRoundPopTimes = config.getSecondRoundPopTimes();
        int thirdRoundPopTimes = config.getThirdRoundPopTimes();
        int tipTimeInterval;

        long lastPopTime = getLastPopTime(type);
        // Worked example with the defaults (3 and 3): counts 1 to 3 wait 7 days since the last
        // pop, counts 4 to 6 wait 30 days, and from count 7 on the guide stays hidden until reset.
        if (popTimes < (secondRoundPopTimes + 1)) {
            tipTimeInterval = config.getSecondRoundTipTimeInterval();
        } else if (popTimes < (secondRoundPopTimes + thirdRoundPopTimes + 1)) {
            tipTimeInterval = config.getThirdRoundTipTimeInterval();
        } else {
            return false;
        }

        // An interval of zero or less blocks the guide. Otherwise the int day count times the long
        // constant is computed in long; for example, 30 days is 2,592,000,000 ms, which is beyond
        // int range.
        return tipTimeInterval > 0
                && System.currentTimeMillis() - lastPopTime >= tipTimeInterval * MILLIS_PER_DAY;
    }

    /**
     * shouldShowGuide
     *
     * @param type guide type, 0 or 1
     * @return boolean
     */
    public static boolean shouldShowGuide(int type) {
        CloudSyncCloudConfig config = getCloudSyncConfig();

        // A switched-off config clears both types' records, so switching it back on restarts each
        // guide from its first pop.
        if (config.getPopSwitch() == 0) {
            resetPopRecord(0);
            resetPopRecord(1);
            return false;
        }

        return shouldPop(type);
    }

    /**
     * Runs once: the migrated flag set at the end stops later reads from overwriting per-type
     * values with the legacy ones.
     */
    private static void migrateLegacyRecords() {
        int legacyTimes = BrowserPreferenceManager.getInstance().getGuideCloudClosePopTimes();
        BrowserPreferenceManager.getInstance().setBookmarkGuideCloudClosePopTimes(legacyTimes);
        BrowserPreferenceManager.getInstance().setHistoryGuideCloudClosePopTimes(legacyTimes);

        long legacyTimestamp = BrowserPreferenceManager.getInstance().getGuideCloudClosePopTimeStamp();
        BrowserPreferenceManager.getInstance().setBookmarkGuideCloudClosePopTimeStamp(legacyTimestamp);
        BrowserPreferenceManager.getInstance().setHistoryGuideCloudClosePopTimeStamp(legacyTimestamp);

        BrowserPreferenceManager.getInstance().setGuideCloseCloudMigrated(true);
    }

    private static void setLastPopTime(int type, long timeStamp) {
        switch (type) {
            case 0:
                BrowserPreferenceManager.getInstance().setBookmarkGuideCloudClosePopTimeStamp(timeStamp);
                break;
            case 1:
                BrowserPreferenceManager.getInstance().setHistoryGuideCloudClosePopTimeStamp(timeStamp);
                break;
            default:
                Logger.errorLog(TAG, "unknown type");
        }
    }

    private static void setPopTimes(int type, int times) {
        switch (type) {
            case 0:
                BrowserPreferenceManager.getInstance().setBookmarkGuideCloudClosePopTimes(times);
                break;
            case 1:
                BrowserPreferenceManager.getInstance().setHistoryGuideCloudClosePopTimes(times);
                break;
            default:
                Logger.errorLog(TAG, "unknown type");
        }
    }

    /**
     * recordPop
     *
     * @param type guide type, 0 or 1
     * @param timeStamp time of this pop
     */
    public static void recordPop(int type, long timeStamp) {
        // Reading the count goes through getPopTimes, so an unmigrated install is migrated here
        // before the increment.
        setLastPopTime(type, timeStamp);
        int currentPopTimes = getPopTimes(type);
        int maxTimes = MAX_POP_COUNT;
        // Once the count reaches MAX_POP_COUNT it stays there, while the timestamp still updates.
        if (currentPopTimes < maxTimes) {
            int newPopTimes = currentPopTimes + 1;
            setPopTimes(type, newPopTimes);
        }
    }
}
