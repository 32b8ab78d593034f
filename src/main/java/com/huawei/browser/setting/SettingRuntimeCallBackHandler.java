/*
 * Turns browser events into runtime setting changes, mostly pushed to the tab manager and its
 * tabs. The constructor registers one handler with BrowserDispatcher for the ids in eventIds. Each
 * event is posted to the UI thread, where the action map is rebuilt so its lambdas capture that
 * event's payload, and the action for the id is run. Event 365 runs syncAllSettings, which
 * reapplies every setting in one fixed order. init registers only while no handler is stored,
 * clear unregisters it, and setTabManager and setTabItemPagerDelegate change the targets of later
 * actions.
 */
package com.huawei.browser.setting;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.cache.WebsiteConfigCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.external.push.PushChildModeChangeHandler;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.tab.pager.TabItemPagerDelegate;
import com.huawei.browser.utils.CookieSettingUtil;
import com.huawei.browser.utils.SiteSettingUtils;
import com.huawei.browser.utils.SmartNoImageUtils;
import com.huawei.browser.utils.UserAgentManager;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.secure.android.common.webview.UriUtil;

public final class SettingRuntimeCallBackHandler {
    private static final String TAG = "SettingRuntimeCallBackHandler";

    // Event ids this handler registers for
    private static int[] eventIds = {11, 12, 18, 14, 9, 17, 10, 21, 13, 365, 19, 20, 26, 423, 424};

    /**
     * Non-null once registered. init uses it to skip a second registration, and clear passes the
     * same instance to unregister.
     */
    private Dispatcher.Handler eventHandler;
    private final MainViewModel mainViewModel;
    private final UiChangeViewModel uiChangeViewModel;
    /**
     * Not final because setTabManager can replace it. Only the ad-block and tracking-cookie
     * actions check it for null; every other action dereferences it directly.
     */
    private TabManager tabManager;
    @Nullable
    private SparseArray<Action0> actionMap = null;

    @Nullable
    private MainMenuDelegate mainMenuDelegate;
    @Nullable
    private TabItemPagerDelegate tabItemPagerDelegate;

    /**
     * Takes the tab manager from the main view model and registers for events at once, so events
     * can arrive as soon as construction ends.
     */
    public SettingRuntimeCallBackHandler(@NonNull MainViewModel mainViewModel,
            @Nullable MainMenuDelegate mainMenuDelegate, @NonNull UiChangeViewModel uiChangeViewModel) {
        this.mainViewModel = mainViewModel;
        this.uiChangeViewModel = uiChangeViewModel;
        this.mainMenuDelegate = mainMenuDelegate;
        this.tabManager = mainViewModel.getTabManager();
        init();
    }

    private void handleVideoAssistantEvent(Object object) {
        onEnableVideoAssistant(object);
    }

    private void handleAdBlockEvent(Object object) {
        onAdBlockEnabled(object);
    }

    private void handleBlockTrackingCookiesEvent(Object object) {
        onBlockTrackingCookiesEnabled(object);
    }

    /**
     * The payload must be a Boolean. A null object, a null tab manager or a null cast result is
     * logged and ignored, leaving the tabs unchanged.
     */
    private void onAdBlockEnabled(@Nullable Object obj){
        if (null == obj) {
            Logger.i(TAG, "onAdBlockEnabled: obj is null");
            return;
        }

        if  (tabManager == null) {
            Logger.i(TAG, "onAdBlockEnabled: tabManager is null");
            return;
        }

        Boolean enabled = ClassCastUtils.cast(obj, Boolean.class);
        if  (null == enabled) {
            Logger.i(TAG, "onAdBlockEnabled: params is invalid");
            return;
        }
        tabManager.setAdBlockEnabled(enabled);
    }

    /**
     * Uses the same guards as onAdBlockEnabled: null object, null tab manager, then a null cast
     * result.
     */
    private void onBlockTrackingCookiesEnabled(@Nullable Object obj){
        if (null == obj) {
            Logger.i(TAG, "onBlockTrackingCookiesEnabled: obj is null");
            return;
        }

        if  (tabManager == null) {
            Logger.i(TAG, "onBlockTrackingCookiesEnabled: tabManager is null");
            return;
        }

        Boolean enabled = ClassCastUtils.cast(obj, Boolean.class);
        if  (null == enabled) {
            Logger.i(TAG, "onBlockTrackingCookiesEnabled: params is invalid");
            return;
        }

        tabManager.setBlockTrackingCookiesEnabled(enabled);
    }

    private void clearTabData() {
        tabManager.stopAllTabs();
    }

