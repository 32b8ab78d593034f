/*
 * Holds the search widget's cloud-delivered settings in a lazily created singleton, and turns each
 * raw integer from a SearchWidgetConfig into a range-checked value or a boolean field. The
 * constructor loads the cached config without side effects. onConfigChanged applies a new config
 * and compares the hot-list enable flag, source and display count before and after; if any differ,
 * it submits a carousel refresh on the network executor, then pushes fresh hot-list settings and
 * asks the widget provider to refresh. The popup checks combine the package check, a config
 * switch, and the popup count and last popup time that SearchWidgetHelper stores in
 * SearchWidgetPreference.
 */
package com.huawei.browser.search.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.SearchWidgetProvider;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.SearchWidgetConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.HotListInitHelper;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.preference.SearchWidgetPreference;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.hotlist.HotLists;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

/**
 * manager for search widget config manager.
 *
 */
public class SearchWidgetConfigManager {
    /**
     * singleton instance.
     */
    @Nullable
    private static volatile SearchWidgetConfigManager instance;
    private static final String TAG = "SearchWidgetConfigManager";
    /**
     * =====================popup config========================
     */
    private static final int DEFAULT_HOMEPAGE_POPUP_INTERVAL = 30 * 24;
    /**
     * Popup intervals are in hours, because canPopup multiplies them by MILLIS_PER_HOUR; 30 * 24 *
     * 3 is 2160 hours, or 90 days.
     */
    private static final int MAX_HOMEPAGE_POPUP_INTERVAL = 30 * 24 * 3;
    private static final int MAX_POPUP_INTERVAL = 30 * 24 * 3;
    // 云控小时最小值为24小时
    private static final int MIN_POPUP_INTERVAL_HOURS = 24;
    /**
     * 3,600,000 fits in an int, but canPopup casts the interval to long before multiplying, so
     * 2160 hours gives 7,776,000,000 ms without int overflow.
     */
    private static final int MILLIS_PER_HOUR = 60 * 60 * 1000;
    private static final int DEFAULT_POPUP_INTERVAL = 30 * 24;
    /**
     * normalizePopupNumber keeps values from 1 to 998 because its upper bound is exclusive, so 999
     * itself falls back to 3.
     */
    private static final int DEFAULT_POPUP_NUMBER = 3;
    private static final int MAX_POPUP_NUMBER = 999;
    private static final int MIN_POPUP_NUMBER = 1;
    private static final int DEFAULT_ZERO = 0;
    private static final int DEFAULT_POPUP_SOURCE_FLAG = 1;

    /**
     * =====================request hot search config========================
     */
    private static final int MAX_REFRESH_INTERVAL = 1000 * 60;
    /**
     * normalizeRefreshInterval accepts 30 to 60000 inclusive and uses 360 for anything else.
     */
    private static final int MIN_REFRESH_INTERVAL = 30;
    public static final int DEFAULT_REFRESH_INTERVAL = 6 * 60;
    private static final int DEFAULT_HOT_SOURCE_FLAG = 1;
    /**
     * Fallback hot-list source when no config exists; syncHotSearchSettings pushes settings only
     * while the source equals this value.
     */
    private static final int DEFAULT_HOT_LIST_SOURCE = 80;
    /**
     * Fallbacks used by the getters when the config holds a negative display count or request
     * interval.
     */
    private static final int HOT_SEARCH_DISPLAY_NUM = 30;
    private static final int HOT_SEARCH_REQUEST_INTERVAL = 600;

    /**
     * =====================red dot ui config========================
     */
    private static final int MAX_RED_DOT_INTERVAL = 99999;
    /**
     * normalizeRedDotInterval accepts 1 to 99999 and uses 1440 otherwise.
     */
    public static final int DEFAULT_RED_DOT_INTERVAL = 24 * 60;

    /**
     * =====================UI config========================
     */
    private boolean engineIconShow = true;

