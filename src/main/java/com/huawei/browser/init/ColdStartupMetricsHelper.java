/*
 * Gathers cold-start timestamps and startup flags, and turns them into one cold-start report
 * record in EventReportDataPool, either for a desktop launch showing the feed list or for a push
 * launch opening a feed detail. recordTime fills the static startupTimes map;
 * cacheColdStartFeedList or cachePushFeedDetail then builds a record only once the four base
 * timestamps exist, and clears the map after adding it. The splash-ad and homepage-delay setters
 * store their flag for records built later and also patch a record already in the pool.
 * setDesktopStartup must be called before the cache methods, which take opposite branches on it.
 */
package com.huawei.browser.init;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.R;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.InfoFlowDisplayManager;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.tab.TabState;
import com.huawei.browser.tab.TabStatePreferences;
import com.huawei.browser.tabpage.HomePageUriUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.video.ResourceCacheConfig;
import com.huawei.feedskit.data.report.datapool.EventData;
import com.huawei.feedskit.data.report.datapool.EventReportDataPool;
import com.huawei.feedskit.data.report.datapool.dataenum.ColdStartMetricsDataItem;
import com.huawei.feedskit.data.report.model.BaseColdStartupData;
import com.huawei.feedskit.data.report.model.DesktopColdStartupFeedListData;
import com.huawei.feedskit.data.report.model.PushColdStartupFeedDetailData;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * dfx metrics
 */
public class ColdStartupMetricsHelper {
    private static final String TAG = "ColdStartupFeedListMetricsHelper";

    /**
     * Keyed by ColdStartupTimeType values; a ConcurrentHashMap because recordTime can run on the
     * caller's thread while checkSelectedTabChannel reads it on the disk executor.
     */
    private static final Map<String, Long> startupTimes = new ConcurrentHashMap<>();

    /**
     * These volatile flags are copied into a desktop record only when createDesktopFeedListData
     * builds it; after that they reach the record only through the update methods.
     */
    private static volatile boolean splashAdRequested = false;

    private static volatile boolean splashAdShown = false;

    private static volatile boolean homepageDelayEnabled = false;

    private static volatile boolean desktopStartup = false;

    /**
     * Patches the pooled desktop record if one exists; with no record the value lives only in
     * splashAdShown for a later build.
     */
    private static void updateSplashAdShow(boolean splashAdShow) {
        final EventReportDataPool evenDataPool = EventReportDataPool.instance();
        ColdStartMetricsDataItem eventItem = ColdStartMetricsDataItem.DESKTOP_FEED_LIST_DISPLAY;
        DesktopColdStartupFeedListData data = evenDataPool.get(eventItem.domain(), eventItem.subDomain(),
            eventItem.key(), DesktopColdStartupFeedListData.class);
        if (data == null) {
            return;
        }
        data.setSplashAdShow(splashAdShow);
    }

    private static void updateHomepageDelay(boolean homepageDelay) {
        final EventReportDataPool evenDataPool = EventReportDataPool.instance();
        ColdStartMetricsDataItem eventItem = ColdStartMetricsDataItem.DESKTOP_FEED_LIST_DISPLAY;
        DesktopColdStartupFeedListData data = evenDataPool.get(eventItem.domain(), eventItem.subDomain(),
            eventItem.key(), DesktopColdStartupFeedListData.class);
        if (data == null) {
            return;
        }
        data.setHomepageDelayEnable(homepageDelay);
    }

    /**
     * Overwrites the push record's startup-resume used time, unlike updateStartupResumeUsedTime,
     * which keeps the larger value on the desktop record.
     */
    private static void updateResumeUsedTime(long mainActivityOnStartupResumeUsedTime) {
        final EventReportDataPool evenDataPool = EventReportDataPool.instance();
        ColdStartMetricsDataItem eventItem = ColdStartMetricsDataItem.PUSH_FEED_DETAIL;
        BaseColdStartupData basePushFeedData = evenDataPool.get(eventItem.domain(), eventItem.subDomain(),
            eventItem.key(), BaseColdStartupData.class);
        if (basePushFeedData == null) {
            return;
        }
        basePushFeedData.setMainActivityOnStartupResumeUsedTime(mainActivityOnStartupResumeUsedTime);
    }