    private void onClearCacheRequest(@Nullable Object obj) {
        Logger.d(TAG, "initClearCacheListener");
        // Any payload that is not an Integer, null included, becomes 0, and that value goes on to
        // tabManager.clearCache.
        final int clearTabWhat = obj instanceof Integer ? (Integer) obj : 0;
        ThreadUtils.runOnUiThread(() -> clearCache(clearTabWhat));
    }

    private void updateTabsState() {
        CookieSettingUtil.applyCookieSettingToTabs(tabManager.getAllTabs());
        SiteSettingUtils.refresh();
    }

    private  void reportFeatureState() {
        int mode = BrowserPreferenceManager.getInstance().getDisplayMode();
        boolean isNotificationPushAllowed = ServiceLocationManager.getInstance().isNotificationPushAllowed();
        // Personalized is true only when push is allowed and the display mode is not 1. For
        // example, push allowed and mode 0 give true, which is reported as status "2".
        boolean isPersonalized = isNotificationPushAllowed && mode != 1;
        PersonalizedAdManager.getInstance().setPersonalizedDisabled(isPersonalized);

        String status = isPersonalized ? "2" : "1";
        EventReporter.getInstance().reportEvent(564,
                new MetricsDataModel.FromStatusMapData("0", status));
    }

    private void applyPreferenceSetting() {
        BrowserPreferenceManager settingPref = BrowserPreferenceManager.getInstance();
        tabManager.setTabSettingEnabled(settingPref.isTabSettingEnabled());
    }

    private void updateFeatureSwitches() {
        // When push is not allowed, no ad switch is changed and event 563 is not reported.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.i(TAG, "service area is oversea");
            return;
        }
        int mode = BrowserPreferenceManager.getInstance().getDisplayMode();
        // Mode 1 gives status false, so all four ad setters receive true and every slot reports
        // "1". Any other mode passes false to the setters and reports "2".
        boolean status = (mode != 1);
        PersonalizedAdManager.getInstance().setDomesticAdPersonalization(!status);
        PersonalizedAdManager.getInstance().setHuaweiAdPersonalization(!status);
        PersonalizedAdManager.getInstance().setThirdPartyAdPersonalization(!status);
        PersonalizedAdManager.getInstance().setPersonalizedSearchSuggestionAd(!status);

