/*
 * Wipes user data tied to the service location and tracks progress through finish flags kept by
 * ServiceLocationManager. executeCleanTask runs at once: it deletes cached files, then clears
 * caches and feeds data, then resets preferences, and only then sets the clean-task flag. The
 * push, event-report and HiAnalytics cleanups wait for events instead. register subscribes to
 * events 2, 5000 and 1002, but only for tasks whose flag is still false. handleEvent does the
 * matching work, sets that flag and unregisters that event, so each deferred task runs once per
 * registration.
 */
package com.huawei.browser.grs;

import androidx.annotation.Nullable;

import com.huawei.browser.adblock.AdBlockUtils;
import com.huawei.browser.agreement.AdConsentModeManager;
import com.huawei.browser.agreement.promotion.PromotionConsentHelper;
import com.huawei.browser.cache.AdDomainCache;
import com.huawei.browser.cache.AdaptiveLayoutJsFileCache;
import com.huawei.browser.cache.AdaptiveLayoutUrlFileCache;
import com.huawei.browser.cache.AppFilterWhiteCache;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.cache.ChangedAdCfgListCache;
import com.huawei.browser.cache.ChangedCfgListCache;
import com.huawei.browser.cache.CoreBlockAllowListCache;
import com.huawei.browser.cache.DeepLinkWhiteListCache;
import com.huawei.browser.cache.EasyListV2Cache;
import com.huawei.browser.cache.HotWordCache;
import com.huawei.browser.cache.TalraViaUrlCache;
import com.huawei.browser.cache.OpenAppWhitelistCache;
import com.huawei.browser.cache.SearchCfgCache;
import com.huawei.browser.cache.SearchEngineDivisionCache;
import com.huawei.browser.cache.SecurityUrlWhiteListCache;
import com.huawei.browser.cache.SugBlocklistCache;
import com.huawei.browser.cache.TopSitesCache;
import com.huawei.browser.cache.TranslateCfgCache;
import com.huawei.browser.cache.WebViewConfigCache;
import com.huawei.browser.cache.WebViewEngineGlobalConfigCache;
import com.huawei.browser.external.push.PushClient;
import com.huawei.browser.external.push.PushManager;
import com.huawei.browser.fontdownload.FontDownloadHelper;
import com.huawei.browser.log.Logger;
import com.huawei.browser.pageconfig.PageConfigPolicyManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;

/**
 * User data cleaning.
 */
public class UserDataCleaner extends Flow implements Dispatcher.Handler {
    private static final String TAG = "UserDataCleaner";

    /**
     * Volatile so that a thread that reads a non-null value in getInstance's unlocked first check
     * also sees the fully constructed object.
     */
    @Nullable
    private static volatile UserDataCleaner instance;

    /**
     * UserDataCleaner  singleton instance.
     *
     * @return UserDataCleaner singleton instance.
     */
    public static UserDataCleaner getInstance() {
        // Double-checked locking, the same as ServiceLocationManager: lock-free once created, and
        // only one instance is ever built.
        if (instance == null) {
            synchronized (UserDataCleaner.class) {
                if (instance == null) {
                    instance = new UserDataCleaner();
                }
            }
        }
        return instance;
    }

    /**
     * Called from the push status callback. It reports event 515 with a push status of false only
     * when the result unboxes to true, so a failed switch sends no metric.
     */
    private static void sendPushSwitchMetrics(Boolean isSuccess) {
        if (SafeUnbox.unbox(isSuccess)) {
            EventReporter.getInstance()
                    .reportEvent(515,
                            new MetricsDataModel.PushStatusData(false));
        }
    }

    private void cleanDatabaseAndCache() {
        Logger.p(TAG, "clean database and cache");

        ChangedCfgListCache.getInstance().clearCacheData();
        ChangedAdCfgListCache.getInstance().clearCacheData();
        HotWordCache.getInstance().clearHotWords();
        NewsFeedUiSDK.getNewsFeedUiSDK().clearData(AppContextHolder.getAppContext(), true);

        Logger.p(TAG, "clean database and cache over");
    }

