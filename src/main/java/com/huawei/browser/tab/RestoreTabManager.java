package com.huawei.browser.tab;

import androidx.annotation.NonNull;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * RestoreTabManager
 */
public class RestoreTabManager {
    /**
     * ACTION_NONE
     */
    public static final int ACTION_NONE = 0;

    /**
     * ACTION_EXPOSE_BY_INTERVAL
     */
    public static final int ACTION_EXPOSE_BY_INTERVAL = 1;

    /**
     * ACTION_EXPOSE_BY_GROWTH
     */
    public static final int ACTION_EXPOSE_BY_GROWTH = 2;

    /**
     * constant DAYS_WEEK
     */
    public static final int DAYS_WEEK = 7;

    /**
     * constant DAYS_HALF_MONTH
     */
    public static final int DAYS_HALF_MONTH = 15;

    /**
     * constant DAYS_MONTH
     */
    public static final int DAYS_MONTH = 30;

    /**
     * CYCLE_TYPE_SHORT
     */
    public static final int CYCLE_TYPE_SHORT = 0;

    /**
     * CYCLE_TYPE_MEDIUM
     */
    public static final int CYCLE_TYPE_MEDIUM = 1;

    /**
     * milliseconds per minute
     */
    private static final long MILLIS_PER_MINUTE = 60 * 1000;

    /**
     * milliseconds per second
     */
    private static final long MILLIS_PER_SECOND = 1000;

    /**
     * milliseconds per day
     */
    private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;

    /**
     * The constant TAG.
     */
    private static final String TAG = "RestoreTabManager";

    /**
     * The constant WEB_PAGE_RENEW_TIME_KEY.
     */
    private static final String WEB_PAGE_RENEW_TIME_KEY = "WebPageRenewTime";

    /**
     * The constant WEB_RENEW_MIN.
     */
    private static final int WEB_RENEW_MIN = 1;

    /**
     * The constant WEB_RENEW_MAX.
     */
    private static final int WEB_RENEW_MAX = 9999;

    /**
     * The constant WEB_PAGE_OUTDATE_TIME_KEY.
     */
    private static final String WEB_PAGE_OUTDATE_TIME_KEY = "WebPageOutdateTime";

    /**
     * The constant OUTDATE_MIN.
     */
    private static final int OUTDATE_MIN = 1;

    /**
     * The constant OUTDATE_MAX.
     */
    private static final int OUTDATE_MAX = 9999;

    /**
     * The constant MIN_TAB_NUM_TO_CLOSE_KEY.
     */
    private static final String MIN_TAB_NUM_TO_CLOSE_KEY = "MinTabNum2CloseInRenew";

    /**
     * The constant CLOSE_TAB_MIN.
     */
    private static final int CLOSE_TAB_MIN = 1;

    /**
     * The constant CLOSE_TAB_MAX.
     */
    private static final int CLOSE_TAB_MAX = 99;

    /**
     * The constant MAX_TAB_NUM_TO_ADD_KEY.
     */
    private static final String MAX_TAB_NUM_TO_ADD_KEY = "MaxTabNum2AddInRenew";

    /**
     * The constant ADD_TAB_MIN.
     */
    private static final int ADD_TAB_MIN = 1;

    /**
     * The constant ADD_TAB_MAX.
     */
    private static final int ADD_TAB_MAX = 99;

    /**
     * The constant FEEDS_PAGE_RENEW_TIME_KEY.
     */
    private static final String FEEDS_PAGE_RENEW_TIME_KEY = "FeedsPageRenewTime";

    /**
     * The constant FEEDS_RENEW_MIN.
     */
    private static final int FEEDS_RENEW_MIN = 1;

    /**
     * The constant FEEDS_RENEW_MAX.
     */
    private static final int FEEDS_RENEW_MAX = 9999;

    /**
     * The constant INSTANCE.
     */
    private static final RestoreTabManager INSTANCE = new RestoreTabManager();

    /**
     * To prevent some unexpected condition that recording browser use time
     * before restoring tabs, these value is as a flag.
     */
    private boolean recordingBrowserUseTime = false;

    /**
     * Params that action perform when init, default action is none.
     */
    private int actionWhenInit = ACTION_NONE;

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private RestoreTabManager() {
    }