    /**
     * Each missing timestamp key is passed through SafeUnbox.unbox. The startup-resume time is not
     * required by hasSystemTimeRecord, so it can be absent when a record is built.
     */
    private static BaseColdStartupData.Builder buildBaseStartupData() {
        BaseColdStartupData.Builder baseData = new BaseColdStartupData.Builder();
        return baseData
                .setAttachBaseContextTime(SafeUnbox.unbox(startupTimes.get(ColdStartupTimeType.ATTACH_BASE_CONTEXT_TYPE)))
                .setBaseLauncherActivityOnCreateTime(SafeUnbox.unbox(startupTimes.get(ColdStartupTimeType.BASE_LAUNCHER_ON_CREATE)))
                .setMainActivityOnCreateTime(SafeUnbox.unbox(startupTimes.get(ColdStartupTimeType.MAIN_ACTIVITY_ON_CREATE)))
                .setMainActivityOnResumeTime(SafeUnbox.unbox(startupTimes.get(ColdStartupTimeType.MAIN_ACTIVITY_ON_RESUME)))
                .setMainActivityOnStartupResumeTime(SafeUnbox.unbox(startupTimes.get(ColdStartupTimeType.MAIN_ACTIVITY_ON_STARTUP_RESUME)))
                .setBrowserVer(PackageUtils.getMyApkVerName(ContextUtils.getApplicationContext()));
    }

    @NonNull
    private static PushColdStartupFeedDetailData createPushFeedDetailData(@NonNull NewsFeedInfo newsFeedInfo) {
        return new PushColdStartupFeedDetailData(buildBaseStartupData(), newsFeedInfo);
    }

    /**
     * Snapshots the current splash-ad, homepage-delay and precache values into the new record.
     */
    @NonNull
    private static DesktopColdStartupFeedListData createDesktopFeedListData(@NonNull String channelId) {
        return new DesktopColdStartupFeedListData(buildBaseStartupData(), splashAdRequested, splashAdShown,
            homepageDelayEnabled, channelId, isPrecacheEnabled());
    }

    /**
     * Applies cheap checks on the caller's thread, namely the cold-launch and DFX gate, the
     * desktop-startup flag, the desktop start type and whether the info flow should init. The
     * tab-preference read and JSON parse in checkSelectedTabChannel are left to the disk executor.
     */
    public static void cacheColdStartFeedList() {
        if (!isColdLaunchAndDfxEnabled()) {
            return;
        }
        if (!desktopStartup) {
            return;
        }
        String startType = StartTypeUtils.getStartType();
        Logger.info(TAG, "cache feedList data startup: " + startType);
        if (!StartTypeUtils.isDesktopStart(startType)) {
            return;
        }
        if (!InfoFlowDisplayManager.getInstance().shouldInitInfoFlow()) {
            Logger.info(TAG, "should not init info flow");
            return;
        }
        AppExecutors.getInstance().getDiskIo().submit(() -> checkSelectedTabChannel());
    }

