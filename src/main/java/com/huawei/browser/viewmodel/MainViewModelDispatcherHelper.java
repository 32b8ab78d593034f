/*
 * Connects a MainViewModel to browser-wide events. Each init or register method wraps a private
 * handler in a lambda, stores it in a field and registers it with BrowserDispatcher under numeric
 * event ids. unregisterAllListeners passes those same stored instances back so they can be
 * removed. Handlers that use LiveData setValue or the tab manager are moved to the UI thread
 * through ThreadUtils first, while those that only call postValue run on the delivering thread.
 * Upgrade status flows from UpgradeAppMarketManager, by a direct check or by a callback that
 * account events also trigger, into the main menu delegate and showUpgradeIcon.
 */
package com.huawei.browser.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.common.services.core.CoreService;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.services.ServiceManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.upgrade.UpgradeAppMarketManager;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.SmartNoImageUtils;
import com.huawei.browser.viewmodel.main.interf.TabApi;
import com.huawei.browser.OverseaChecker;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.EmptyHwAccountListener;
import com.huawei.feedskit.account.logic.HwAccountService;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;

/**
 * To apply main view model information.
 */
public class MainViewModelDispatcherHelper {
    private static final String TAG = "MainViewModelDispatcherHelper";

    /**
     * Owner of all LiveData and tab state these handlers update; fixed at construction.
     */
    @NonNull
    private final MainViewModel mainViewModel;

    /**
     * Each handler field holds the exact lambda given to BrowserDispatcher, because unregistering
     * needs that same instance; null means it is not registered by this helper or has been
     * unregistered since.
     */
    @Nullable
    private Dispatcher.Handler networkChangeHandler;
    @Nullable
    private Dispatcher.Handler closeAllTabsHandler;
    @Nullable
    private Dispatcher.Handler newsFeedAgreeHandler;
    @Nullable
    private Dispatcher.Handler showNewsFeedDialogHandler;
    @Nullable
    private Dispatcher.Handler newsFeedSignCheckHandler;
    @Nullable
    private Dispatcher.Handler stopBrowserHandler;
    @Nullable
    private Dispatcher.Handler chromeStyleHandler;
    @Nullable
    private Dispatcher.Handler homePageChangeHandler;
    @Nullable
    private Dispatcher.Handler adFilterSwitchHandler;
    @Nullable
    private Dispatcher.Handler switchHomeTabHandler;
    /**
     * Null until initAccountListener runs; nothing in this class registers it with
     * HwAccountService, so callers fetch it through getAccountListener.
     */
    @Nullable
    private HwAccountService.HwAccountListener accountListener;

    /**
     * Kept so unregisterAllListeners can remove the same observer instance from CoreService.
     */
    @Nullable
    private Dispatcher.Handler backgroundForegroundHandler = null;
    @Nullable
    private Observer<Boolean> foregroundObserver = null;

    public MainViewModelDispatcherHelper(@NonNull MainViewModel viewModel) {
        mainViewModel = viewModel;
    }

    /**
     * handle background and foreground events.
     *
     * @param event the event id, only 405 is handled
     * @param obj The obj.
     */
    private void handleBackgroundEvent(int event, Object obj) {
        // Event 406 is also routed here by initBackgroundForegroundListener but falls through with
        // no action; only 405 leads to backToExternalApp.
        if (event == 405) {
            // backToExternalApp calls setValue and pauses a tab, so it is handed to the UI thread
            // instead of running on the dispatching thread.
            ThreadUtils.runOnUiThread(this::backToExternalApp);
        }
    }

    private void dispatchChromeStyle(int event, Object obj) {
        ThreadUtils.runOnUiThread(() -> applyChromeStyle(obj));
    }