    private void deleteFiles() {
        Logger.p(TAG, "start to delete files");

        AppFilterWhiteCache.deleteWhitelistFiles();
        SecurityUrlWhiteListCache.deleteWhiteListFiles();
        // Old ad block files are removed before the current EasyList files. AdBlockUtils then
        // removes the ad block directory as a whole.
        EasyListV2Cache.deleteAllOldAdBlockFiles();
        EasyListV2Cache.deleteEasyListV2Files();
        AdDomainCache.clearCacheFiles();
        OpenAppWhitelistCache.getInstance().deleteWhitelistFiles();
        AdaptiveLayoutUrlFileCache.getInstance().deleteCacheFiles();
        AdaptiveLayoutJsFileCache.getInstance().deleteCachedFiles();
        CoreBlockAllowListCache.getInstance().clearCache();
        TalraViaUrlCache.getInstance().deleteCacheFiles();
        SugBlocklistCache.getInstance().clearCache();
        TopSitesCache.deleteTopSitesFiles();
        AdBlockUtils.deleteAdBlockDir();
        WebViewEngineGlobalConfigCache.clearCache();
        WebViewConfigCache.clearCache();
        BrowserSelfCfgCache.deleteBrowserSelfFiles();
        SearchCfgCache.clearLocalFiles();
        TranslateCfgCache.deleteCacheFiles();
        DeepLinkWhiteListCache.deleteWhitelistFiles();
        PageConfigPolicyManager.clearPageConfigCache();
        SearchEngineDivisionCache.getInstance().deleteAllFiles();
        FontDownloadHelper.deleteFontConfigFiles();

        Logger.p(TAG, "file delete over");
    }

    /**
     * Restore common preferences.
     */
    private void restorePreferences() {
        Logger.p(TAG, "recovery preferences");
        // Resets the user's search engine choice, push settings, and promotion and ad consent
        // states, so their defaults apply again.
        SearchEngineManager.clearUserChooseEngine();
        PushManager.clearPushSettings();
        PromotionConsentHelper.resetConsentSettings();
        AdConsentModeManager.getInstance().resetAdConsentMode();
        Logger.p(TAG, "recovery preference over");
    }

    /**
     * Start the cleaning task.
     *
     * @return execute result
     */
    public boolean executeCleanTask() {
        Logger.p(TAG, "start to execute clean task");
        deleteFiles();
        cleanDatabaseAndCache();
        restorePreferences();

        // Set only after all three steps return; if any step throws, the flag stays false and
        // isCleanTaskFinish keeps reporting the clean as unfinished. The method itself always
        // returns true, so failure shows up as an exception, never as false.
        ServiceLocationManager.getInstance().setIsCleanTaskFinish(true);
        Logger.p(TAG, "end to execute clean task");
        return true;
    }

    @Override
    public void handleEvent(int eventId, Object data) {
        // Matches the push switches to whether push is allowed at the current location (a preset
        // package or China). With push allowed and notification push off, news push is enabled.
        // With push not allowed and news push on, the push status is turned off without touching
        // preferences, and a metric is sent on success. With push allowed and both switches on,
        // neither branch runs. In every case the flag is set and the handler unregisters.
        if (eventId == 2) {
            boolean isPushStateReset = ServiceLocationManager.getInstance().isNotificationPushAllowed();
            boolean isSwitchOnChangedForPush = !BrowserPreferenceManager.getInstance().isNotificationPushEnabled();
            boolean isSwitchOnChangedForNewsPushModel = BrowserPreferenceManager.getInstance().isNewsPushEnabled();
            if (isPushStateReset && (isSwitchOnChangedForPush || !isSwitchOnChangedForNewsPushModel)) {
                Logger.p(TAG, "enable notification push switch");
                PushManager.enableNewsPush(true);
            }
            if (!isPushStateReset && (isSwitchOnChangedForPush || isSwitchOnChangedForNewsPushModel)) {
                Logger.p(TAG, "disable notification push switch");
                PushClient.setPushNotifyStatusWithoutSp(false,
                        success -> sendPushSwitchMetrics(success));
            }
            ServiceLocationManager.getInstance().setIsPushCleanTaskFinish(true);
            BrowserDispatcher.getInstance().unregister(2, this);
        } else if (eventId == 5000) {
            Logger.p(TAG, "clean event report cache");
            // Both report caches belong to the feeds ReportManager, but each is cleared under its
            // own event and flag, so one can finish while the other is still pending.
            ReportManager.instance().getEventReport().clearCache();
            ServiceLocationManager.getInstance().setIsReportCleanTaskFinish(true);
            BrowserDispatcher.getInstance().unregister(5000, this);
        } else if (eventId == 1002) {
            Logger.p(TAG, "clean HiAnalytics cache");
            ReportManager.instance().getOpsReport().clearCache();
            ServiceLocationManager.getInstance().setIsHiAnalyticsCleanTaskFinish(true);
            BrowserDispatcher.getInstance().unregister(1002, this);
        }
    }

    @Override
    public void register(Dispatcher dispatcher) {
        Logger.p(TAG, "register task event.");
        // Each event is registered separately, so only unfinished tasks subscribe. When all three
        // flags are already true, nothing is registered and handleEvent is never reached.
        if (!ServiceLocationManager.getInstance().isPushCleanTaskFinish()) {
            dispatcher.register(this, new int[]{2});
        }
        if (!ServiceLocationManager.getInstance().isReportCleanTaskFinish()) {
            dispatcher.register(this, new int[]{5000});
        }
        if (!ServiceLocationManager.getInstance().isHiAnalyticsCleanTaskFinish()) {
            dispatcher.register(this, new int[]{1002});
        }
    }
}