    /**
     * For a push launch this adds a feed-detail record, but only when the launch is not a desktop
     * startup, the start type is a push type and all four base timestamps are recorded.
     */
    public static void cachePushFeedDetail(@Nullable NewsFeedInfo newsFeedInfo) {
        Logger.info(TAG, "cachePushColdStartupFeedDetail");
        if (newsFeedInfo == null) {
            Logger.info(TAG, "newsFeedInfo is null");
            return;
        }
        if (!isColdLaunchAndDfxEnabled()) {
            Logger.info(TAG, "not satisfy cold startup");
            return;
        }
        if (desktopStartup) {
            Logger.info(TAG, "isDesktopStartup");
            return;
        }
        String startType = StartTypeUtils.getStartType();
        Logger.info(TAG, "cache push feed detail data startup: " + startType);
        if (!StartTypeUtils.isPushStartType(startType)) {
            return;
        }
        if (!hasSystemTimeRecord()) {
            Logger.info(TAG, "lack system time record");
            return;
        }
        ColdStartMetricsDataItem eventItem = ColdStartMetricsDataItem.PUSH_FEED_DETAIL;
        boolean contains = EventReportDataPool.instance().contains(eventItem.domain(),
            eventItem.subDomain(), eventItem.key());
        // If a push record is already pooled, this call removes it instead of adding one, so two
        // calls in a row leave no push record.
        if (contains) {
            Logger.info(TAG, "contains feed detail cache data so clear");
            removePushFeedDetailData();
        } else {
            Logger.info(TAG, "add push cold startup data");
            PushColdStartupFeedDetailData pushColdStartupFeedData = createPushFeedDetailData(newsFeedInfo);
            ResourceCacheConfig resourceCacheConfig = InfoFlowSelfCfgCache.instance().getResourceCacheConfig();
            // Video precache counts as enabled only when both config fields equal 1; a missing
            // config gives false.
            boolean isVideoPreCacheEnable = resourceCacheConfig != null
                    && resourceCacheConfig.getVideoPrecacheEnable() == 1
                    && resourceCacheConfig.getPushPrecacheEnable() == 1;
            pushColdStartupFeedData.setVideoPreCacheEnable(isVideoPreCacheEnable);
            EventReportDataPool.instance()
                    .add(new EventData<>(eventItem.domain(), eventItem.subDomain(), eventItem.key(),
                            pushColdStartupFeedData));
            // Clearing the timestamps means any later cache call fails hasSystemTimeRecord until
            // recordTime has filled the four base keys again.
            startupTimes.clear();
        }
    }

    /**
     * Requires the four base timestamps only; MAIN_ACTIVITY_ON_STARTUP_RESUME is optional.
     */
    private static boolean hasSystemTimeRecord() {
        return startupTimes.containsKey(ColdStartupTimeType.ATTACH_BASE_CONTEXT_TYPE)
                && startupTimes.containsKey(ColdStartupTimeType.BASE_LAUNCHER_ON_CREATE)
                && startupTimes.containsKey(ColdStartupTimeType.MAIN_ACTIVITY_ON_CREATE)
                && startupTimes.containsKey(ColdStartupTimeType.MAIN_ACTIVITY_ON_RESUME);
    }

    private static void removeDesktopFeedListData() {
        ColdStartMetricsDataItem eventData = ColdStartMetricsDataItem.DESKTOP_FEED_LIST_DISPLAY;
        EventReportDataPool.instance().remove(eventData.domain(), eventData.subDomain(), eventData.key());
    }

    private static void removePushFeedDetailData() {
        ColdStartMetricsDataItem eventData = ColdStartMetricsDataItem.PUSH_FEED_DETAIL;
        EventReportDataPool.instance()
                .remove(eventData.domain(), eventData.subDomain(), eventData.key());
    }

    /**
     * Keys for startupTimes and the timeType values accepted by recordTime.
     */
    public interface ColdStartupTimeType {
        String ATTACH_BASE_CONTEXT_TYPE = "attachBaseContext";

        String BASE_LAUNCHER_ON_CREATE = "baseLauncherOnCreate";

        String MAIN_ACTIVITY_ON_CREATE = "mainActivityOnCreate";

        String MAIN_ACTIVITY_ON_RESUME = "mainActivityOnResume";

        String MAIN_ACTIVITY_ON_STARTUP_RESUME = "mainActivityOnStartupResume";
    }

    public static boolean isDesktopStartup() {
        return desktopStartup;
    }

    private static boolean isDfxPerformanceEnabled() {
        return ClientDiversionUiConfigCache.getInstance().getPerformanceMonitor() == 1;
    }

    /**
     * True only when the config's WebView-init-delay value is exactly 1; stored in the desktop
     * record as its precache flag.
     */
    private static boolean isPrecacheEnabled() {
        return ClientDiversionUiConfigCache.getInstance().getWebViewInitDelay() == 1;
    }