    /**
     * Get restore tab manager.
     *
     * @return the restore tab manager instance
     */
    public static RestoreTabManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reset action when init.
     */
    public void resetActionWhenInit() {
        actionWhenInit = ACTION_NONE;
    }

    /**
     * Consume at most once that action when init.
     *
     * @return the action that perform when init
     */
    public int consumeActionWhenInit() {
        // Read, then reset. A second call returns ACTION_NONE until setActionWhenInit runs again.
        int actionPerformWhenInit = actionWhenInit;
        resetActionWhenInit();
        return actionPerformWhenInit;
    }

    /**
     * Check whether current time is within FeedsPageRenewTime.
     *
     * @param lastShowTime last time Feeds Page was shown
     * @return true if current time is within FeedsPageRenewTime
     */
    public boolean isWithinFeedsRenewTime(long lastShowTime) {
        // A negative last show time always counts as within the renew time.
        if (lastShowTime < 0) {
            return true;
        }

        // When the config value is missing or out of range, the check always passes.
        if (!isFeedsRenewEnabled()) {
            return true;
        }

        // Minutes from config, 1 to 9999. Example: 30 gives a window of 1,800,000 ms.
        int renewTimeInMinutes = getFeedsPageRenewTime();

        // The product is a long, so the largest setting (9999 min = 599,940,000 ms) cannot
        // overflow.
        return (System.currentTimeMillis() - lastShowTime)
                <= (renewTimeInMinutes * MILLIS_PER_MINUTE);
    }

    /**
     * Get restore tab policy.
     *
     * @param browserLastTime the time user leave from browser
     * @return the action to perform: ACTION_NONE, ACTION_EXPOSE_BY_INTERVAL or ACTION_EXPOSE_BY_GROWTH
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    public int getRestorePolicy(long browserLastTime) {
        Logger.infoLog(TAG, "canUseNormalRestorePolicy");

        // A negative leave time never triggers any exposure.
        if (browserLastTime < 0) {
            Logger.infoLog(TAG, "browserLastTime(" + browserLastTime + ") < 0");
            return ACTION_NONE;
        }

        // With invalid config the interval check is skipped, so only the user-growth case can
        // expose the homepage.
        if (!isRestoreConfigValid()) {
            Logger.infoLog(TAG, "Tab restore config not valid");
            if (isUserGrowthExposure()) {
                Logger.infoLog(TAG, "Expose homepage by user growth scene");
                return ACTION_EXPOSE_BY_GROWTH;
            }
            return ACTION_NONE;
        }

        long currentRestoreTime = System.currentTimeMillis();
        int webPageRenewTime = getWebPageRenewTime();

        // The interval wins over user growth. Example: a renew time of 60 exposes after more than
        // 3,600,000 ms away.
        if (currentRestoreTime - browserLastTime > ((long) webPageRenewTime * MILLIS_PER_MINUTE)) {
            Logger.infoLog(TAG, "Expose homepage by force exposure interval scene");
            return ACTION_EXPOSE_BY_INTERVAL;
        } else if (isUserGrowthExposure()) {
            Logger.infoLog(TAG, "Expose homepage by user growth scene");
            return ACTION_EXPOSE_BY_GROWTH;
        }

        return ACTION_NONE;
    }

    /**
     * Set action perform when init.
     *
     * @param actionWhenInit action perform when init
     */
    public void setActionWhenInit(int actionWhenInit) {
        this.actionWhenInit = actionWhenInit;
    }

    /**
     * Decide tabState whether outdate base on the configured keep cycle.
     *
     * @param tabState which need object.
     * @return result
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    public boolean isTabStateOutdated(@NonNull TabState tabState) {
        int time = 1;
        // 0, 1 and 2 map to 7, 15 and 30 days. Any other value never marks a state as outdated.
        int cycleType = BrowserPreferenceManager.getInstance().getTabKeepCycle(time);
        long stateLastTime = tabState.getLastShowTime();

        // -1 marks a tab that was never shown, and such a tab is never outdated.
        if (stateLastTime == -1) {
            return false;
        }

        long diffTime = System.currentTimeMillis() - stateLastTime;
        int keepDayShort = DAYS_WEEK; // CYCLE_TYPE_SHORT
        int keepDayMediumUM = DAYS_HALF_MONTH;//CYCLE_TYPE_MEDIUM
        int keepDayTag = DAYS_MONTH; // cycle type 2
        int keepDay;

        switch (cycleType) {
            case CYCLE_TYPE_SHORT:
                keepDay = keepDayShort;
                break;
            case CYCLE_TYPE_MEDIUM:
                keepDay = keepDayMediumUM;
                break;
            case 2:
                keepDay = keepDayTag;
                break;
            default:
                return false;
        }
        // Computed as a long, because 30 days is 2,592,000,000 ms, which is beyond int range.
        return diffTime > keepDay * MILLIS_PER_DAY;
    }

    /**
     * start record user browser use time.
     */
    public void startRecordingBrowserUseTime() {
        Logger.infoLog(TAG, "enter startRecordBrowserUseTime");
        recordingBrowserUseTime = true;
    }