    /**
     * Stored raw from the config; only the value 1 enables the homepage exposure popup.
     */
    private int homepageExposureGuideAddWidget;
    private boolean guideAddWidgetEnabled;
    private int homepageExposurePopupInterval;
    private int popupInterval;
    private int popupNumber;

    private int widgetRefreshInterval;
    private boolean hotListEnable;
    private boolean hotWordsEnable;
    private int hotListSource;
    private int hotSearchDisplayNum;
    private int hotSearchRequestInterval;
    private boolean voiceEnable;
    private boolean scanEnable;
    private int clickSearchBar;
    private boolean hotSearchEnable;
    private int redDotShowInterval;
    private boolean redDotShow;

    /**
     * Passes false so that creating the singleton never submits a widget refresh; at this point
     * the old hot-list values would only be the field defaults of false and 0.
     */
    private SearchWidgetConfigManager() {
        applyConfig(ClientDiversionUiConfigCache.getInstance().getSearchWidgetConfig(), false);
    }

    /**
     * Runs on the network executor and reads hotListSource when it runs, not when it was
     * submitted. Nothing happens unless at least one SearchWidgetProvider instance is on the home
     * screen.
     */
    private void refreshHotListWidget(boolean isHotListConfigChanged) {
        if (SearchWidgetHelper.isWidgetExist(
                AppContextHolder.getAppContext(), SearchWidgetProvider.class)) {
            SearchWidgetCarouselManager.getInstance()
                    .onConfigChanged(hotListSource, isHotListConfigChanged);
        }
    }

    /**
     * The old hot-list values are captured before any field is overwritten, because
     * tryToQueryHotList compares them with the new ones to decide whether to refresh.
     */
    private void applyConfig(@Nullable SearchWidgetConfig config, boolean needRefreshHotListWidget) {
        boolean oldHotListEnable = hotListEnable;
        int oldHotListSource = hotListSource;
        int oldHotSearchDisplayNum = hotSearchDisplayNum;
        // A null config resets every field to its default: popups and the hot list are off, the
        // source is 80, hot words and scan are on, and voice is off.
        if (config == null) {
            guideAddWidgetEnabled = false;
            popupInterval = DEFAULT_POPUP_INTERVAL;
            popupNumber = DEFAULT_POPUP_NUMBER;
            homepageExposureGuideAddWidget = DEFAULT_ZERO;
            homepageExposurePopupInterval = DEFAULT_HOMEPAGE_POPUP_INTERVAL;
            hotListEnable = false;
            hotWordsEnable = true;
            // The default of 360 lies inside the accepted range of 30 to 60000, so it passes
            // through unchanged.
            widgetRefreshInterval = normalizeRefreshInterval(DEFAULT_REFRESH_INTERVAL);
            hotListSource = DEFAULT_HOT_LIST_SOURCE;
            hotSearchDisplayNum = HOT_SEARCH_DISPLAY_NUM;
            hotSearchRequestInterval = HOT_SEARCH_REQUEST_INTERVAL;
            scanEnable = true;
            voiceEnable = false;
            clickSearchBar = 0;
            hotSearchEnable = false;
            redDotShow = false;
            redDotShowInterval = normalizeRedDotInterval(DEFAULT_RED_DOT_INTERVAL);
            if (needRefreshHotListWidget) {
                tryToQueryHotList(oldHotListEnable, oldHotListSource, oldHotSearchDisplayNum);
            }
            engineIconShow = true;
            return;
        }
        Logger.infoLog(TAG, "set config internal");
        // toBoolean maps only 1 to true, so cloud values such as 2 or -1 read as disabled.
        guideAddWidgetEnabled = toBoolean(config.getGuideAddWidget());
        popupInterval = normalizePopupInterval(config.getPopupInterval());
        popupNumber = normalizePopupNumber(config.getPopupNumber());
        homepageExposureGuideAddWidget = config.getHomepageExposureGuideAddWidget();
        homepageExposurePopupInterval =
                normalizeHomepagePopupInterval(config.getHomepageExposurePopupInterval());
        hotListEnable = toBoolean(config.isHotListEnable());
        hotWordsEnable = toBoolean(config.isHotWordsEnable());
        widgetRefreshInterval = normalizeRefreshInterval(config.getWidgetRefreshInterval());
        // These three values are stored without range checks. The display count and the request
        // interval get fallbacks in their getters for negative values, but the source is used as
        // given.
        hotListSource = config.getHotListSource();
        hotSearchDisplayNum = config.getHotSearchDisplayNum();
        hotSearchRequestInterval = config.getHotSearchRequestInterval();
        scanEnable = toBoolean(config.getScanEnable());
        engineIconShow = toBoolean(config.getEngineIconShow());
        voiceEnable = toBoolean(config.getVoiceEnable());
        clickSearchBar = config.getClickSearchBar();
        hotSearchEnable = toBoolean(config.getHotSearchEnable());
        redDotShow = toBoolean(config.getRedDotShow());
        redDotShowInterval = normalizeRedDotInterval(config.getRedDotShowInterval());
        if (needRefreshHotListWidget) {
            tryToQueryHotList(oldHotListEnable, oldHotListSource, oldHotSearchDisplayNum);
        }
    }