    /**
     * A pad facade or an expanded fold screen forces chrome style on whatever obj says; only
     * otherwise does a Boolean obj decide. For example, obj false on an expanded fold posts true,
     * while on neither it posts false; a non-Boolean obj changes nothing.
     */
    private void applyChromeStyle(Object obj) {
        Logger.p(TAG, "obj = " + obj);
        if (SafeUnbox.unbox(mainViewModel.uiChangeViewModel.isPadFacade.getValue())) {
            Logger.p(TAG, "It is pad facade, need open chrome style");
            mainViewModel.showChromeStyle.postValue(true);
            return;
        }
        if (SafeUnbox.unbox(mainViewModel.uiChangeViewModel.isFoldScreenExpand.getValue())) {
            Logger.p(TAG, "It is fold screen expand state, need open chrome style");
            mainViewModel.showChromeStyle.postValue(true);
            return;
        }
        if (obj instanceof Boolean) {
            Boolean needShow = (Boolean) obj;
            Logger.p(TAG, "set showChromeStyle value needShow = " + needShow);
            mainViewModel.showChromeStyle.postValue(needShow);
        } else {
            Logger.p(TAG, "obj is not  Boolean");
        }
    }

    private void backToExternalApp() {
        // The flag is reset to false after backFromSearch so a later event does not repeat the
        // return; the current tab is paused whether or not the flag was set.
        if (SafeUnbox.unbox(mainViewModel.backToExternalApp.getValue())) {
            mainViewModel.backFromSearch();
            mainViewModel.backToExternalApp.setValue(false);
        }
        mainViewModel.getTabManager().pauseCurrentTab();
    }

    /**
     * Listener of the network status.
     *
     * @param event = BrowserEvent.NETWORK_CONNECTED
     * @param obj The obj.
     */
    private void handleNetworkConnected(int event, Object obj) {
        // A status of 0, logged as the closed state, leaves tabs untouched; any other value is
        // captured now and passed to the tab manager later on the UI thread.
        int noImageMode = SmartNoImageUtils.getNoImageStatus();
        if (noImageMode == 0) {
            Logger.p(TAG, "initNetworkChangeListener: noImageMode is close status.");
            return;
        }
        ThreadUtils.postOnUiThread(() -> applyNoImageMode(noImageMode));
    }

    private void applyNoImageMode(int noImageMode) {
        mainViewModel.getTabManager().updateNoImageMode(noImageMode);
    }

    private void dispatchNewsFeedSignAgreed(int event, Object obj) {
        ThreadUtils.runOnUiThread(this::showNewsFeedWhenSignAgreed);
    }

    private void dispatchCloseAllTabs(int event, Object obj) {
        ThreadUtils.runOnUiThread(this::closeAllTabsIfNeeded);
    }

    private void closeAllTabsIfNeeded() {
        Logger.p(TAG, "Will close all tabs.");
        // LiveData setValue must run on the main thread, which is why dispatchCloseAllTabs routes
        // here through ThreadUtils.runOnUiThread.
        mainViewModel.showNewsFeed.setValue(false);
        // getHomePageDelegate yields an Optional, and a missing delegate counts as supporting news
        // feed through orElse(true), so tabs are still closed. Only a delegate reporting no
        // support skips closing and instead signals that the sign check has finished.
        if (!mainViewModel.getHomePageDelegate().map(HomePageDelegate::isNewsFeedSupported).orElse(true)) {
            Logger.p(TAG, "current homepage not support newsfeed, no need close all tabs again.");
            mainViewModel.newsFeedSignCheckFinish.postValue(true);
            return;
        }
        closeAllTabsForNewsFeedSign();
        // closeAllTabs is posted only after clearing through TabApi has been requested.
        mainViewModel.closeAllTabs.postValue(true);
    }

    private void handleStopBrowser(int event, Object obj) {
        ThreadUtils.runOnUiThread(mainViewModel::exitApplication);
    }

    /**
     * The value from the CoreService observer is forwarded unchanged, null included.
     */
    private void handleSwitchToForeground(Boolean isFromBackground) {
        Logger.p(TAG, "switch to foreground from background");
        mainViewModel.setIsBackgroundToForeground(isFromBackground);
    }

    private void dispatchHomePageChange(int event, Object obj) {
        ThreadUtils.runOnUiThread(() -> handleHomePageChange(obj));
    }