        String statusResult = status ? "2" : "1";
        EventReporter.getInstance().reportEvent(563,
                new MetricsDataModel.AdSourceData("0", statusResult,
                        statusResult, statusResult, statusResult));

    }

    private void onEnableVideoAssistant(@Nullable Object obj) {
        if (null == obj) {
            Logger.i(TAG, "onEnableVideoAssistant: obj is null");
            return;
        }

        Boolean enabled =  ClassCastUtils.cast(obj, Boolean.class);

        if (null == enabled) {
            Logger.i(TAG, "onEnableVideoAssistant: params is invalid");
            return;
        }

        Logger.i(TAG, "enable is " + enabled);

        // Null tabs and tabs with no settings extension are skipped. All other tabs get true only
        // when the tab supports the assistant and enabled is true.
        for (Tab tab : tabManager.getAllTabs()) {
            if (tab == null) {
                continue;
            }
            IHiSurfWebSettingsExtension hiSurfWebSettingsExtension =  tab.getWebViewWrapper()
                    .getHiSurfWebSettingsExtension();

            if (hiSurfWebSettingsExtension == null) {
                continue;
            }

            if (!tab.isVideoAssistantSupport() || !enabled) {
                hiSurfWebSettingsExtension.enableVideoAssistant(false);
                Logger.i(TAG, "toggle enableVideoAssistant false");
                continue;
            }

            hiSurfWebSettingsExtension.enableVideoAssistant(true);
            Logger.i(TAG, "toggle enableVideoAssistant true");
        }
    }

    private void resetTabSetting() {
        tabManager.invalidateAllTabs();
    }

    private void updateTabSetting() {
        tabManager.releaseAllTabsResources();
    }

    private void resetIncognitoMode() {
        mainViewModel.resetIncognitoMode();
    }

    private void onJavaScriptChange() {
        Logger.i(TAG, "onJavaScriptChange");
        Tab tab = tabManager.getCurrentTab();

        // Without a live current tab, the JavaScript setting is not pushed to the tab manager at
        // all.
        if (tab == null || tab.isDestroyed()) {
            Logger.i(TAG, "Tab does not exist or be destroyed.");
            return;
        }

        tabManager.updateJavaScriptSetting();
        // Reloads the current tab so the changed JavaScript setting applies to the loaded page.
        tab.reload();
    }

    private void resetInfoFlowSettings() {
        // The report is built first, from the language selected before the two resets below clear
        // the stored feed language.
        MetricsDataModel.LanguageChangeData languageChangeData = new MetricsDataModel.LanguageChangeData(
                SwitchLangListManager.getInstance().getSelectedLanguage(), "default");
        EventReporter.getInstance().reportEvent(521, languageChangeData);
        BrowserPreferenceManager.getInstance().setFeedsLanguage("");
        FeedsKitServerConfigManager.getInstance().setInfoFlowLang("");
    }

    private void resetNoImageMode() {
        int noImageMode = SmartNoImageUtils.getNoImageStatus();
        // Already off (0), so nothing is changed. Otherwise the tab manager, the stored status and
        // the feed SDK are all set to 0, keeping the three in step.
        if (noImageMode == 0) {
            Logger.i(TAG, "initNetworkChangeListener: noImageMode is close status.");
            return;
        }

        tabManager.updateNoImageMode(0);
        SmartNoImageUtils.setNoImageStatus(0);
        NewsFeedUiSDK.getNewsFeedUiSDK().setSmartImageLoadingMode(0);
    }

    private void scheduleChildModeUpdate() {
        // Runs on the disk I/O executor so the child-mode read and the push update stay off the UI
        // thread. The target is static, so the task keeps no reference to this handler.
        AppExecutors.getInstance().getDiskIo().submit(SettingRuntimeCallBackHandler::updateChildModeState);
    }

    private static void updateChildModeState() {
        PushChildModeChangeHandler.setPushByChildMode(ChildModeManager.getInstance().isChildMode());
    }

    private void onSearchEngineChange(@Nullable SearchEngine searchEngine) {
        Logger.i(TAG, "onSearchEngineChange");
        // A null engine sends an empty address to the tabs; reportSearchEngine then skips
        // reporting for it.
        tabManager.updateSearchEngine(searchEngine != null ? searchEngine.getAddr() : "");
        reportSearchEngine(searchEngine);
    }

    private void onSwipeBackForwardEnabled() {
        boolean enable = BrowserPreferenceManager.getInstance().isSwipeBackForwardEnabled(
                SafeUnbox.unbox(uiChangeViewModel.isPadFacade.getValue()));
        Logger.i(TAG, "onSwipeBackForwardEnabled " + enable);
        tabManager.setWebViewCacheEnabled(enable);

        // The WebView cache setting above is applied even when no pager delegate is set yet; only
        // the swipe toggle needs one.
        TabItemPagerDelegate delegate = tabItemPagerDelegate;
        if (delegate == null) {
            Logger.w(TAG, "onSwipeBackForwardEnabled tabItemPagerDelegate is null");
            return;
        }
        if (enable) {
            delegate.enableSwipe();
        } else {
            delegate.disableSwipe();
        }
    }

    private void onUAReset() {
        Logger.i(TAG, "onUAReset");
        Tab tab = tabManager.getCurrentTab();
        if (tab == null || tab.isDestroyed()) {
            Logger.i(TAG, "Tab does not exist or be destroyed.");
            return;
        }

        String uaString = UserAgentManager.getDefaultUserAgent();
        String tabUaString = tab.getUserAgent();

        // TextUtils.equals treats two nulls as equal. The tab is refreshed and the menu status
        // updated only when its user agent differs from the default.
        if (TextUtils.equals(uaString, tabUaString)) {
            Logger.i(TAG, "onUAReset:  No need to update.");
            return;
        }

        tabManager.refreshCurrentTab();
        MainMenuDelegate delegate = mainMenuDelegate;
        if (delegate != null) {
            delegate.setUseAgentShowStatus();
        }
    }

    /**
     * Only the current tab gets updateUserAgent; other tabs are not touched here.
     */
    private void onWebsiteUaChange() {
        Logger.i(TAG, "onWebsiteUaChange");
        Tab tab = tabManager.getCurrentTab();
        if (tab == null || tab.isDestroyed()) {
            Logger.i(TAG, "Tab does not exist or be destroyed.");
            return;
        }

        tab.updateUserAgent();
    }

    private void initEventMap(@Nullable Object obj) {
        Logger.i(TAG, "initEventMap");
        // Entries 11, 17, 26, 423 and 424 capture obj. The others read their state from
        // preferences or the tab manager and ignore the payload.
        actionMap = new SparseArray<>();
        actionMap.put(365, this::syncAllSettings);

        actionMap.put(11, () -> onClearCacheEvent(obj));

        actionMap.put(12, this::resetTabSetting);

        actionMap.put(18, this::updateTabSetting);

        actionMap.put(14, this::updateTabsState);

        actionMap.put(9, this::onUAReset);

        actionMap.put(20, this::onWebsiteUaChange);

        actionMap.put(17, () -> onSearchEngineEvent(obj));

        actionMap.put(10, this::applyPreferenceSetting);

        actionMap.put(21, this::onSwipeBackForwardEnabled);


        actionMap.put(13, this::clearTabData);

        actionMap.put(19, this::onJavaScriptChange);

        actionMap.put(26, () -> handleVideoAssistantEvent(obj));

        actionMap.put(423, () -> handleAdBlockEvent(obj));

        actionMap.put(424,
                () -> handleBlockTrackingCookiesEvent(obj));
    }

    /**
     * Applies every setting in this order. clearTabData stops all tabs before onJavaScriptChange
     * reloads the current one. The last three setting calls pass stored values through the same
     * null and Boolean checks that event payloads get.
     */
    private void syncAllSettings() {
        onSearchEngineChange(SearchEngineManager.getCurrentSearchEngine());
        updateTabsState();
        applyPreferenceSetting();
        onSwipeBackForwardEnabled();
        resetTabSetting();
        updateTabSetting();
        clearTabData();
        resetNoImageMode();
        resetIncognitoMode();
        onJavaScriptChange();
        onUAReset();
        reportFeatureState();
        updateFeatureSwitches();
        onBlockTrackingCookiesEnabled(WebsiteConfigCache.getInstance().isAdFilterEnabled());
        onAdBlockEnabled(BrowserPreferenceManager.getInstance().isAdFilterEnabled());
        onEnableVideoAssistant(ClientDiversionUiConfigCache.getInstance().isWebVideoAssistantEnabled());
        scheduleChildModeUpdate();
        resetInfoFlowSettings();
    }

    private void registerEventListener() {
        eventHandler = this::onEvent;
        BrowserDispatcher.getInstance().register(eventHandler, eventIds);
    }

    /**
     * The map is rebuilt before the lookup so the chosen lambda holds this event's payload. An id
     * with no entry is logged and ignored.
     */
    private void runEventAction(Object obj, int event) {
        initEventMap(obj);

        Action0 action0 = actionMap == null ? null : actionMap.get(event);
        if (action0 == null) {
            Logger.i(TAG, "action is null");
            return;
        }
        action0.call();
    }

    private void onEvent(int event, Object obj) {
        Logger.i(TAG, "Process event: " + event);
        // Every action runs through the UI thread, since actions touch tabs, views and delegates.
        ThreadUtils.runOnUiThread(() -> runEventAction(obj, event));
    }

    private void onClearCacheEvent(Object obj) {
        onClearCacheRequest(obj);
    }

    private void onSearchEngineEvent(Object obj) {
        // Payloads that are not a SearchEngine, null included, are ignored here, unlike
        // syncAllSettings, which passes the current engine even when it is null.
        if (obj instanceof SearchEngine) {
            onSearchEngineChange((SearchEngine) obj);
        }
    }

    private void clearCache(int what) {
        tabManager.clearCache(what);
    }

    private void reportSearchEngine(@Nullable SearchEngine searchEngine) {
        if (searchEngine == null) {
            return;
        }

        boolean isCustom = searchEngine.isCustomEngine();
        String addr = searchEngine.getAddr();
        String host = null;
        // The host is reported only for custom engines with an address while push is allowed;
        // otherwise null is sent. The %s query placeholder is removed before the host is parsed.
        if (addr != null && isCustom && ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            host = UriUtil.getHostByURI(addr.replaceAll("%s", ""));
        }

        EventReporter.getInstance().reportEvent(489,
                new SearchReportKeys.SearchEngineTypeMetrics(searchEngine.getId(), isCustom, host));
    }

    public void clear() {
        // Unregisters the handler stored by registerEventListener for the same id list.
        if (eventHandler != null) {
            BrowserDispatcher.getInstance().unregister(eventHandler, eventIds);
        }
    }

    public void init() {
        // Makes repeated calls harmless: registration happens only while eventHandler is null.
        if (eventHandler != null) {
            return;
        }
        registerEventListener();
    }

    public void setTabItemPagerDelegate(TabItemPagerDelegate tabItemPagerDelegate) {
        Logger.i(TAG, "setTabItemPagerDelegate");
        this.tabItemPagerDelegate = tabItemPagerDelegate;
    }

    public void setTabManager(TabManager tabManager) {
        // Later actions use the new manager; actions that have already run are not repeated for
        // it.
        this.tabManager = tabManager;
    }
}