    private void tryToQueryHotList(
            boolean oldHotListEnable,
            int oldHotListSource,
            int oldHotSearchDisplayNum) {
        Logger.infoLog(
                TAG,
                "tryToQueryHotList, oldHotListEnable: "
                        + oldHotListEnable
                        + " newHotListEnable: "
                        + hotListEnable
                        + " oldHotListSource: "
                        + oldHotListSource
                        + " newHotListSource: "
                        + hotListSource
                        + " oldSearchDisplayNum: "
                        + oldHotSearchDisplayNum
                        + " newSearchDisplayNum: "
                        + hotSearchDisplayNum);
        // Example: old values (true, 80, 30) and new values (true, 80, 20) give only numFlag = 1,
        // so a refresh is submitted with isHotListConfigChanged false. Changing the source from 80
        // to 0 would pass true.
        int enableFlag = oldHotListEnable != hotListEnable ? 1 : 0;
        int sourceFlag = oldHotListSource != hotListSource ? 1 : 0;
        int numFlag = oldHotSearchDisplayNum != hotSearchDisplayNum ? 1 : 0;
        boolean hotListConfigChanged = true;
        if (enableFlag == 0 && sourceFlag == 0) {
            hotListConfigChanged = false;
        }
        // When nothing relevant changed, no task is submitted at all.
        if (enableFlag != 0 || sourceFlag != 0 || numFlag != 0) {
            final boolean isHotListConfigChanged = hotListConfigChanged;
            AppExecutors.getInstance()
                    .getNetworkIo()
                    .submit(() -> refreshHotListWidget(isHotListConfigChanged));
        }
    }

    /**
     * get instance.
     *
     * @return manager instance
     */
    public static SearchWidgetConfigManager getInstance() {
        // Double-checked locking relies on instance being volatile, so another thread never sees a
        // partly built manager.
        if (instance == null) {
            synchronized (SearchWidgetConfigManager.class) {
                // double-checked
                if (instance == null) {
                    instance = new SearchWidgetConfigManager();
                }
            }
        }
        return instance;
    }