    private void handleHomePageChange(Object obj) {
        Logger.p(TAG, "home page change!");
        // A null result, logged as a payload of the wrong type, ends handling without touching the
        // shortcut entries.
        HomePageResponse homePageResponse = ClassCastUtils.cast(obj, HomePageResponse.class);
        if (homePageResponse == null) {
            Logger.c(TAG, "obj is not HomePageResponse");
            return;
        }
        mainViewModel.updateShortcutEntry(homePageResponse);
    }

    private void handleNewsFeedSignCheckFinish(int event, Object obj) {
        Logger.p(TAG, "newsFeedSignCheckFinish");
        // postValue can be called from the dispatching thread, so this handler needs no UI-thread
        // hop.
        mainViewModel.newsFeedSignCheckFinish.postValue(true);
    }

    private void handleShowNewsFeedDialog(int event, Object obj) {
        // A Boolean payload sets the dialog flag as given, so false hides it; null or any other
        // payload is taken as a request to show it.
        if (obj instanceof Boolean) {
            Logger.p(TAG, "reset showNewsFeedDialog value");
            Boolean needShow = (Boolean) obj;
            mainViewModel.showNewsFeedDialog.postValue(needShow);
        } else {
            Logger.p(TAG, "show newsfeed agreement dialog");
            mainViewModel.showNewsFeedDialog.postValue(true);
        }
    }

    private void dispatchSwitchToHomeTabMode(int event, Object obj) {
        ThreadUtils.runOnUiThread(this::switchToHomeTabMode);
    }