    /**
     * Reads the whitelist from resources on each call and needs an exact string match; for example
     * channel "abc" matches only an entry equal to "abc".
     */
    private static boolean isDelayNativeChannel(@NonNull String channelId) {
        String[] whiteListProject
                = ResUtils.getStringArray(ContextUtils.getApplicationContext(),
                R.array.feedskit_delay_native_channel_id_white_list);
        return Arrays.stream(whiteListProject).anyMatch(w -> ColdStartupMetricsHelper.isSameChannel(channelId, w));
    }

    /**
     * Runs on the disk executor. A missing selected tab id (-1) or an empty saved tab string
     * records the desktop data at once. A tab that fails to parse, has no URL, has no channel or
     * is not a browser homepage records nothing, and a homepage tab records only if its channel is
     * whitelisted. Every recorded case passes the literal "default_channel", not the tab's channel
     * id.
     */
    private static void checkSelectedTabChannel() {
        BaseSpManager spManager = TabStatePreferences.getInstance().getSpManager();
        int selectedTabId = spManager.getInt("selected_id", -1);
        Logger.info(TAG, "selectedTabId: " + selectedTabId);
        if (selectedTabId == -1) {
            cacheDesktopFeedListData("default_channel");
            return;
        }
        // Tab states are saved under their id as a string key, for example id 3 is read from key
        // "3".
        String tabString = spManager.getString("" + selectedTabId, "");
        if (StringUtils.isEmpty(tabString)) {
            Logger.info(TAG, "tab data is empty");
            cacheDesktopFeedListData("default_channel");
            return;
        }
        TabState tabState = TabState.fromJson(tabString);
        if (tabState == null) {
            Logger.warn(TAG, "tabState is empty");
            return;
        }
        String url = tabState.getLatestUrl();
        if (url == null) {
            Logger.info(TAG, "url is empty");
            return;
        }
        String channelId = HomePageUriUtils.getChannel(url);
        if (channelId == null) {
            return;
        }
        if (!UrlUtils.isBrowserHomepageUrl(url)) {
            return;
        }
        if (isDelayNativeChannel(channelId)) {
            cacheDesktopFeedListData("default_channel");
        }
    }

    private static boolean isSameChannel(String channelId, String whiteItem) {
        return StringUtils.equals(whiteItem, channelId);
    }

    private static boolean isNotStartupResumeTime(@NonNull String timeType) {
        return !StringUtils.equals(ColdStartupTimeType.MAIN_ACTIVITY_ON_STARTUP_RESUME, timeType);
    }

    /**
     * Gated like the other setters: while the gate is closed the flag is neither stored nor
     * patched into the pool.
     */
    public static void setSplashAdRequest(boolean isRequest) {
        if (!isColdLaunchAndDfxEnabled()) {
            return;
        }
        splashAdRequested = isRequest;
        updateSplashAdRequest(isRequest);
    }

    public static void setSplashAdShow(boolean isSplashAdShow) {
        if (!isColdLaunchAndDfxEnabled()) {
            return;
        }
        splashAdShown = isSplashAdShow;
        updateSplashAdShow(isSplashAdShow);
    }

    /**
     * Same toggle as the push path: an existing desktop record is removed, otherwise a new one is
     * built and added and the timestamps are cleared.
     */
    private static void cacheDesktopFeedListData(@Nullable String channelId) {
        if (channelId == null || StringUtils.isEmpty(channelId)) {
            Logger.info(TAG, "channelId is null");
            return;
        }
        if (!hasSystemTimeRecord()) {
            Logger.info(TAG, "lack system time record");
            return;
        }
        ColdStartMetricsDataItem eventItem = ColdStartMetricsDataItem.DESKTOP_FEED_LIST_DISPLAY;
        boolean contains = EventReportDataPool.instance().contains(eventItem.domain(),
            eventItem.subDomain(), eventItem.key());
        if (contains) {
            Logger.info(TAG, "contains desktop feed list data so clear");
            removeDesktopFeedListData();
        } else {
            Logger.info(TAG, "add desktop feed list data");
            DesktopColdStartupFeedListData desktopColdStartupFeedListData = createDesktopFeedListData(channelId);
            EventReportDataPool.instance()
                    .add(new EventData<>(
                            eventItem.domain(), eventItem.subDomain(), eventItem.key(), desktopColdStartupFeedListData));
            startupTimes.clear();
        }
    }