    /**
     * stop record user browser use time.
     */
    public void stopRecordingBrowserUseTime() {
        Logger.infoLog(TAG, "enter stopRecordBrowserUseTime");
        recordingBrowserUseTime = false;
    }

    /**
     * to update Browser last use time.
     *
     * @param fastCommit commit immediately or not.
     */
    public void updateBrowserLastUseTime(boolean fastCommit) {
        // Nothing is written until startRecordingBrowserUseTime runs, per the flag's rule above.
        if (!recordingBrowserUseTime) {
            Logger.warnLog(TAG, "updateBrowserLastUseTime can not update this time!");
            return;
        }
        long currentTime = System.currentTimeMillis();
        BrowserPreferenceManager.getInstance().setBrowserLastUseTime(currentTime, fastCommit);
    }

    /**
     * Check whether feeds page renew config is valid.
     *
     * @return true if feeds page renew config is valid
     */
    private boolean isFeedsRenewEnabled() {
        // getConfigValue returns -1 for a missing or out-of-range value, and otherwise at least 1.
        return getFeedsPageRenewTime() >= 0;
    }

    /**
     * Check whether auto restore tab's config is valid.
     *
     * @return true if config for tab restore is valid.
     */
    private boolean isRestoreConfigValid() {
        // All four keys must hold in-range values. One bad value turns off the interval policy.
        return getWebPageRenewTime() >= 0
                && getWebPageOutdateTime() >= 0
                && getMaxTabNumToAdd() >= 0
                && getMinTabNumToClose() >= 0;
    }

    private int getFeedsPageRenewTime() {
        return getConfigValue(FEEDS_PAGE_RENEW_TIME_KEY, FEEDS_RENEW_MIN, FEEDS_RENEW_MAX);
    }

    private int getWebPageRenewTime() {
        return getConfigValue(WEB_PAGE_RENEW_TIME_KEY, WEB_RENEW_MIN, WEB_RENEW_MAX);
    }

    private int getWebPageOutdateTime() {
        return getConfigValue(WEB_PAGE_OUTDATE_TIME_KEY, OUTDATE_MIN, OUTDATE_MAX);
    }

    private int getMaxTabNumToAdd() {
        return getConfigValue(MAX_TAB_NUM_TO_ADD_KEY, ADD_TAB_MIN, ADD_TAB_MAX);
    }

    private int getMinTabNumToClose() {
        return getConfigValue(MIN_TAB_NUM_TO_CLOSE_KEY, CLOSE_TAB_MIN, CLOSE_TAB_MAX);
    }

    private boolean isUserGrowthExposure() {
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        long currentTime = System.currentTimeMillis();
        int homepageExposureInterval = preferenceManager.getHomepageExposureInterval();
        long lastOpenMs = preferenceManager.getLatestTimeLeaveBrowser();
        // The gap is counted in whole seconds. Example: 90,500 ms becomes 90 s and exposes only if
        // the interval is below 90. The red-dot check must also pass.
        return LauncherBadgeUtil.isHideUserGrowthRedDot()
                && (currentTime - lastOpenMs) / MILLIS_PER_SECOND > homepageExposureInterval;
    }

    private int getConfigValue(String key, int minValue, int maxValue) {
        // A missing or unparseable value becomes -1.
        int value = StringUtils.parseInt(BrowserSelfCfgCache.getInstance().getValue(key), -1);

        Logger.infoLog(TAG, "getCfg key:" + key + ", value:" + value);

        // Values outside [min, max] also become -1. Example: 0 or 10000 for renew time.
        return value > maxValue || value < minValue ? -1 : value;
    }
}