    private void switchToHomeTabMode() {
        Logger.p(TAG, "switch to home tab mode.");
        // Nothing happens without a current tab or when it is not on a home-tab page; otherwise
        // the tab manager receives the default home page URL from HomePageUtils.
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            return;
        }
        if (UrlUtils.isHomeTabPageUrl(currentTab.getUrl())) {
            Logger.p(TAG, "change home tab to default page.");
            mainViewModel.getTabManager().updateHomePageUrl(0,
                HomePageUtils.getHomePageUrl(mainViewModel.getApplication()));
        }
    }

    /**
     * The callback result is moved to the UI thread because setUpgradeStatus uses setValue.
     */
    private void dispatchUpgradeStatus(boolean hasNewVersion) {
        ThreadUtils.runOnUiThread(() -> handleUpgradeStatus(hasNewVersion));
    }

    private void handleUpgradeStatus(boolean hasNewVersion) {
        setUpgradeStatus(hasNewVersion, mainViewModel);
    }

    /**
     * In the calls shown, vm is always mainViewModel, so both null checks read the same delegate.
     * The menu badge is updated only when a menu delegate exists, but showUpgradeIcon is set in
     * every case with setValue, so callers must be on the main thread.
     */
    private void setUpgradeStatus(boolean hasNewVersion, MainViewModel vm) {
        if ((vm.getMainMenuDelegate() != null) && (mainViewModel.getMainMenuDelegate() != null)) {
            mainViewModel.getMainMenuDelegate().setUpgradeStatus(hasNewVersion);
        }
        mainViewModel.showUpgradeIcon.setValue(hasNewVersion);
        Logger.p(TAG, "setUpgradeStatus, hasNewVersion = " + hasNewVersion);
    }

    private void showNewsFeedWhenSignAgreed() {
        Logger.p(TAG,
            "showNewsFeedWhenSignAgreed: isHomePageOversea = " + OverseaChecker.getInstance().isOverseaHomePage());
        mainViewModel.showNewsFeedIfNeed.postValue(true);
    }

    private void closeAllTabsForNewsFeedSign() {
        Logger.p(TAG, "closeAllTabsForNewsFeedSign");
        Logger.p(TAG, "Close all Tabs: incognitoFlag: " + mainViewModel.isIncognitoMode() + ", count: "
            + mainViewModel.getTabManager().getTabCount(false) + " Incognito: "
            + mainViewModel.getTabManager().getTabCount(true));
        // The tab counts logged before this cover normal tabs (false) and incognito tabs (true);
        // the clearing itself goes through the view model's TabApi component.
        mainViewModel.get(TabApi.class).clearAllTab();
    }

    void initChromeStyleListener() {
        // Returning early while a handler is stored keeps repeated init calls from registering
        // twice; the other init methods use the same guard.
        if (chromeStyleHandler != null) {
            return;
        }
        chromeStyleHandler = (event, obj) -> dispatchChromeStyle(event, obj);
        BrowserDispatcher.getInstance().register(chromeStyleHandler, 6011);
    }

    void initBackgroundForegroundListener() {
        if (backgroundForegroundHandler != null) {
            return;
        }
        // One handler is registered for both 405 and 406, and handleBackgroundEvent filters by id.
        backgroundForegroundHandler = (event, obj) -> handleBackgroundEvent(event, obj);
        BrowserDispatcher.getInstance()
            .register(backgroundForegroundHandler, 405, 406);
    }

    void initNetworkChangeListener() {
        Logger.b(TAG, "initNetworkChangeListener");
        if (networkChangeHandler != null) {
            return;
        }
        networkChangeHandler = (event, obj) -> handleNetworkConnected(event, obj);
        // This call passes the event id before the handler, unlike the handler-first calls
        // elsewhere, and unregisterAllListeners removes it with the same argument order.
        BrowserDispatcher.getInstance().register(1, networkChangeHandler);
    }

    void initNewsFeedSignAgreeListener() {
        Logger.b(TAG, "initNewsFeedSignAgreeShowNewsFeedListener");
        if (newsFeedAgreeHandler != null) {
            return;
        }
        newsFeedAgreeHandler = (event, obj) -> dispatchNewsFeedSignAgreed(event, obj);
        BrowserDispatcher.getInstance()
            .register(newsFeedAgreeHandler, 6007);
    }

    void initNewsFeedSignCloseAllTabsListener() {
        Logger.b(TAG, "initNewsFeedSignCloseAllTabsListener");
        if (closeAllTabsHandler != null) {
            return;
        }
        closeAllTabsHandler = (event, obj) -> dispatchCloseAllTabs(event, obj);
        BrowserDispatcher.getInstance().register(closeAllTabsHandler, 6006);
    }

    void initStopBrowserListener() {
        Logger.b(TAG, "initStopBrowserListener");
        if (stopBrowserHandler != null) {
            return;
        }
        stopBrowserHandler = (event, obj) -> handleStopBrowser(event, obj);
        BrowserDispatcher.getInstance().register(stopBrowserHandler, 268);
    }

    void initSwitchToForegroundObserver() {
        if (foregroundObserver != null) {
            return;
        }
        foregroundObserver = (isFromBackground) -> handleSwitchToForeground(isFromBackground);
        // This observer goes to CoreService rather than BrowserDispatcher, and
        // unregisterAllListeners removes it from there.
        ServiceManager.getInstance().get(CoreService.class).addSwitchToForegroundObserve(foregroundObserver);
    }

    /**
     * detect new version.
     */
    public void checkNewVersion() {
        // The hint is shown only when auto-detect is supported, the config style is 1 and an
        // update exists. For example, a missing config gives the default 0, so even with an update
        // available false is passed and the icon is cleared.
        int upgradeHintStyle = BrowserSelfCfgCache.getInstance()
            .getConfigInt("UpgradeHintStyle", 0);
        boolean hasNewVersion = UpgradeAppMarketManager.getInstance().hasUpdateInfo();
        boolean isAutoDetectEnable = UpgradeAppMarketManager.getInstance().isUpgradeSupported();
        Logger.p(TAG,
            "newVersionCheck" + " upgradeHintStyle:" + upgradeHintStyle + " hasNewVersion:" + hasNewVersion
                + " isAutoDetectEnable: " + isAutoDetectEnable);
        setUpgradeStatus(
            isAutoDetectEnable && (upgradeHintStyle == 1)
                && hasNewVersion,
            mainViewModel);
    }

    /**
     * register global ad filter switch change.
     */
    public void registerGlobalAdFilterSwitchChange() {
        Logger.p(TAG, "registerGlobalAdFilterSwitchChange");
        // The handler is stored so unRegisterGlobalAdFilterSwitchChange can pass the same instance
        // back; unregisterAllListeners does not touch it.
        adFilterSwitchHandler = (event, obj) -> handleGlobalAdFilterSwitchChange(event, obj);
        BrowserDispatcher.getInstance()
            .register(28, adFilterSwitchHandler);
    }

    void registerHomePageChangeEvent() {
        Logger.p(TAG, "registerHomePageChangeEvent()");
        // The lambda is created once and reused, but the register call runs on every invocation.
        if (homePageChangeHandler == null) {
            homePageChangeHandler = (event, obj) -> dispatchHomePageChange(event, obj);
        }
        BrowserDispatcher.getInstance()
            .register(318, homePageChangeHandler);
    }

    void registerNewsFeedSignCheckFinishEvent() {
        Logger.b(TAG, "registerNewsFeedSignCheckFinishEvent");
        if (newsFeedSignCheckHandler == null) {
            newsFeedSignCheckHandler = (event, obj) -> handleNewsFeedSignCheckFinish(event, obj);
        }
        BrowserDispatcher.getInstance().register(newsFeedSignCheckHandler, 6009);
    }

    void registerShowNewsFeedDialogEvent() {
        Logger.b(TAG, "registerShowNewsFeedDialogEvent");
        if (showNewsFeedDialogHandler == null) {
            showNewsFeedDialogHandler = (event, obj) -> handleShowNewsFeedDialog(event, obj);
        }
        BrowserDispatcher.getInstance()
            .register(showNewsFeedDialogHandler, 6008);
    }

    /**
     * register switch to home tab mode event.
     */
    public void registerSwitchToHomeTabMode() {
        if (switchHomeTabHandler == null) {
            switchHomeTabHandler = (event, obj) -> dispatchSwitchToHomeTabMode(event, obj);
        }
        BrowserDispatcher.getInstance()
            .register(switchHomeTabHandler, 431);
    }

    private void handleGlobalAdFilterSwitchChange(int event, Object obj) {
        switch (event) {
            case 28:
                Logger.p(TAG, "handleGlobalAdFilterSwitchChange");
                // A non-Boolean payload is ignored. A Boolean is applied to each tab whose web
                // view exposes the HiSurf settings extension, and tabs without one are skipped
                // instead of ending the loop.
                if (!(obj instanceof Boolean)) {
                    Logger.p(TAG, "obj is invalid");
                    return;
                }
                for (Tab tab : mainViewModel.getTabManager().getAllTabs()) {
                    IHiSurfWebSettingsExtension webSettingsExtension =
                        tab.getWebViewWrapper().getHiSurfWebSettingsExtension();
                    if (webSettingsExtension == null) {
                        Logger.u(TAG, "webSettingsExtension is null");
                        continue;
                    }
                    webSettingsExtension.setEnableAdBlock((Boolean) obj);
                }
                break;
            default:
                break;
        }
    }

    public void unRegisterGlobalAdFilterSwitchChange() {
        Logger.p(TAG, "unRegisterGlobalAdFilterSwitchChange");
        if (adFilterSwitchHandler != null) {
            BrowserDispatcher.getInstance()
                .unregister(28, adFilterSwitchHandler);
            adFilterSwitchHandler = null;
        }
    }

    /**
     * Each branch unregisters with the event ids that the matching init or register method used,
     * then nulls the field so a guarded init method can register again later. The ad filter
     * handler and the account listener are left alone here.
     */
    void unregisterAllListeners() {
        if (backgroundForegroundHandler != null) {
            Logger.p(TAG, "onCleared: unregister BrowserEvent.SWITCH_TO_BACKGROUND/SWITCH_TO_FOREGROUND");
            BrowserDispatcher.getInstance()
                .unregister(backgroundForegroundHandler, 406, 405);
            backgroundForegroundHandler = null;
        }
        if (stopBrowserHandler != null) {
            Logger.p(TAG, "onCleared: unregister BrowserEvent.ACTION_STOP_THE_BROWSER_SERVICE");
            BrowserDispatcher.getInstance()
                .unregister(268, stopBrowserHandler);
            stopBrowserHandler = null;
        }
        if (networkChangeHandler != null) {
            Logger.p(TAG, "onCleared: unregister BrowserEvent.NETWORK_CONNECTED");
            BrowserDispatcher.getInstance().unregister(1, networkChangeHandler);
            networkChangeHandler = null;
        }
        if (closeAllTabsHandler != null) {
            Logger.p(TAG, "onCleared: unregister " + "BrowserEvent.NEWSFEED_SIGN_CLOSE_ALL_TABS");
            BrowserDispatcher.getInstance()
                .unregister(6006, closeAllTabsHandler);
            closeAllTabsHandler = null;
        }
        if (newsFeedAgreeHandler != null) {
            Logger.p(TAG, "onCleared: unregister " + "BrowserEvent.NEWSFEED_SIGN_AGREE_SHOW_NEWSFEED");
            BrowserDispatcher.getInstance()
                .unregister(6007, newsFeedAgreeHandler);
            newsFeedAgreeHandler = null;
        }
        if (chromeStyleHandler != null) {
            Logger.p(TAG, "onCleared: unregister BrowserEvent.CHANGE_BROWSER_STYLE");
            BrowserDispatcher.getInstance().unregister(6011, chromeStyleHandler);
            chromeStyleHandler = null;
        }
        Logger.p(TAG, "unRegisterHomePageChangeCompleteEvent()");
        if (showNewsFeedDialogHandler != null) {
            BrowserDispatcher.getInstance()
                .unregister(6008, showNewsFeedDialogHandler);
            showNewsFeedDialogHandler = null;
        }
        Logger.p(TAG, "unRegisterNewsFeedSignCheckFinishEvent()");
        if (newsFeedSignCheckHandler != null) {
            BrowserDispatcher.getInstance()
                .unregister(6009, newsFeedSignCheckHandler);
            newsFeedSignCheckHandler = null;
        }
        Logger.p(TAG, "unRegisterHomePageChangeEvent()");
        if (homePageChangeHandler != null) {
            BrowserDispatcher.getInstance()
                .unregister(318, homePageChangeHandler);
            homePageChangeHandler = null;
        }
        Logger.p(TAG, "unRegisterSwitchToHomeTabMode");
        if (switchHomeTabHandler != null) {
            BrowserDispatcher.getInstance()
                .unregister(431, switchHomeTabHandler);
            switchHomeTabHandler = null;
        }
        // Removed from CoreService, the same service initSwitchToForegroundObserver added it to.
        if (foregroundObserver != null) {
            ServiceManager.getInstance()
                .get(CoreService.class)
                .removeSwitchToForegroundObserve(foregroundObserver);
            foregroundObserver = null;
        }
    }

    /**
     * check upgrade information.
     */
    public void checkUpgradeStatus() {
        // dispatchUpgradeStatus is the callback, so the result reaches setUpgradeStatus on the UI
        // thread.
        UpgradeAppMarketManager.getInstance().releaseCallBackAndCheck(this::dispatchUpgradeStatus, false);
    }

    /**
     * get listener.
     *
     * @return HwAccountService.HwAccountListener
     */
    @Nullable
    public HwAccountService.HwAccountListener getAccountListener() {
        return accountListener;
    }

    /**
     * init listener.
     */
    public void initAccountListener() {
        // Each of the three overridden events (user info available, login failed, logout) re-runs
        // checkUpgradeStatus, so the upgrade badge is refreshed after any change of login state;
        // all other callbacks keep EmptyHwAccountListener's behaviour.
        accountListener = new EmptyHwAccountListener() {
            @Override
            public void onUserInfoAvailable(@NonNull HwAccountUserInfo userInfo) {
                Logger.p(TAG, "onLoginSuccess");
                checkUpgradeStatus();
            }

            @Override
            public void onLoginFailed(int reason) {
                Logger.p(TAG, "onLoginFailed");
                checkUpgradeStatus();
            }

            @Override
            public void onLogout() {
                Logger.p(TAG, "onLogout");
                checkUpgradeStatus();
            }
        };
    }
}