    private boolean isPackageSupported() {
        // A cross-package install blocks both popup paths before any config or preference is read.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "not support");
            return false;
        }
        return true;
    }

    /**
     * popUpIntervalTime is in hours. The shared popupNumber limit applies to both popup kinds,
     * because recordAddWidgetSource increments one counter for the popup and homepage sources
     * alike.
     */
    private boolean canPopup(final int popUpIntervalTime) {
        SearchWidgetPreference preference = SearchWidgetPreference.getInstance();
        if (preference == null) {
            return false;
        }
        int newPopupNumber =
                preference.getSearchWidgetPopupNumber(DEFAULT_ZERO);
        // Example: with popupNumber 3 and a stored count of 3, the check fails here whatever the
        // elapsed time.
        if (newPopupNumber >= popupNumber) {
            Logger.infoLog(TAG, "popup number = " + newPopupNumber);
            return false;
        }
        long timeLong = preference.getSearchWidgetLastPopupTime(0L);
        long currentTime = System.currentTimeMillis();
        long popupIntervalValue = currentTime - timeLong;
        // The elapsed time must strictly exceed the interval. Example: with 720 hours, a popup 29
        // days ago gives about 2,505,600,000 ms, which is not above 2,592,000,000, so it is
        // blocked. A stored time of 0 makes the elapsed time very large.
        if (popupIntervalValue <= (long) popUpIntervalTime * MILLIS_PER_HOUR) {
            Logger.infoLog(TAG, "interval time = " + popupIntervalValue / 1000);
            return false;
        }
        return true;
    }

    public boolean isScanEnable() {
        return scanEnable;
    }

    public boolean isVoiceEnable() {
        return voiceEnable;
    }

    public boolean isHotListWidgetEnabled() {
        // Child or trial mode always disables the widget hot list. Otherwise it is on when the
        // info flow is shown or when any nonzero source is configured.
        if (HotListInitHelper.getInstance().isChildOrTrialMode()) {
            Logger.infoLog(TAG, "isInHotListInterceptionMode, not support widget hotList");
            return false;
        }
        return InfoFlowDisplayManager.getInstance().shouldShowInfoFlow() || hotListSource != 0;
    }

    /**
     * re-query these config.
     *
     * @param config client search widget config
     */
    public void onConfigChanged(@Nullable SearchWidgetConfig config) {
        // The cache's current config is the baseline; an equal new config returns before any field
        // changes. When both are null, the defaults are still applied.
        SearchWidgetConfig oldConfig =
                ClientDiversionUiConfigCache.getInstance().getSearchWidgetConfig();
        if (oldConfig != null && oldConfig.equals(config)) {
            Logger.infoLog(TAG, "widget config has not change! do not refreshWidget");
            return;
        }
        applyConfig(config, true);
        // The settings are built after applyConfig, so they already carry the new source, enable
        // flag and fallback-adjusted numbers.
        HotListInitHelper.getInstance()
                .onConfigureChanged(
                        7,
                        buildHotListSettings());
        SearchWidgetProvider.refreshWidgetInBackground();
    }

    /**
     * is homepage exposure popup allowed.
     *
     * @return if popup allowed return true, otherwise is false
     */
    public boolean isHomepageExposurePopupAllowed() {
        if (!isPackageSupported()) {
            return false;
        }
        // Checks run in order: package support, the cloud switch being exactly 1, then the count
        // and the time gap measured with the homepage interval.
        if (homepageExposureGuideAddWidget != 1) {
            Logger.infoLog(TAG, "cloud setting not support");
            return false;
        }
        if (!canPopup(homepageExposurePopupInterval)) {
            return false;
        }
        return true;
    }

    /**
     * is popup allowed.
     *
     * @return if popup allowed return true, otherwise is false
     */
    public boolean isPopupAllowed() {
        if (!isPackageSupported()) {
            return false;
        }
        if (!guideAddWidgetEnabled) {
            Logger.infoLog(TAG, "cloud setting not support");
            return false;
        }
        // Uses popupInterval, which may differ from the homepage interval while sharing the same
        // count and last popup time.
        if (!canPopup(popupInterval)) {
            return false;
        }
        return true;
    }

    /**
     * get click search bar.
     *
     * @return clickSearchBar
     */
    public int getClickSearchBar() {
        return clickSearchBar;
    }

    public int getHotListSource() {
        return hotListSource;
    }

    public int getHotSearchDisplayNum() {
        // Only negative values are replaced, so a configured 0 is returned as 0.
        if (hotSearchDisplayNum < 0) {
            return HOT_SEARCH_DISPLAY_NUM;
        }
        return hotSearchDisplayNum;
    }

    /**
     * get hot search request interval.
     *
     * @return hot search request interval
     */
    public int getHotSearchRequestInterval() {
        if (hotSearchRequestInterval < 0) {
            return HOT_SEARCH_REQUEST_INTERVAL;
        }
        return hotSearchRequestInterval;
    }

    /**
     * Builds a new settings object on every call from the current fields, applying the
     * negative-value fallbacks through the getters.
     */
    @NonNull
    public HotLists.HotListSettings buildHotListSettings() {
        HotLists.HotListSettings settings = new HotLists.HotListSettings();
        settings.setHotListEnable(hotListEnable);
        settings.setHotListSource(hotListSource);
        settings.setInterval(getHotSearchRequestInterval());
        settings.setRequestNum(getHotSearchDisplayNum());
        return settings;
    }

    /**
     * get red dot show interval.
     *
     * @return red dot show interval
     */
    public int getRedDotShowInterval() {
        return redDotShowInterval;
    }

    public int getWidgetRefreshInterval() {
        return widgetRefreshInterval;
    }

    public void syncHotSearchSettings() {
        // Settings are pushed only for the default source 80; any other source leaves
        // HotListInitHelper's settings untouched.
        if (hotListSource == DEFAULT_HOT_LIST_SOURCE) {
            Logger.infoLog(TAG, "set widget hot search settings");
            HotListInitHelper.getInstance().applySettings(buildHotListSettings());
        }
    }

    public boolean isEngineIconShow() {
        return this.engineIconShow;
    }

    public boolean isHotListEnable() {
        return this.hotListEnable;
    }

    public boolean isHotSearchEnable() {
        return this.hotSearchEnable;
    }

    public boolean isHotWordsEnable() {
        return this.hotWordsEnable;
    }

    public boolean isClickSearchBarEnabled() {
        // Only the exact value 1 counts as enabled; getClickSearchBar exposes the raw value.
        return clickSearchBar == 1;
    }

    public boolean isRedDotShow() {
        return redDotShow;
    }

    private int normalizeHomepagePopupInterval(final int popUpInterval) {
        // Accepts 24 to 2160 hours inclusive, matching the popup bounds. Example: 12 is below 24
        // and becomes 720.
        return popUpInterval >= 24 && popUpInterval <= 30 * 24 * 3
                ? popUpInterval
                : DEFAULT_HOMEPAGE_POPUP_INTERVAL;
    }

    private int normalizePopupInterval(final int popUpInterval) {
        return popUpInterval >= MIN_POPUP_INTERVAL_HOURS && popUpInterval <= MAX_POPUP_INTERVAL
                ? popUpInterval
                : DEFAULT_POPUP_INTERVAL;
    }

    private int normalizePopupNumber(final int popUpNumber) {
        // Example: 0 and 999 both become 3, while 998 is kept.
        return popUpNumber >= MIN_POPUP_NUMBER && popUpNumber < MAX_POPUP_NUMBER
                ? popUpNumber
                : DEFAULT_POPUP_NUMBER;
    }

    private int normalizeRedDotInterval(int redDotShowInterval) {
        return redDotShowInterval >= 1 && redDotShowInterval <= MAX_RED_DOT_INTERVAL
                ? redDotShowInterval
                : DEFAULT_RED_DOT_INTERVAL;
    }

    private int normalizeRefreshInterval(final int widgetRefreshInterval) {
        // The parameter shadows the field of the same name; only the argument is range-checked,
        // and the caller assigns the result.
        return widgetRefreshInterval >= MIN_REFRESH_INTERVAL
                && widgetRefreshInterval <= MAX_REFRESH_INTERVAL
                ? widgetRefreshInterval
                : DEFAULT_REFRESH_INTERVAL;
    }


    private boolean toBoolean(int cloudValue) {
        return cloudValue == 1;
    }
}