    public static void setHomepageDelay(boolean isDelay) {
        if (!isColdLaunchAndDfxEnabled()) {
            return;
        }
        homepageDelayEnabled = isDelay;
        updateHomepageDelay(isDelay);
    }

    /**
     * ATTACH_BASE_CONTEXT_TYPE skips the cold-launch and DFX gate; every other type is dropped
     * while the gate is closed.
     */
    public static void recordTime(@NonNull String timeType, long time) {
        if (!StringUtils.equals(ColdStartupTimeType.ATTACH_BASE_CONTEXT_TYPE, timeType)) {
            if (!isColdLaunchAndDfxEnabled()) {
                return;
            }
        }
        Logger.info(TAG, "recordTime timeType: " + timeType + " time: " + time);

        // A base type arriving a second time counts as a second startup pass. For example
        // recording "mainActivityOnCreate" twice removes that key and both pooled records, so no
        // record can be built until a third call stores it again. The startup-resume type is never
        // treated as a repeat and is simply overwritten.
        if (isNotStartupResumeTime(timeType) && startupTimes.containsKey(timeType)) {
            // A repeated time record drops the collected data.
            Logger.info(TAG, "contains timeType: " + timeType);
            startupTimes.remove(timeType);
            removeDesktopFeedListData();
            removePushFeedDetailData();
        } else {
            startupTimes.put(timeType, time);
            // Startup-resume time also feeds any record already in the pool, because a record may
            // have been built before this timestamp arrived.
            if (ColdStartupTimeType.MAIN_ACTIVITY_ON_STARTUP_RESUME.equals(timeType)) {
                updateStartupResumeUsedTime(time);
                updateResumeUsedTime(time);
            }
        }
    }

    /**
     * Both conditions must hold: BrowserApplication.isNotLeftForeground() returns true and the
     * performance-monitor config equals 1.
     */
    private static boolean isColdLaunchAndDfxEnabled() {
        if (!BrowserApplication.isNotLeftForeground()) {
            Logger.info(TAG, "is not cold launch");
            return false;
        }

        if (!isDfxPerformanceEnabled()) {
            Logger.info(TAG, "is dfx performance disable");
            return false;
        }
        return true;
    }

    /**
     * Ungated, unlike the other setters, so the desktop flag is set even when metrics are
     * disabled.
     */
    public static void setDesktopStartup(boolean isDesktopStartup) {
        desktopStartup = isDesktopStartup;
    }

    /**
     * Keeps the larger value: an existing 800 with a new 500 stays 800, while a new 900 replaces
     * it.
     */
    private static void updateStartupResumeUsedTime(long mainActivityOnStartupResumeUsedTime) {
        final EventReportDataPool evenDataPool = EventReportDataPool.instance();
        ColdStartMetricsDataItem eventData = ColdStartMetricsDataItem.DESKTOP_FEED_LIST_DISPLAY;
        BaseColdStartupData baseDesktopFeedListData = evenDataPool.get(eventData.domain(), eventData.subDomain(),
                eventData.key(), BaseColdStartupData.class);
        if (baseDesktopFeedListData == null) {
            return;
        }
        baseDesktopFeedListData.setMainActivityOnStartupResumeUsedTime(
            Math.max(mainActivityOnStartupResumeUsedTime, baseDesktopFeedListData.getMainActivityOnStartupResumeUsedTime()));
    }

    private static void updateSplashAdRequest(boolean splashAdRequest) {
        final EventReportDataPool evenDataPool = EventReportDataPool.instance();
        ColdStartMetricsDataItem eventData = ColdStartMetricsDataItem.DESKTOP_FEED_LIST_DISPLAY;
        DesktopColdStartupFeedListData desktopColdStartupFeedListData = evenDataPool.get(
            eventData.domain(), eventData.subDomain(), eventData.key(), DesktopColdStartupFeedListData.class);
        if (desktopColdStartupFeedListData == null) {
            return;
        }
        desktopColdStartupFeedListData.setSplashAdRequest(splashAdRequest);
    }
}
