/*
 * Keeps the open tabs in two ordered lists, normal and incognito, with one list chosen as the
 * current list and one tab as the current tab, and drives creating, switching, removing, freezing,
 * saving and restoring them. Each Tab reports its web events back here through TabStateListener,
 * and the manager passes every event to a copied snapshot of its TabModelListener list, returning
 * the first or combined answer for queries. An inner TabStateSaver listener, added in the
 * constructor, writes each tab's JSON state and the ordered list of normal tab ids to a preference
 * store whenever tabs are added, selected, removed, committed, finished or retitled. On startup
 * restoreTabs rebuilds tabs from that store, trims extra home tabs and stale news detail tabs, may
 * insert a fresh home page tab, and then selects the saved tab. Under memory pressure, tabs beyond
 * an active-tab limit are frozen; trimMemory recomputes that limit on a background executor.
 */
package com.huawei.browser.tab;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.os.Trace;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.childmode.ChildModeFacade;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.defaultpage.DefaultPageConfigHelper;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.externalnav.ExternalNavigationHandler;
import com.huawei.browser.headimage.HomePageExposureCallBack;
import com.huawei.browser.javascript.MultiWindowMode;
import com.huawei.browser.log.Logger;
import com.huawei.browser.metrics.StartupMetrics;
import com.huawei.browser.plugins.BrowserPluginDelegateHolder;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.ThirdPartyHomePageUrlManager;
import com.huawei.browser.preload.ColdLaunchPreloadManager;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.search.SearchRecordReportManager;
import com.huawei.browser.smarttips.SmartTipModel;
import com.huawei.browser.tab.widget.DialogInfo;
import com.huawei.browser.tabpage.HomePageUriUtils;
import com.huawei.browser.tabpage.HomeTabPageUrl;
import com.huawei.browser.omnibox.UrlChannelHelper;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.AppFileUtils;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.browser.widget.snackbar.BrowserSnackBar;
import com.huawei.feedskit.common.base.utils.MemoryUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.hicloud.persistance.BaseSpManager;
import com.huawei.hisurf.webview.DownloadCreateInfo;
import com.huawei.hisurf.webview.GeolocationPermissions;
import com.huawei.hisurf.webview.HiSurfWebViewStatic;
import com.huawei.hisurf.webview.HttpAuthHandler;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.PermissionRequest;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebBackForwardList;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebHistoryItem;
import com.huawei.hisurf.webview.WebResourceError;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

/**
 * With isCastScreen set, no tab state, key list or selected id is written, stored state is not
 * cleared by closeAllTabs, snapshot files are kept, restore is refused and adjustTabOrder leaves
 * the order alone.
 */
public class TabManager implements TabStateListener {
    public static final int MAX_BADGE_COUNT = 99;
    /**
     * Preference key for the id of the selected normal tab. storeSelectedTab and addHomepage write
     * it, and restoreSelectedTab and rearrangeNewsFeedDetail read it.
     */
    public static final String SELECTED_ID_KEY = "selected_id";
    /**
     * Preference key for the ordered list of normal tab ids, stored as decimal strings. Each id
     * string is also the key under which that tab's JSON state is stored.
     */
    public static final String TAB_KEYS_KEY = "tab_keys";

    private static final String TAG = "TabManager";
    /**
     * Snapshot and favicon files in these app directories are named "<tabId>.png".
     * removeTabSnapshotFiles deletes one tab's files and clearTabCaches deletes both directories.
     */
    private static final String SNAPSHOTS_DIR = "tab_snapshots";
    private static final String FAVICONS_DIR = "tab_favicons";
    /**
     * Caps the current tab list through ensureTabCapacity. The same number bounds the static
     * recentSettings list.
     */
    private static final int MAX_TAB_COUNT = 200;

    // 20MB
    private static final long MAX_WEB_STATE_SIZE = 20L * 1024 * 1024;
    // Max count of page keep active
    private static final int MAX_ACTIVE_TABS = 80;
    /**
     * Active-tab limits picked by updateActiveTabLimit: 80 normally and 48 on low-RAM devices.
     * When ramState is 4, the CRITICAL_RAM values 20 and 12 replace them.
     */
    private static final int LOW_DEVICE_MAX_ACTIVE_TABS = 48;
    private static final int CRITICAL_RAM_MAX_ACTIVE_TABS = 20;
    private static final int CRITICAL_RAM_LOW_DEVICE_ACTIVE_TABS = 12;

    /**
     * Shared by every TabManager instance because it is static, and changed only inside nextTabId
     * while ID_LOCK is held. Starting at -1 makes the first id handed out 0.
     */
    private static int sLastTabId = -1;
    private static final Object ID_LOCK = new Object();

    // listeners
    final private ArrayList<TabModelListener> listeners = new ArrayList<>();
    /**
     * Oldest tab first. switchToTab moves a selected tab to the tail through adjustTabOrder, so
     * the tail is normally the current tab, and removal, freezing and restore choices rely on that
     * order.
     */
    private final LinkedList<Tab> normalTabs = new LinkedList<>();
    private final LinkedList<Tab> incognitoTabs = new LinkedList<>();
    /**
     * Always points at normalTabs or incognitoTabs, never at a copy, so adding to it adds to that
     * mode's list. initIncognitoMode and updateIncognitoMode change it.
     */
    private LinkedList<Tab> currentTabList = normalTabs;

    /**
     * Passed to each TabBuilder in buildTab. Nothing in this class assigns it after construction,
     * so it stays null here.
     */
    @Nullable
    private FrameLayout parentView;
    @Nullable
    private Tab currentTab;
    @Nullable
    private final Activity activity;

    /**
     * Preference store shared with TabStatePreferences. It holds one JSON string per tab id, plus
     * TAB_KEYS_KEY and SELECTED_ID_KEY.
     */
    private final BaseSpManager tabStore;
    @NonNull
    private final BrowserPluginDelegateHolder pluginDelegateHolder;

    private boolean isCastScreen;
    /**
     * Upper bound on unfrozen tabs across both lists. trimMemory may write it from an executor
     * thread while needsFreezing reads it on the UI thread.
     */
    private int activeTabLimit;

    private boolean incognitoMode;
    /**
     * While true, storeTabState, saveTabList and storeSelectedTab return without writing anything.
     */
    private boolean offlineMode = false;
    private boolean defaultBrowserSetting = false;
    // 默认不显示常用网址引导卡
    private boolean showWidgetGuide = false;
    /**
     * Proportional set size of the process, -1 until trimMemory first measures it.
     */
    private int processPss = -1;

    /**
     *  TabManager Construct
     *
     * @param activity             BrowserActivity
     * @param pluginDelegateHolder Plugin Delegate
     * @param isCastScreen         是否是投屏tab管理
     */
    public TabManager(@Nullable Activity activity,
                      @NonNull BrowserPluginDelegateHolder pluginDelegateHolder,
                      boolean isCastScreen) {
        this.activity = activity;
        this.isCastScreen = isCastScreen;
        tabStore = TabStatePreferences.getInstance().getSpManager();
        this.pluginDelegateHolder = pluginDelegateHolder;
        // The TabStateSaver is added before anyone else can register, so it sits first in dispatch
        // order and persists each add, select and remove before other listeners run.
        registerInternalListener();
        initIncognitoMode();
        // The web view contents count is first set with ramState 2. The call goes through
        // DelayWebViewFunctionManager, which may run it now or hold it for later.
        DelayWebViewFunctionManager.getInstance().executeOrDelay(this::updateAwContentsNumber);
        // The starting limit assumes ramState 2: 80 active tabs, or 48 on a low-RAM device.
        // trimMemory replaces it once real memory figures are known.
        updateActiveTabLimit(2, MemoryUtil.isLowRAMDevice(activity));
    }

    @NonNull
    public List<Tab> getCurrentTabList() {
        // Returns the live list, not a copy, so a caller that changes it also changes the
        // manager's state.
        return this.currentTabList;
    }

    /**
     * 获取所有 tab
     *
     * @return 所有 tab
     */
    @NonNull
    public List<Tab> getAllTabs() {
        // Builds a fresh list on each call, normal tabs first and then incognito tabs. Callers may
        // remove from it, as onDestroy does, without touching the manager's own lists.
        List<Tab> allTabs = new LinkedList<>();
        allTabs.addAll(normalTabs);
        allTabs.addAll(incognitoTabs);
        return allTabs;
    }

    /**
     * 获取普通tab
     *
     * @return 普通tab
     */
    @NonNull
    public List<Tab> getNormalTabs() {
        return this.normalTabs;
    }

    /**
     * 获取隐私模式 tab
     *
     * @return 隐私模式 tab
     */
    @NonNull
    public List<Tab> getIncognitoTabs() {
        return this.incognitoTabs;
    }

    private void initIncognitoMode() {
        // Picks the list from the saved preference alone. Unlike updateIncognitoMode, it does not
        // look at isCastScreen.
        incognitoMode = BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled();
        currentTabList = incognitoMode ? incognitoTabs : normalTabs;
    }

    /**
     * updateAwContentsNumber
     */
    private void updateAwContentsNumber() {
        // Uses the fixed ramState 2 at startup. trimMemory later applies the measured state
        // through applyAwContentsNumber.
        int ramState = 2;
        boolean isLowRamDevice = MemoryUtil.isLowRAMDevice(activity);
        int maxAwContents = MemoryUtil.getAwContentCount(ramState, isLowRamDevice);
        HiSurfWebViewStatic.setAwContentsNumber(maxAwContents);
    }

    /**
     * 当前tab是否支持全屏操作
     *
     * @param tab tab
     * @param from 全屏接口调用加载的源头
     * @return 是否支持全屏
     */
    @Override
    public boolean isShowCustomViewSupport(@NonNull Tab tab, int from) {
        // Stops at the first listener that answers true, so later listeners are not asked. Returns
        // false when no listener supports it.
        Logger.d(TAG, "isShowCustomViewSupport:");
        for (TabModelListener listener : snapshotListeners()) {
            if (listener.isShowCustomViewSupport(tab, from)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否处于tab切换模式
     *
     * @return 返回是否处于切换模式
     */
    @Override
    public boolean isSwitchTabMode() {
        // True as soon as any listener reports switch mode. The rest are not asked.
        for (TabModelListener listener : snapshotListeners()) {
            if (listener.isSwitchTabMode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void isUserVerifyingPlatformAuthenticatorAvailable(
            WebChromeClientExtension.FidoUserVerifyingCallback callback, int from) {
        // Forwards the callback to every listener in order. Whichever listener answers is
        // responsible for calling it back.
        snapshotListeners().forEach(listener ->
                notifyUserVerifyingAuthenticator(callback, from, listener));
    }

    private static void notifyUserVerifyingAuthenticator(
            WebChromeClientExtension.FidoUserVerifyingCallback callback, int from,
            TabModelListener listener) {
        listener.isUserVerifyingPlatformAuthenticatorAvailable(callback, from);
    }

    /**
     * saveTabsNeedingStore
     */
    public void saveTabsNeedingStore() {
        // Writes state only for tabs whose checkInsertHomeEntry returns true. A null entry ends
        // the loop, so tabs after it are not visited.
        for (Tab tab : getAllTabs()) {
            if (tab == null) {
                return;
            }

            if (tab.checkInsertHomeEntry()) {
                storeTabState(tab);
            }
        }
    }

    /**
     * 销毁所有tab并清理监听
     */
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        // Listeners are cleared first, so nothing hears the tab destruction below. TabStateSaver
        // is gone too, so no stored state is deleted and a later restore can still use it.
        synchronized (listeners) {
            listeners.clear();
        }

        Iterator<Tab> itToken = getAllTabs().iterator();
        // close tab.
        while (itToken.hasNext()) {
            Tab tab = itToken.next();
            // Removes only from the copy that getAllTabs returned. The real lists are emptied
            // after the loop.
            itToken.remove();
            tab.destroy();
        }

        currentTab = null;
        normalTabs.clear();
        incognitoTabs.clear();
        // recentSettings is static, so clearing it here empties it for every instance.
        recentSettings.clear();
        ColdLaunchPreloadManager.getInstance().clearPreloads();
    }

    /**
     * 删除已关联tab<br/>
     *
     * @param tab 待删除tab
     */
    private void deleteTabInternal(@Nullable Tab tab) {
        // Deletes the snapshot files and destroys the tab. It does not touch the tab lists or the
        // stored JSON state; callers handle those.
        if (tab != null) {
            Logger.i(TAG, "deleteTab: tabid = " + tab.getId());
            removeTabSnapshot(tab);

            tab.destroy();
        }
    }

    public boolean isEmptyNewTabPage(@Nullable Tab tab) {
        // True for a tab with launch type 12, no URL yet and no back history.
        return tab != null && tab.getLaunchType() == 12
                && TextUtils.isEmpty(tab.getUrl()) && !tab.canGoBack();
    }

    public boolean isEmptyDefaultPage(@Nullable Tab tab) {
        // Same test as isEmptyNewTabPage, but for launch type 19.
        return tab != null && tab.getLaunchType() == 19
                && TextUtils.isEmpty(tab.getUrl()) && !tab.canGoBack();
    }

    /**
     * Decides whether switchToTab must reselect. A different tab, or no current tab, always needs
     * it. Selecting the tab that is already current still proceeds when its URL is the browser
     * home page or a news feed detail page, so listeners get didSelectTab again.
     */
    private boolean needsTabSwitch(@NonNull Tab switchTab) {
        Tab current = getCurrentTab();
        if (current == null) {
            return true;
        }
        if (current.getId() != switchTab.getId()) {
            return true;
        }

        String tabUrl = current.getUrl();
        if (UrlUtils.isBrowserHomepageUrl(tabUrl)
                || UrlUtils.isNewsFeedDetailUrl(tabUrl)) {
            Logger.i(TAG, "Current tab is HwHome or NewsDetailPage");
            return true;
        }

        Logger.i(TAG, "tab not changed, don't need to switch tab");
        return false;
    }

    private void removeOldHomeTabs(@NonNull Tab newTab) {
        // Nothing to prune when the current list is empty.
        if (ListUtil.isEmpty(currentTabList)) {
            Logger.w(TAG, "current tab list is empty");
            return;
        }

        // Matches are collected first because removeTab removes from currentTabList, which must
        // not change while the for-each loop is running over it.
        List<Tab> oldTabs = new ArrayList<>();
        for (Tab tab : currentTabList) {
            if (UrlUtils.isBrowserHomepageUrl(tab.getUrl()) && tab != newTab) {
                oldTabs.add(tab);
            }
        }

        Logger.i(TAG, "remove old home tabs, size: " + oldTabs.size());
        // Each removal goes through removeTabById, so a replacement is picked if needed, listeners
        // are told and stored state is deleted.
        for (Tab tab : oldTabs) {
            removeTab(tab);
        }
    }

    public void setBlockTrackingCookiesEnabled(boolean enabled) {
        Logger.i(TAG, "setBlockTrackingCookiesEnabled " + enabled);
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.setBlockTrackingCookiesEnabled(enabled);
            }
        }
    }

    public void hideCurrentTab() {
        // Reads the field once so the null check and the call use the same tab.
        Tab tab = currentTab;
        if (tab != null) {
            tab.onTabHidden();
        }
    }

    /**
     * 显示当前tab.
     */
    public void showCurrentTab() {
        Tab tab = currentTab;
        if (tab != null) {
            tab.onTabShown();
        }
    }

    public void refreshCurrentTab() {
        Tab tab = getCurrentTab();
        if (tab == null) {
            return;
        }
        // The user agent is refreshed before reload so the reloaded page is fetched with the new
        // value.
        tab.updateUserAgent();
        tab.reload();
    }

    /**
     * Counts one mode's list whether or not it is the current list. An empty list gives 0.
     */
    public int getTabCount(boolean incognito) {
        int tabSize = 0;
        if (incognito) {
            if (!ListUtil.isEmpty(incognitoTabs)) {
                tabSize = incognitoTabs.size();
            }
        } else {
            if (!ListUtil.isEmpty(normalTabs)) {
                tabSize = normalTabs.size();
            }
        }
        return tabSize;
    }

    public boolean isDefaultBrowserSetting() {
        return this.defaultBrowserSetting;
    }

    public void setDefaultBrowserSetting(boolean defaultBrowserSetting) {
        this.defaultBrowserSetting = defaultBrowserSetting;
    }

    /**
     * False when there is no current tab.
     */
    public boolean isCurrentTabFromRestore() {
        Tab currentTab = getCurrentTab();
        if (currentTab == null) {
            return false;
        } else {
            return currentTab.isFromRestore();
        }
    }

    public boolean isIncognitoTabsEmpty() {
        return ListUtil.isEmpty(incognitoTabs);
    }

    public boolean isNormalTabsEmpty() {
        return ListUtil.isEmpty(normalTabs);
    }

    /**
     * 从当前列表中移除指定 id 的 tab<br/>
     *
     * @param tabId          待移除 tab 的 id
     * @param isInSwitchMode 是否处于切换模式
     */
    public void removeTabById(int tabId, boolean isInSwitchMode) {
        // Removes a tab from the current list only, so an id that lives in the other mode's list
        // is ignored with a warning.
        if (currentTabList == null) {
            return;
        }
        int curIndex = indexOfTabInCurrentList(tabId);
        if (curIndex == -1) {
            Logger.w(TAG, "remove tabIndex is invalid");
            return;
        }
        // After this removal the list tail may already be a different tab, which
        // selectTabAfterRemoval relies on.
        Tab tab = currentTabList.remove(curIndex);
        // currentTab still holds the removed tab at this point, so comparing ids tells whether the
        // current tab is the one being closed.
        boolean isRemoveCurrentTab = isCurrentTab(tab);
        // Runs before the listeners so that a replacement tab is already current when didRemoveTab
        // fires.
        selectTabAfterRemoval(isRemoveCurrentTab, isInSwitchMode);
        // TabStateSaver reacts here by deleting the tab's stored JSON and rewriting the key list
        // without it.
        snapshotListeners().forEach(listener ->
                notifyDidRemoveTab(tab, isRemoveCurrentTab, listener));
        // The tab is destroyed only after every listener has seen it, so listeners still receive a
        // live tab.
        deleteTabInternal(tab);
        SearchRecordReportManager.getInstance().removeRecordData(tabId);
    }

    private static void notifyDidRemoveTab(Tab tab, boolean isRemoveCurrentTab, TabModelListener listener) {
        listener.didRemoveTab(tab, isRemoveCurrentTab);
    }

    /**
     * 如果 tabList 为空，重置 currentTab<br/>
     * 如果移除的是 current tab，选中列表中最后一个 tab<br/>
     *
     * @param isRemoveCurrentTab 是否移除了 current tab
     * @param isInSwitchMode     是否处于切换模式
     */
    private void selectTabAfterRemoval(boolean isRemoveCurrentTab, boolean isInSwitchMode) {
        // Does nothing when there is no current tab, even if tabs remain in the list.
        if (getCurrentTab() == null) {
            return;
        }
        if (isCurrentTabListEmpty()) {
            // 如果列表为空，将 currentTab 重设
            Logger.i(TAG, "TabList is empty. reset currentTab to null");
            // setCurrentTab pauses the old current tab (possibly the one just removed) before
            // clearing the field.
            setCurrentTab(null);
            return;
        }

        if (isRemoveCurrentTab) {
            // The removed tab is already out of the list, so this is the new tail. Example: with
            // [A, B, C] and C current, removing C selects B.
            Tab tab = currentTabList.getLast();
            if (isInSwitchMode && tab != null) {
                // In switch mode a news feed detail tab becomes current without being resumed; any
                // other tab is paused and resumed as usual.
                setCurrentTabAndResume(tab, !UrlUtils.isNewsFeedDetailUrl(tab.getUrl()));
            } else {
                setCurrentTab(tab);
            }
        }
    }

    public boolean isCurrentTabListEmpty() {
        return ListUtil.isEmpty(currentTabList);
    }

    /**
     * 移除 tab<br/>
     *
     * @param tab 待移除 tab
     */
    public void removeTab(Tab tab) {
        // Precondition: tab must be non-null, because its id is read here. The tab is removed only
        // if it is in the current list.
        removeTabById(tab.getId(), false);
    }

    /**
     * 关闭当前列表中的所有tab<br/>
     */
    public void closeAllTabs() {
        // Clearing the current tab first pauses it. Only the current mode's list is emptied; the
        // other mode's tabs stay.
        setCurrentTab(null);
        Iterator<Tab> itToken = currentTabList.iterator();
        while (itToken.hasNext()) {
            Tab tab = itToken.next();
            itToken.remove();
            if (tab == null) {
                continue;
            }
            // Listeners get didRemoveAllTab for each tab, which TabStateSaver ignores. Stored
            // state is wiped once, after the loop.
            snapshotListeners().forEach(listener -> notifyDidRemoveAllTab(tab, listener));
            tab.destroy();
        }
        // Skips the wipe in incognito mode and on cast screen. Otherwise it clears the whole
        // preference store, not only the ids of the tabs closed here.
        removeAllTabStates();
    }

    private static void notifyDidRemoveAllTab(Tab tab, TabModelListener listener) {
        listener.didRemoveAllTab(tab);
    }

    /**
     * buildTab
     *
     * @param builder tab builder
     * @return Tab object
     */
    @Nullable
    private Tab buildTab(TabBuilder builder) {
        // When the current list already holds MAX_TAB_COUNT tabs, the oldest one is removed first
        // to make room.
        if (!ensureTabCapacity()) {
            Logger.e(TAG, "Has reached max tab count.");
            return null;
        }
        // The plugin holder and parent view are set on the builder here, before build, so every
        // tab gets the manager's values.
        builder.setPluginDelegateHolder(pluginDelegateHolder);
        builder.setParentView(parentView);
        Activity currentActivity = activity;
        if (currentActivity == null) {
            Logger.e(TAG, "mActivity is null!");
            return null;
        }
        // The manager becomes the tab's TabStateListener, which is how the tab's events reach this
        // class's dispatch methods.
        Tab tab = builder.build(currentActivity);
        tab.setExternalAppId(builder.appId);
        tab.setTabStateListener(this);
        tab.setExtraInfo(builder.extraInfo);
        tab.setNeedBackToParentTab(builder.getNeedBackToParentTab());
        // The builder URL goes through the channel rewrite first. An empty result creates a tab
        // with nothing loaded and no source URL.
        String url = UrlChannelHelper.rewriteChannelUrl(builder.getUrl());
        if (!TextUtils.isEmpty(url)) {
            tab.loadUrl(url, builder.getLoadParams(), builder);
            tab.setSourceUrl(url);
        }
        // Every built tab starts paused. setCurrentTabAndResume resumes it once it is selected.
        tab.onPause();
        return tab;
    }

    /**
     * 当前列表达到上限时移除第一个tab
     *
     * @return 是否可以继续创建tab
     */
    public boolean ensureTabCapacity() {
        // Returns true when there is room. At the cap it removes the first tab of the current list
        // and still returns true. Example: with 200 tabs, index 0 (the least recently selected) is
        // closed. False only when that entry is null.
        if (!isTabLimitReached()) {
            return true;
        }
        Tab firstTab = currentTabList.get(0);
        if (firstTab == null) {
            Logger.e(TAG, "Can not remove the first tab.");
            return false;
        }
        Logger.i(TAG, "Max tabs reached, remove the first tab then create a new tab: " + firstTab.getId());
        removeTab(firstTab);
        return true;
    }

    private boolean isTabLimitReached() {
        LinkedList<Tab> tabList = this.currentTabList;
        // Counts only the current list, so the other mode's tabs do not count toward the cap.
        return tabList != null && tabList.size() >= MAX_TAB_COUNT;
    }

    /**
     * Takes the next integer that is neither a live tab id nor a stored key. Example: from -1, 0
     * is tried first; if a restored tab or a saved key already uses 0, it moves on to 1.
     */
    private int nextTabId() {
        synchronized (ID_LOCK) {
            do {
                sLastTabId++;
                // After passing Integer.MAX_VALUE the counter wraps to a negative number; it is
                // reset to 0 so ids stay non-negative.
                if (sLastTabId < 0) {
                    sLastTabId = 0;
                }
            } while (this.containsTabId(sLastTabId));
            return sLastTabId;
        }
    }

    private boolean containsTabId(int tabId) {
        for (Tab tab : getAllTabs()) {
            if (tab.getId() == tabId) {
                return true;
            }
        }

        // Stored keys are checked too, so a tab still waiting to be restored does not lose its id
        // to a new tab.
        return isTabKeyStored(tabId);
    }

    private boolean isTabKeyStored(int tabId) {
        // Reads the full key list from the store on every call, and nextTabId may call this
        // several times while looking for a free id.
        List<String> keys = tabStore.getListData(TAB_KEYS_KEY, String.class);
        if (keys != null && !ListUtil.isEmpty(keys)) {
            for (String key : keys) {
                if (key != null && key.equals(String.valueOf(tabId))) {
                    return true;
                }
            }
        }

        return false;
    }

    // 创建一个新的tab
    @Nullable
    public Tab createNewTab(TabBuilder builder) {
        // The parent is worked out from the current tab before the new tab is built and switched
        // to, so the opener is the tab the user was on.
        builder.setParentId(this.getOpenerTabId(builder.getLaunchType()));
        builder.setTabId(this.nextTabId());
        Tab tab = buildTab(builder);
        // The target list follows the builder's incognito flag rather than currentTabList, but the
        // capacity check in buildTab counts the current list.
        LinkedList<Tab> curTabList = builder.getIncognito() ? this.incognitoTabs : this.normalTabs;
        if (tab == null) {
            Logger.i(TAG, "cannot create a new tab, new tab is null. current tabsize: " + curTabList.size());
            return null;
        }
        // Added before switchToTab, because adjustTabOrder can only move a tab that is already in
        // currentTabList.
        curTabList.add(tab);

        Logger.i(TAG, "createNewTab: has create a new tab. tabSize = " + curTabList.size()
                + " tabId = " + tab.getId() + " incognitoMode = " + builder.getIncognito()
                + ", launchType = " + builder.getLaunchType());

        // Makes the new tab current, moves it to the tail and notifies didSelectTab, which saves
        // the previous tab and the new selection.
        switchToTab(tab);
        // Restored tabs get no didAddTab and no freeze check, so TabStateSaver does not write for
        // them on this path.
        if (!tab.isFromRestore()) {
            this.snapshotListeners().forEach(listener -> notifyDidAddTab(tab, builder, listener));
            this.checkAndFreezeTabs();
        }

        return tab;
    }

    private static void notifyDidAddTab(Tab tab, TabBuilder builder, TabModelListener listener) {
        listener.didAddTab(tab, builder.getLaunchType(), builder.getIncognito());
    }

    /**
     * 后台创建一个新的tab
     *
     * @param builder            tabBuilder
     * @param needUpdateSnapshot 是否需要更新截图
     * @return tab
     */
    @Nullable
    public Tab createNewTabInBackground(TabBuilder builder, boolean needUpdateSnapshot) {
        // Unlike createNewTab, the id is taken before the parent id. The new tab is not selected.
        builder.setTabId(this.nextTabId());
        builder.setParentId(this.getOpenerTabId(builder.getLaunchType()));
        Tab tab = buildTab(builder);
        if (tab == null) {
            Logger.i(TAG, "faild to create new tab in background.");
            return null;
        }
        tab.setBackground(true);
        // Appended to the current list whatever the builder's incognito flag is.
        currentTabList.add(tab);

        Logger.i(TAG, "createNewTabInBackground: has create a new tab. tabSize = "
                + currentTabList.size() + " tabId = " + tab.getId());
        // TabStateSaver writes the new tab's state and the key list during this dispatch.
        this.snapshotListeners().forEach(listener ->
                notifyDidAddTabInBackground(tab, builder, needUpdateSnapshot, listener));

        // Moves the current tab back to the tail behind the new one. Example: [A, B(current)]
        // becomes [A, B, C] after adding C, then [A, C, B]. On pads and cast screen the order
        // stays [A, B, C].
        Tab multiTab = getCurrentTab();
        if (multiTab != null) {
            this.adjustTabOrder(multiTab.getId());
        }
        this.checkAndFreezeTabs();

        return tab;
    }

    private static void notifyDidAddTabInBackground(Tab tab, TabBuilder builder, boolean needUpdateSnapshot,
                                                    TabModelListener listener) {
        listener.didAddTabInBackground(tab, builder.getLaunchType(), needUpdateSnapshot);
    }

    /**
     * 调整 tabList 中 tab 的顺序
     *
     * @param tabId tabId
     */
    private void adjustTabOrder(int tabId) {
        Logger.d(TAG, "adjustTabOrder");
        // An empty list has nothing to reorder.
        if (this.isCurrentTabListEmpty()) {
            return;
        }
        // A tab already at the tail needs no move. An absent id gives -1 here, which never equals
        // the last index of a non-empty list.
        if (this.indexOfTabInCurrentList(tabId) == this.getCurrentTabCount() - 1) {
            Logger.d(TAG, "don't need to adjust tab order");
            return;
        }
        // No reordering happens for an unknown id, on cast screen or on pad devices, so there the
        // list keeps insertion order.
        if (tabId == -1 || isCastScreen || DeviceUtils.isPadDevice(activity)) {
            Logger.w(TAG, "tabId is invalid or isCastScreen.");
            return;
        }

        Tab tab = this.findTabById(tabId);
        // remove returns false when the id matched nothing (the tab is null) or when the tab
        // belongs to the other mode's list.
        if (!currentTabList.remove(tab)) {
            return;
        }
        currentTabList.add(tab);

        // Writes the new order of normal tab ids, which is what restore later uses.
        saveTabList();
    }

    /**
     * 根据tabId, 得到对应tab<br/>
     *
     * @param tabId tabId
     * @return 该 tabId 对应的tab, 若 tabId 不存在返回null
     */
    @Nullable
    public Tab findTabById(int tabId) {
        // -1 is the "no tab" id, so it returns null without searching. Both mode lists are
        // searched.
        if (tabId == -1) {
            return null;
        }

        List<Tab> tabList = getAllTabs();
        for (Tab tab : tabList) {
            if (tab.getId() == tabId) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Scans the whole current list and keeps the last match, or returns -1 when the id is absent.
     */
    public int indexOfTabInCurrentList(int tabId) {
        int index = -1;
        for (int i = 0; i < currentTabList.size(); i++) {
            Tab tab = currentTabList.get(i);
            if (tab.getId() == tabId) {
                index = i;
            }
        }
        if (index < 0) {
            return -1;
        }
        return index;
    }

    public int getCurrentTabCount() {
        return currentTabList.size();
    }

    /**
     * 获取要打开的新tab的opener
     *
     * @param launchType tab的打开方式
     * @return 首页类打开方式返回当前tab id，否则返回 -1
     */
    private int getOpenerTabId(int launchType) {
        // Without a current tab there is no opener, so -1 is returned.
        if (currentTab == null) {
            return -1;
        }

        if (isHomeLaunchType(launchType)) {
            return currentTab.getId();
        }

        return -1;
    }

    // 通过启动的方式，判断是否由首页类入口打开
    private boolean isHomeLaunchType(int launchType) {
        // Launch types 2, 6, 9, 10, 14, 16 and 21 count as opened from the home page; any other
        // value gives -1 in getOpenerTabId.
        return launchType == 10 || launchType == 9 || launchType == 6 || launchType == 2 || launchType == 14
                || launchType == 16 || launchType == 21;
    }

    @UiThread
    public boolean tryExposeNativeHomePage(@NonNull LauncherBadgeUtil.IRedDotAction redDotAction,
                                           HomePageExposureCallBack callBack) {
        Logger.i(TAG, "tryExposeNativeHomePage");
        // The last-use time is read before the recording call below, so nothing that call writes
        // affects the restore policy chosen here.
        long lastUseTime = BrowserPreferenceManager.getInstance().getBrowserLastUseTime();
        RestoreTabManager.getInstance().startRecordingBrowserUseTime();
        // In child mode, or when the configured home page is not the browser home page, no tab is
        // created and the red dot is reset.
        if (ChildModeFacade.isChildModeActive() || !this.isCurrentUrlHomePage()) {
            Logger.i(TAG, "in chile mode or default homepage url is not native");
            redDotAction.reset();
            return false;
        }

        // The current tab's URL is kept before any new tab is made; the red dot logic and
        // restoreHomePageByPolicy compare against it.
        String curTabUrl = this.getTabUrlOrEmpty(this.getCurrentTab());
        int restorePolicy = RestoreTabManager.getInstance().getRestorePolicy(lastUseTime);
        // Policy 0 only updates the red dot and does not create a home page tab.
        if (restorePolicy == 0) {
            Logger.i(TAG, "Use NormalRestorePolicy");
            this.applyRedDotPolicy(redDotAction, curTabUrl, true);
            return false;
        }

        this.applyHotLaunchRedDot(redDotAction, curTabUrl, true);
        this.setDefaultBrowserSetting(true);
        // Built in the background with the resolved home page URL, in the current incognito mode,
        // so the usual capacity rules apply.
        Tab newHomepageTab = createNewTabInBackground(new TabBuilder()
                .setUrl(DefaultPageConfigHelper.resolveHomePage(activity))
                .setIncognito(incognitoMode).setSupportFlag(true).setUseFirstPageConfig(true), false);
        if (newHomepageTab != null) {
            callBack.onNativeHomePageExpose();
            // Removes every other browser home page tab from the current list, so only the new one
            // remains.
            removeOldHomeTabs(newHomepageTab);
            this.switchToTab(newHomepageTab);
            // Reports the home page selection for policy 1 or 2 unless the old current tab was
            // already a home page.
            this.restoreHomePageByPolicy(newHomepageTab.getUrl(), restorePolicy, curTabUrl);
        }

        // 内置首页投放后，默认展示常用网址引导卡，投放内置首页时上报数据
        this.setShowWidgetGuide(true);
        TabActionReporter.reportTabAction(2, 200);
        // Returns true once a non-zero policy was applied, even when the new tab could not be
        // built.
        return true;
    }

    private void applyRedDotPolicy(@NonNull LauncherBadgeUtil.IRedDotAction redDotAction, String url,
                                   boolean hotLaunch) {
        // Shows the red dot only when the URL is the browser home page; any other URL resets it.
        if (this.isHomePageUrl(url)) { // current url is homePage url
            redDotAction.show();
            if (hotLaunch) {
                // A hot launch reports scene 4. Otherwise a delayed show is reported, but only
                // when native home mode is off.
                HomePageUtils.onHomePageUrlSelected(url, 4);
            } else if (!HomePageUtils.isNativeHomeModeEnabled()) {
                HomePageUtils.reportHomePageShowDelayed(0, "newsfeedPage", 0);
            }
        } else {
            redDotAction.reset();
        }
    }

    private void applyHotLaunchRedDot(@NonNull LauncherBadgeUtil.IRedDotAction redDotAction, String curTabUrl,
                                      boolean hotLaunch) {
        // Shows the red dot unconditionally and forces home page exposure. The selection is
        // reported only for a home page URL that is either outside native home mode or the native
        // default home URL.
        redDotAction.show();
        if (this.isHomePageUrl(curTabUrl)
                && (!HomePageUtils.isNativeHomeModeEnabled() || HomePageUtils.isNativeDefaultHomeUrl(curTabUrl))) {
            HomePageUtils.onHomePageUrlSelected(curTabUrl, hotLaunch ? 4 : 0);
        }
        LauncherBadgeUtil.setForceExposeHomePage(true);
    }

    /**
     * Skips reporting when the old URL was already a qualifying home page. Otherwise policy 1
     * reports scene 1 and policy 2 reports scene 2; any other policy reports nothing.
     */
    private void restoreHomePageByPolicy(@Nullable String url, int restorePolicy, String oldCurTabUrl) {
        if (isHomePageUrl(oldCurTabUrl)
                && (!HomePageUtils.isNativeHomeModeEnabled() || HomePageUtils.isNativeDefaultHomeUrl(oldCurTabUrl))) {
            return;
        }
        if (restorePolicy != 1) {
            if (restorePolicy == 2) {
                HomePageUtils.onHomePageUrlSelected(url, 2);
            }
        } else {
            HomePageUtils.onHomePageUrlSelected(url, 1);
        }
    }

    private void reportTopNormalTabUrl(int scene) {
        // Reports the tail of the normal list, which is the most recently selected normal tab.
        if (normalTabs.isEmpty()) {
            Logger.i(TAG, "mNormalTabList is empty");
            return;
        }
        Tab tab = normalTabs.get(normalTabs.size() - 1);
        if (tab == null) {
            Logger.i(TAG, "Toppest tab is null");
            return;
        }
        HomePageUtils.onHomePageUrlSelected(tab.getUrl(), scene);
    }

    /**
     * Marks init action 1, appends a home page tab that is saved as selected, and turns on the
     * widget guide.
     */
    private void createExposeHomeTab() {
        Logger.i(TAG, "createExposeHomeTab");
        RestoreTabManager.getInstance().setActionWhenInit(1);
        addHomepage();
        setShowWidgetGuide(true);
    }

    private void addHomepage() {
        Logger.i(TAG, "enter addHomepage");
        String homePageUrl = DefaultPageConfigHelper.resolveHomePage(activity);
        // A fresh id is taken now, so the tab cannot collide with restored or stored ids.
        TabBuilder builder = new TabBuilder().setTabId(nextTabId()).setUrl(homePageUrl)
                .setSupportFlag(true).setUseFirstPageConfig(true);
        builder.setParentId(getOpenerTabId(builder.getLaunchType()));
        Tab tab = buildTab(builder);
        // Reported before the null check, so the report is sent even when the tab cannot be built.
        TabActionReporter.reportTabAction(2, 200);
        if (tab == null) {
            Logger.w(TAG, "addHomepage, newHomepageTab == null");
            return;
        }
        // Added straight to the normal list without switching or notifying listeners. Its id is
        // saved as the selected id and the key list is rewritten, so restoreSelectedTab selects it
        // later.
        normalTabs.add(tab);
        tabStore.putInt(SELECTED_ID_KEY, tab.getId());
        saveTabList();
    }

    /**
     * 恢复保存的tab
     *
     * @param callback     全部恢复任务执行完后的回调
     * @param urlInIntent  外链intent中的url
     * @param redDotAction red dot
     */
    @UiThread
    public void restoreTabs(@Nullable Action0 callback, @Nullable String urlInIntent,
                            @NonNull LauncherBadgeUtil.IRedDotAction redDotAction) {
        Logger.i(TAG, "restoreTabs");
        Trace.beginSection("restoreTabs");
        StartupMetrics.getInstance().measureBegin(TAG, "restoreTabs");
        // Tab restore
        List<String> keys = tabStore.getListData(TAB_KEYS_KEY, String.class);
        // When the summed state is too large, shouldRestoreTabs has already cleared the whole
        // store before returning false.
        if (!this.shouldRestoreTabs(keys)) {
            Logger.i(TAG, "don't need to restoreTabs");
            // 如果 tab不需要恢复，回调也要被调用
            if (callback != null) {
                callback.call();
            }
            this.showHomepageRedDot(redDotAction);
            StartupMetrics.getInstance().measureEnd(TAG, "restoreTabs");
            Trace.endSection();
            return;
        }

        int tabSize = keys == null ? 0 : keys.size();
        Logger.i(TAG, "ready to restore " + tabSize + " tabs");

        // States parsed ahead of time by the cold launch preloader are used when present;
        // otherwise restoreTab parses the stored JSON.
        TabStateStore tabStateInfo = ColdLaunchPreloadManager.getInstance().getTabStateResult();
        // The tasks run one after another on the calling thread in the loop below, so tempTabList
        // is complete before the final task reads it.
        ArrayList<Runnable> tasks = new ArrayList<>(0);
        ArrayList<Tab> tempTabList = new ArrayList<>();
        if (keys != null) {
            for (String key : keys) {
                // One task per stored key, in stored order. Tabs with invalid restore URLs are
                // skipped, so tempTabList may be shorter than keys.
                tasks.add(() -> restoreTabIfValid(keys, key, tabStateInfo, tempTabList));
            }
        }

        // Runs last: merges the restored tabs into the normal list, rearranges them and selects a
        // tab.
        tasks.add(() -> addRestoredTabs(tempTabList, urlInIntent, redDotAction));

        for (Runnable task : tasks) {
            Trace.beginSection("restoreTabs.runTask");
            task.run();
            Trace.endSection();
        }
        // The callback runs only after every restore task has finished.
        if (callback != null) {
            Trace.beginSection("restoreTabs.runCallback");
            callback.call();
            Trace.endSection();
        }
        StartupMetrics.getInstance().measureEnd(TAG, "restoreTabs");
        Trace.endSection();
    }

    private void restoreTabIfValid(List<String> keys, String key, @Nullable TabStateStore tabStateInfo,
                                   ArrayList<Tab> restoredTabs) {
        // Guards against an empty key list, though restoreTabs only builds these tasks when keys
        // were present.
        if (keys.isEmpty()) {
            return;
        }
        Tab tab = restoreTab(key, tabStateInfo);
        // Only tabs that were built and whose URL passes the restore check are kept.
        if (tab != null && !UrlUtils.isInvalidRestoreUrl(tab.getUrl())) {
            restoredTabs.add(tab);
        }
    }

    private void addRestoredTabs(ArrayList<Tab> restoredTabs, @Nullable String urlInIntent,
                                 @NonNull LauncherBadgeUtil.IRedDotAction redDotAction) {
        // Restored tabs go after any normal tabs that already exist. The tail after rearranging is
        // the fallback if the saved selection is gone.
        normalTabs.addAll(restoredTabs);
        rearrangeTabs(urlInIntent, normalTabs, redDotAction);
        restoreSelectedTab(normalTabs.size() > 0 ? normalTabs.getLast() : null);
    }

    private void rearrangeTabs(@Nullable String urlInIntent, @NonNull LinkedList<Tab> normalTabList,
                               @NonNull LauncherBadgeUtil.IRedDotAction redDotAction) {
        // Extra home tabs are merged away first, so the later steps see at most one browser home
        // page tab.
        mergeNativeHome(normalTabList);
        // A URL from an intent will be opened instead, so no home page exposure is done and the
        // red dot is reset.
        if (!TextUtils.isEmpty(urlInIntent)) {
            Logger.i(TAG, "rearrangeNewsFeedDetail urlInIntent is not Empty");
            redDotAction.reset();
            return;
        }
        // When stale news detail tabs led to a new home page tab, the red dot is shown and the top
        // tab is reported with scene 1.
        if (rearrangeNewsFeedDetail(normalTabList)) {
            redDotAction.show();
            reportTopNormalTabUrl(1);
            return;
        }
        rearrangeLeftTabs(normalTabList, redDotAction);
    }

    // 只保留一个内置首页tab
    private void mergeNativeHome(@NonNull LinkedList<Tab> tabList) {
        Logger.i(TAG, "mergeNativeHome");
        // An empty list has no home tabs to merge.
        if (tabList.isEmpty()) {
            Logger.i(TAG, "");
            return;
        }
        int homeCount = countNativeHomeTabs(tabList);
        Logger.i(TAG, "native home count: " + homeCount);
        Iterator<Tab> iterator = tabList.iterator();
        // Deletes browser home page tabs from the front until one is left, so the last (most
        // recent) one survives. Example: 3 home tabs means the first two found are removed and
        // homeCount falls 3, 2, 1.
        while (iterator.hasNext() && homeCount > 1) {
            Tab tab = iterator.next();
            if (!UrlUtils.isBrowserHomepageUrl(tab.getUrl())) {
                continue;
            }
            homeCount--;
            iterator.remove();
            // The tab is destroyed and its state and key list entry deleted here, since this path
            // does not go through removeTabById.
            deleteTabInternal(tab);
            removeTabAndState(tab.getId());
            Logger.i(TAG, "remove home, left: " + homeCount);
        }
    }

    private static int countNativeHomeTabs(@NonNull LinkedList<Tab> tabList) {
        int count = 0;
        for (Tab tab : tabList) {
            if (UrlUtils.isBrowserHomepageUrl(tab.getUrl())) {
                count++;
            }
        }
        return count;
    }

    @Nullable
    private Tab findLastNativeHomeTab(@NonNull final List<Tab> tabList) {
        // Walks backwards so the home tab nearest the tail is found.
        for (int i = tabList.size() - 1; i > -1; i--) {
            Tab tab = tabList.get(i);
            if (tab != null && UrlUtils.isBrowserHomepageUrl(tab.getUrl())) {
                return tab;
            }
        }
        return null;
    }

    private boolean rearrangeNewsFeedDetail(@NonNull final List<Tab> tabList) {
        Logger.i(TAG, "enter rearrangeNewsFeedDetail");
        int size = tabList.size();
        boolean needExpose = false;
        if (size <= 0) {
            Logger.i(TAG, "tabList.size() <= 0");
            return false;
        }
        // Only acts when the configured home page is the browser home page.
        if (!isCurrentUrlHomePage()) {
            Logger.i(TAG, "is not homepage url");
            return false;
        }
        // The saved selection decides whether removing a news detail tab forces a new home page
        // tab.
        int selectedId = tabStore.getInt(SELECTED_ID_KEY, -1);
        Logger.i(TAG, "selected tabId:" + selectedId);
        Iterator<Tab> iterator = tabList.iterator();
        while (iterator.hasNext()) {
            Tab tab = iterator.next();
            if (tab == null) {
                Logger.e(TAG, "error, tab == null");
                continue;
            }
            String pageUrl = tab.getUrl();
            long lastUseTime = tab.getLastShowTime();
            int tabId = tab.getId();
            if (!UrlUtils.isNewsFeedDetailUrl(pageUrl)) {
                Logger.i(TAG, "is not NewsFeedDetailUrl, tabId:" + tabId);
                continue;
            }
            // News detail tabs last used within the feeds renew time are kept.
            if (RestoreTabManager.getInstance().isWithinFeedsRenewTime(lastUseTime)) {
                Logger.i(TAG, "need restore NewsFeedDetail, tabId:" + tabId);
                continue;
            }
            Logger.i(TAG, "don't need to restore NewsFeedDetail, tabId:" + tabId);
            // A stale detail tab is removed from the list, destroyed, and its stored state and key
            // entry deleted.
            iterator.remove();
            deleteTabInternal(tab);
            removeTabAndState(tabId);
            int forceExpose = ClientDiversionUiConfigCache.getInstance().getDetailPageForceHomepageExpose();
            Logger.i(TAG, "detailPageForceHomepageExpose is " + forceExpose);
            // && binds tighter than ||. Exposure is needed when forceExpose is 1, or when it is 0
            // and the removed tab was the selected one. Example: selectedId 7, removed tab 7,
            // forceExpose 0 gives true; removed tab 8 with forceExpose 0 gives false.
            if (tabId == selectedId && forceExpose == 0 || forceExpose == 1) {
                needExpose = true;
            }
        }
        // At most one home page tab is added, however many detail tabs were removed.
        if (needExpose) {
            RestoreTabManager.getInstance().setActionWhenInit(1);
            addHomepage();
        }
        return needExpose;
    }

    private void rearrangeLeftTabs(@NonNull final List<Tab> tabList,
                                   @NonNull LauncherBadgeUtil.IRedDotAction redDotAction) {
        Logger.i(TAG, "enter rearrangeLeftTabs");
        // No restored tabs left means nothing to expose, so the red dot is reset.
        if (tabList.size() <= 0) {
            Logger.i(TAG, "tabList.size() <= 0");
            redDotAction.reset();
            return;
        }
        // A changed carrier URL always adds a home page tab, even when the configured home page is
        // not the browser home page.
        if (ThirdPartyHomePageUrlManager.getInstance().isCarrierUrlChanged()) {
            Logger.i(TAG, "isCarrierUrlChanged");
            RestoreTabManager.getInstance().setActionWhenInit(1);
            addHomepage();
            redDotAction.show();
            reportTopNormalTabUrl(1);
            return;
        }
        if (!isCurrentUrlHomePage()) {
            Logger.i(TAG, "is not homepage url");
            redDotAction.reset();
            return;
        }
        // The tail URL is read before any tab is removed below, so the reports compare against the
        // tab that was on top.
        String curTabUrl = getTabUrlOrEmpty(tabList.get(tabList.size() - 1));
        long lastUseTime = BrowserPreferenceManager.getInstance().getBrowserLastUseTime();
        int restorePolicy = RestoreTabManager.getInstance().getRestorePolicy(lastUseTime);
        // Policy 0 only sets the red dot and keeps the restored tabs as they are.
        if (restorePolicy == 0) {
            Logger.i(TAG, "Use NormalRestorePolicy");
            applyRedDotPolicy(redDotAction, curTabUrl, false);
            return;
        }
        applyHotLaunchRedDot(redDotAction, curTabUrl, false);
        setDefaultBrowserSetting(true);
        // The latest existing browser home tab is replaced by a freshly built one.
        Tab homeTab = findLastNativeHomeTab(tabList);
        if (homeTab != null) {
            tabList.remove(homeTab);
            deleteTabInternal(homeTab);
            removeTabAndState(homeTab.getId());
        }
        // createExposeHomeTab appends the new home tab to normalTabs, which is this same list, and
        // saves it as the selected id.
        createExposeHomeTab();
        // The tail is now the new home tab, unless building it failed, in which case it is the
        // previous tail.
        restoreHomePageByPolicy(tabList.get(tabList.size() - 1).getUrl(), restorePolicy, curTabUrl);
    }

    private String getTabUrlOrEmpty(@Nullable Tab tab) {
        // Both a null tab and a null URL give the empty string.
        return tab != null && tab.getUrl() != null ? tab.getUrl() : "";
    }

    private void showHomepageRedDot(@NonNull LauncherBadgeUtil.IRedDotAction redDotAction) {
        // Restore was skipped, so the red dot is always shown. The home page URL is reported only
        // outside native home mode.
        redDotAction.show();
        if (!HomePageUtils.isNativeHomeModeEnabled()) {
            String curTabUrl = HomePageUtils.getHomePageUrl(AppContextHolder.getAppContext());
            HomePageUtils.onHomePageUrlSelected(curTabUrl, 0);
        }
    }

    private void setCurrentTab(@Nullable Tab tab) {
        // Always resumes, so the old current tab is paused and the new one resumed.
        setCurrentTabAndResume(tab, true);
    }

    /**
     * 切换至tab.<br/>
     *
     * @param tabId tabid
     */
    public void switchToTabId(int tabId) {
        Logger.i(TAG, "switchTo: " + tabId);
        // An unknown id gives null, and switchToTab then only logs.
        Tab tab = findTabById(tabId);
        switchToTab(tab);
    }

    public void switchToTab(@Nullable Tab tab) {
        Trace.beginSection("switchTo");
        try {
            if (tab == null) {
                Logger.w(TAG, "switchTo: tab is null");
                return;
            }
            Logger.i(TAG, "switchTo, tabId:" + tab.getId());
            // Web view init and state restore happen before anything else. A tab whose state fails
            // to restore is removed through removeTab, and nothing is selected.
            if (!initAndRestoreWebView(tab)) {
                Logger.e(TAG, "switch to tab failed due to restore failed, will discard it, tabId: "
                        + tab.getId());
                removeTab(tab);
                return;
            }
            // The tab is marked foreground even when it is already current and no reselect
            // follows.
            tab.setBackground(false);

            if (!needsTabSwitch(tab)) {
                return;
            }
            Tab oldTab = getCurrentTab();
            // Only a different old tab is sent to the background and loses its snackbars and
            // download popups.
            if (oldTab != null && oldTab.getId() != tab.getId()) {
                oldTab.switchToBackground();
                oldTab.dismissAllSnackBar();
                oldTab.dismissDownloadPopup();
                oldTab.dismissDownloadBacktraceChoosePopup();
            }

            // Moves the tab to the tail before it becomes current, so the saved key order matches.
            this.adjustTabOrder(tab.getId());
            this.setCurrentTab(tab);
            // The update flag is false. TabStateSaver saves the old tab and then the new
            // selection.
            this.snapshotListeners().forEach(listener -> notifyDidSelectTabNoUpdate(tab, oldTab, listener));
            // Unfreezing adds one active tab, so the freeze check runs again and may freeze
            // another.
            if (tab.isFrozen()) {
                tab.setFrozen(false);
                this.checkAndFreezeTabs();
            }
        } finally {
            Trace.endSection();
        }
    }

    private static void notifyDidSelectTabNoUpdate(Tab tab, Tab oldTab, TabModelListener listener) {
        listener.didSelectTab(tab, oldTab, false);
    }

    public void trimMemoryIfNeeded() {
        Logger.i(TAG, "trimMemoryIfNeeded");
        // Memory is measured and the limit updated on the network IO executor, not on the calling
        // thread.
        AppExecutors.getInstance().getNetworkIo().submit(this::trimMemory);
    }

    private void updateActiveTabLimit(int ramState, boolean isLowRamDevice) {
        int normalLimit = MAX_ACTIVE_TABS;
        int lowRAMLimit = LOW_DEVICE_MAX_ACTIVE_TABS;
        // Example: ramState 4 on a low-RAM device gives 12; ramState 2 on a normal device gives
        // 80. Only ramState 4 switches to the smaller pair.
        if (ramState == 4) {
            normalLimit = CRITICAL_RAM_MAX_ACTIVE_TABS;
            lowRAMLimit = CRITICAL_RAM_LOW_DEVICE_ACTIVE_TABS;
        }

        activeTabLimit = isLowRamDevice ? lowRAMLimit : normalLimit;
    }

    private void trimMemory() {
        // Kept in processPss and used to work out ramState together with the device class.
        processPss = MemoryUtil.getProcessPss(activity);
        boolean isLowDevice = MemoryUtil.isLowRAMDevice(activity);
        int ramState = MemoryUtil.getRamState(isLowDevice, processPss);
        // ramState 2 changes nothing, so the limit and the contents count stay as they were.
        if (ramState == 2) {
            return;
        }

        // At ramState 4 freezing is posted to the UI thread straight away, without waiting for a
        // new tab to trigger it.
        if (ramState == 4) {
            ThreadUtils.postOnUiThread(this::freezeExcessTabs);
        }

        DelayWebViewFunctionManager.getInstance().executeOrDelay(() ->
                applyAwContentsNumber(ramState, isLowDevice));

        // Written from the executor thread; needsFreezing reads it on the UI thread.
        updateActiveTabLimit(ramState, isLowDevice);
    }

    private void checkAndFreezeTabs() {
        // Runs after a new tab is added and after a frozen tab is unfrozen.
        Logger.i(TAG, "freezeTab");
        // needsFreezing and the freeze are both posted to the UI thread, where the tab lists
        // change; at most one tab is frozen per check.
        ThreadUtils.postOnUiThread(() -> {
            if (needsFreezing()) {
                doFreezeTabs();
            }
        });
    }

    private boolean needsFreezing() {
        int activeCount = countActiveTabs();
        // Zero active tabs never needs freezing.
        if (activeCount <= 0) {
            return false;
        }

        // Freezing is needed only when the count is strictly above the limit. Example: 81 active
        // with a limit of 80 gives true; 80 gives false.
        if (activeCount <= activeTabLimit) {
            return false;
        }

        Logger.i(TAG, "reach the maximum active count, need freeze tab. active count: " + activeCount);
        return true;
    }

    private boolean shouldRestoreTabs(@Nullable List<String> keyList) {
        // On an oversized state the whole tab store and cached files are cleared through
        // cleanTabRestore.
        return canRestoreTabState(keyList, TabManager::runCleanTabRestoreCache);
    }

    public boolean canRestoreTabState(@Nullable List<String> keyList, @Nullable Action0 clearAction) {
        // A null or empty key list, or cast screen mode, means nothing to restore.
        if (keyList == null || ListUtil.isEmpty(keyList) || isCastScreen) {
            Logger.i(TAG, "key list is empty or isCastScreen: " + isCastScreen);
            return false;
        }

        long webStateSize = 0L;
        // Adds up the length of each stored JSON string, in chars, and stops as soon as the total
        // passes 20,971,520. Example: 12,000,000 plus 9,000,000 gives 21,000,000, so the clear
        // action runs and the result is false.
        for (String key : keyList) {
            webStateSize += getStoredTabStateLength(key);
            if (webStateSize > MAX_WEB_STATE_SIZE) {
                Logger.e(TAG, "web state is too large.");
                // A null clear action is skipped, so callers can test size without clearing
                // anything.
                Optional.ofNullable(clearAction).ifPresent(TabManager::runAction);
                return false;
            }
        }
        return true;
    }

    private static void runCleanTabRestoreCache() {
        cleanTabRestore();
    }

    private static void runAction(Action0 action) {
        action.call();
    }

    private int getStoredTabStateLength(String key) {
        // A missing key gives the empty default, which counts as 0.
        String state = tabStore.getString(key, "");
        if (TextUtils.isEmpty(state)) {
            return 0;
        } else {
            return state.length();
        }
    }

    private static void applyAwContentsNumber(int ramState, boolean isLowRamDevice) {
        int maxAwContents = MemoryUtil.getAwContentCount(ramState, isLowRamDevice);
        HiSurfWebViewStatic.setAwContentsNumber(maxAwContents);
    }

    /**
     * 冻结超出活跃上限的tab
     */
    private void freezeExcessTabs() {
        // Freezes as many tabs as the active count is above the limit. Example: 85 active and a
        // limit of 20 means 65 tabs are frozen, or fewer if not enough tabs can be frozen.
        int needFreezeCount = countTabsToFreeze();
        if (needFreezeCount <= 0) {
            return;
        }

        Logger.i(TAG, "doFreezeTabs, need freeze tab count: " + needFreezeCount);
        // Walks a copy in freeze order, so setting a tab frozen does not disturb the walk.
        for (Tab tab : copyTabsInOrder()) {
            if (freezeTabIfNeeded(tab)) {
                needFreezeCount -= 1;
            }

            if (needFreezeCount <= 0) {
                break;
            }
        }
    }

    private int countTabsToFreeze() {
        // Never negative: a count at or below the limit gives 0.
        int needFreezeCount = countActiveTabs() - activeTabLimit;
        if (needFreezeCount <= 0) {
            return 0;
        }

        return needFreezeCount;
    }

    private void doFreezeTabs() {
        Logger.i(TAG, "doFreezeTab");
        // Freezes at most one tab per call, the first one in freeze order that can be frozen.
        for (Tab tab : copyTabsInOrder()) {
            if (freezeTabIfNeeded(tab)) {
                return;
            }
        }
    }

    private List<Tab> copyTabsInOrder() {
        // The mode not in use comes first, so its tabs are frozen before those of the active mode.
        // Within each mode the oldest tabs come first.
        List<Tab> tabsToFreeze = new LinkedList<>();
        if (incognitoMode) {
            tabsToFreeze.addAll(normalTabs);
            tabsToFreeze.addAll(incognitoTabs);
        } else {
            tabsToFreeze.addAll(incognitoTabs);
            tabsToFreeze.addAll(normalTabs);
        }
        return tabsToFreeze;
    }

    private int countActiveTabs() {
        int resultCount = 0;
        // Null and frozen tabs are not counted.
        for (Tab tab : getAllTabs()) {
            if (tab != null && !tab.isFrozen()) {
                resultCount += 1;
            }
        }
        return resultCount;
    }

    private boolean freezeTabIfNeeded(@Nullable Tab tab) {
        if (tab == null) {
            return false;
        }
        // Already frozen tabs do not count toward the quota.
        if (tab.isFrozen()) {
            return false;
        }
        // The tail of each list is never frozen; that is the current tab or the one shown next
        // when the mode changes.
        if (!ListUtil.isEmpty(normalTabs) && tab == normalTabs.getLast()) {
            Logger.i(TAG, "tab is last normal tab, don't need to freeze. tabId: " + tab.getId());
            return false;
        }
        if (!ListUtil.isEmpty(incognitoTabs) && tab == incognitoTabs.getLast()) {
            Logger.i(TAG, "tab is last incognito tab, don't need to freeze. tabId: " + tab.getId());
            return false;
        }
        // sync cache data
        snapshotListeners().forEach(listener -> notifyDidFreezeTab(tab, listener));
        // The flag is set only after every listener has received didFreezeTab.
        tab.setFrozen(true);
        Logger.i(TAG, "tab has frozen. tabid: " + tab.getId() + ", isIncognito: " + tab.isIncognito());
        return true;
    }

    private static void notifyDidFreezeTab(Tab tab, TabModelListener listener) {
        listener.didFreezeTab(tab, tab.isIncognito());
    }

    private void restoreSelectedTab(@Nullable Tab backoffTab) {
        // In incognito mode no saved selection is applied; the restored normal tabs stay
        // unselected.
        if (incognitoMode) {
            return;
        }

        int selectedId = tabStore.getInt(SELECTED_ID_KEY, -1);

        Logger.i(TAG, "restoreSelectedTab. selectedId = " + selectedId);
        // If the saved id is -1 or unknown, nothing is selected here.
        switchToTabId(selectedId);
        // The fallback is tried only when it is a different tab from the saved id that just
        // failed.
        if (getCurrentTab() == null && backoffTab != null && backoffTab.getId() != selectedId) {
            switchToTab(backoffTab);
        }
        Tab currentTab = getCurrentTab();
        if (currentTab != null) {
            // An existing selection may be reloaded with the current home page URL.
            reloadHomePageIfNeeded(currentTab);
        } else {
            Logger.w(TAG, "current tab is null, create default page instead.");
            // With no tab selectable, a home page tab is created with the restore flag set.
            createNewTab(new TabBuilder()
                    .setUrl(HomePageUtils.getHomePageUrl(activity))
                    .setIncognito(incognitoMode).setRestore(true));
        }
    }

    private void storeSelectedTab(@NonNull Tab selectedTab) {
        // The selection is written only for normal, non-cast, online use. The tab's own state is
        // stored first.
        if (!incognitoMode && !isCastScreen && !offlineMode) {
            Logger.i(TAG, "storeSelectedTab. selectedId = " + selectedTab.getId());
            storeTabState(selectedTab);
            tabStore.putInt(SELECTED_ID_KEY, selectedTab.getId());
        }
    }

    private void removeTabAndState(final int tabId) {
        // Deletes the tab's JSON and rewrites the key list from normalTabs.
        removeTabState(tabId);
        saveTabList();
    }

    private void removeTabState(int tabId) {
        Logger.i(TAG, "removeTabState tabId = " + tabId);
        tabStore.remove(String.valueOf(tabId));
    }

    private void removeAllTabStates() {
        Logger.i(TAG, "removeTabStates.");
        // Incognito and cast screen closes leave the saved normal tabs alone.
        if (incognitoMode) {
            Logger.d(TAG, "don't need to clear incognito tabstate.");
            return;
        }
        if (isCastScreen) {
            Logger.d(TAG, "don't need to clear castScreen tabstate.");
            return;
        }
        cleanAllTabRestore();
    }

    public void cleanAllTabRestore() {
        Logger.i(TAG, "cleanAllTabRestore");
        cleanTabRestore();
    }

    public static void cleanTabRestore() {
        Logger.i(TAG, "cleanTabRestore");
        // The preference store is cleared at once on the calling thread, including the key list
        // and the selected id.
        TabStatePreferences.getInstance().getSpManager().clearAll();
        if (ServiceModeManager.getInstance().isTrialMode()) {
            return;
        }
        // In trial mode the snapshot and favicon directories are kept; otherwise they are deleted
        // on the disk IO executor.
        AppExecutors.getInstance().getDiskIo().submit(() -> clearTabCaches());
    }

    private void reloadHomePageIfNeeded(@NonNull Tab tab) {
        String homePage = UrlChannelHelper.rewriteChannelUrl(HomePageUtils.getHomePageUrl(activity));
        // A tab already on the current home page URL, compared without case, is not reloaded.
        if (BrowserTextUtils.equalsIgnoreCaseNullSafe(homePage, tab.getUrl())) {
            Logger.i(TAG, "no need to re load homePage tab!");
            return;
        }

        int type = HomePageUtils.getHomePageUrlType(activity, tab.getUrl());
        BrowserPreferenceManager prefMgr = BrowserPreferenceManager.getInstance();
        int currentMode = prefMgr.getCurrentMode();

        Logger.i(TAG, "checkIfReLoadHomePage, mode:" + type + ", currentMode:" + currentMode);
        // Type 10, or a type equal to the current mode, keeps the tab's URL; any other type loads
        // the current home page.
        if (type == 10 || type == currentMode) {
            return;
        }
        tab.loadUrl(homePage);
    }

    private boolean isCurrentUrlHomePage() {
        String curUrl = HomePageUtils.getHomePageUrl(activity);
        return this.isHomePageUrl(curUrl);
    }

    private boolean isHomePageUrl(@Nullable String url) {
        // Null and empty URLs are never the home page.
        if (url == null || StringUtils.isEmpty(url)) {
            return false;
        }
        return UrlUtils.isBrowserHomepageUrl(url);
    }

    private boolean initAndRestoreWebView(@Nullable Tab tab) {
        if (tab == null) {
            return false;
        }
        Logger.i(TAG, "initAndRestoreWebView, tabId: " + tab.getId());
        // The web view is set up first, then the state stored under the tab's id is applied. A
        // missing key passes an empty string.
        tab.initWebView();
        String state = tabStore.getString("" + tab.getId(), "");
        tab.restoreWebState(state);

        // Success means the tab no longer reports that it still needs its web state restored.
        return !tab.isNeedRestoreWebState();
    }

    private void setCurrentTabAndResume(@Nullable Tab tab, boolean needResume) {
        if (tab != null) {
            // The web view is set up for the incoming tab in both branches.
            tab.initWebView();
        }
        if (needResume) {
            // The old current tab is paused before the field changes, and the new one resumed
            // after.
            pauseCurrentTab();
            currentTab = tab;
            activateCurrentTab();
        } else {
            // 不立即执行 resume
            currentTab = tab;
        }
    }

    public void updateHomePageUrl(int offset, @Nullable String homePageUrl) {
        Tab curretTab = this.getCurrentTab();
        if (curretTab == null) {
            return;
        }
        // With offset 0 the tab's latest URL is updated as well.
        if (offset == 0) {
            curretTab.setLatestUrl(homePageUrl);
        }
        IHiSurfWebViewExtension webEx = curretTab.getWebViewExtension();
        WebBackForwardList backForwardList = curretTab.getWebViewWrapper().copyBackForwardList();
        if (backForwardList == null) {
            Logger.e(TAG, "updateHomePageUrl, backForwardList == null");
            return;
        }
        // The offset is relative to the current history entry. Example: current index 3 with
        // offset -1 reads entry 2. An index out of range gives a null item, which counts as a
        // changed URL.
        int index = backForwardList.getCurrentIndex() + offset;
        WebHistoryItem item = backForwardList.getItemAtIndex(index);
        String oldHomePageUrl = item != null ? item.getUrl() : null;
        // The engine's history entry is rewritten only when the home page status, channel, page or
        // float window differ.
        if (webEx != null && this.isHomePageUriChanged(oldHomePageUrl, homePageUrl)) {
            int result = webEx.updateNavigationEntryUrl(offset, homePageUrl);
            Logger.i(TAG, "result=" + result);
        }
        // The tab's state is stored even when no history entry was changed.
        this.storeTabState(curretTab);
    }

    private boolean isHomePageUriChanged(@Nullable String oldUrl, @Nullable String newUrl) {
        HomeTabPageUrl oldHomePageUri = HomePageUriUtils.parseHomeTabPage(oldUrl);
        HomeTabPageUrl newHomePageUri = HomePageUriUtils.parseHomeTabPage(newUrl);
        // An unparseable new URL is never treated as a change.
        if (newHomePageUri == null) {
            Logger.i(TAG, "new homePageUri is null");
            return false;
        }

        // An unparseable old URL with a parseable new one counts as a change.
        if (oldHomePageUri == null) {
            Logger.i(TAG, "old homePageUri is null");
            return true;
        }

        // Each of the four parts is compared without case; one difference is enough.
        return !BrowserTextUtils.equalsIgnoreCaseNullSafe(oldHomePageUri.getStatus(),
                newHomePageUri.getStatus())
                || !BrowserTextUtils.equalsIgnoreCaseNullSafe(oldHomePageUri.getChannel(),
                newHomePageUri.getChannel())
                || !BrowserTextUtils.equalsIgnoreCaseNullSafe(oldHomePageUri.getPage(),
                newHomePageUri.getPage())
                || !BrowserTextUtils.equalsIgnoreCaseNullSafe(oldHomePageUri.getFloatWindow(),
                newHomePageUri.getFloatWindow());
    }

    public boolean storeTabState(@NonNull Tab tab) {
        Logger.d(TAG, "storeTabState");
        // Returns false without writing for cast screen, incognito tabs and offline mode.
        if (isCastScreen) {
            Logger.d(TAG, "don't store castScreen mode Tab");
            return false;
        }
        if (tab.isIncognito()) {
            Logger.d(TAG, "don't store incognito mode Tab");
            return false;
        }
        if (offlineMode) {
            Logger.d(TAG, "storeTabState: don't store offline mode Tab.");
            return false;
        }
        // The key is the decimal tab id, the same string used in the key list.
        String tabKey = "" + tab.getId();
        TabState state = tab.genTabState();
        // A tab that cannot produce a state is not written and gives false.
        if (state == null) {
            return false;
        }
        Logger.i(TAG, "storeTabState key: " + tabKey);
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "storeTabState title: " + state.getTitle());
        }
        tabStore.putString(tabKey, state.toJson());
        return true;
    }

    public void saveTabList() {
        // Only normal tabs are ever listed, and only outside incognito mode and cast screen.
        if (incognitoMode || isCastScreen) {
            Logger.d(TAG, "don't update TabList if mIsCastScreen or isIncognitoMode");
            return;
        }

        // An empty normal list writes nothing, so the previously stored key list stays as it was.
        if (isNormalTabsEmpty()) {
            Logger.i(TAG, "no tab to update, skip");
            return;
        }

        if (offlineMode) {
            Logger.d(TAG, "don't update tabList in offline mode.");
            return;
        }

        // Ids are written in list order, oldest first, so restore rebuilds the same order.
        ArrayList<String> tabIds = new ArrayList<>(normalTabs.size());
        for (Tab tab : normalTabs) {
            String tabId = String.valueOf(tab.getId());
            tabIds.add(tabId);
        }
        tabStore.putListData(TAB_KEYS_KEY, tabIds);
    }

    @Nullable
    public Tab getCurrentTab() {
        return currentTab;
    }

    @Nullable
    protected Tab restoreTab(String key, @Nullable TabStateStore tabStateInfo) {
        Logger.i(TAG, "restoreTab");
        Trace.beginSection("restoreTab");
        StartupMetrics.getInstance().measureBegin(TAG + ".restoreTab");
        // The finally block closes the trace and the metric on every early return.
        try {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            TabState state = null;
            // A state from the preloader is preferred; the store is read only when the preloader
            // has none for this key.
            if (tabStateInfo != null) {
                state = tabStateInfo.getTabState(key);
            }
            if (state == null) {
                String savedData = tabStore.getString(key, "");
                if (TextUtils.isEmpty(savedData)) {
                    Logger.i(TAG, "sava data is null. key = " + key);
                    return null;
                }
                Logger.i(TAG, "recover tab state from saved data");
                // fromJson may give null, which the next check turns into a null result.
                state = TabState.fromJson(savedData);
            }

            if (state == null) {
                Logger.i(TAG, "state is null. key = " + key);
                return null;
            }

            if (Logger.isDebugEnabled()) {
                Logger.d(TAG, "restoreTab key: " + key + ", title: " + state.getTitle());
            }
            // A key that is not a number gives -1; a fresh id is given below if the tab is kept.
            int tabId = StringUtils.parseInt(key, -1);

            // Expired states are deleted from the store and no tab is built.
            if (RestoreTabManager.getInstance().isTabStateOutdated(state)) {
                Logger.w(TAG, "restoreTab : this tab has expired, should close it automatically!");
                removeTabState(tabId);
                return null;
            }
            // 儿童模式下，过滤不允许的url
            if (!ChildModeManager.getInstance().isUrlAllowed(state.getLatestUrl())) {
                Logger.w(TAG, "isChildMode and isNewsFeedDetailUrl, close this tab");
                removeTabState(tabId);
                return null;
            }
            // 让所有的功能插件确认是否支持该url的恢复
            for (TabModelListener listener : snapshotListeners()) {
                // Any listener that refuses the saved URL drops the tab and its stored state.
                if (!listener.canRestoreUrl(BrowserTextUtils.nullToEmpty(state.getLatestUrl()))) {
                    Logger.w(TAG, "isNotSupportNewsFeedService and isNewsFeedDetailUrl, close this tab");
                    removeTabState(tabId);
                    return null;
                }
            }
            if (tabId == -1) {
                tabId = nextTabId();
            }
            // Built with the restore flag and no URL, so nothing loads yet; the page comes back
            // from the saved state.
            final Tab tab = buildTab(new TabBuilder().setTabId(tabId)
                    .setParentId(state.getParentTabId())
                    .setAppId(state.getExternalAppId())
                    .setSupportFlag(true).setRestore(true));
            if (tab == null) {
                Logger.i(TAG, "failed to restore tab. tabid: " + tabId);
                return null;
            }
            Logger.i(TAG, "has restore a new tab: tabid = " + tabId);
            // The saved state is applied to the tab, then its web state is reset.
            tab.restoreState(state);
            tab.resetWebState();
            return tab;
        } finally {
            StartupMetrics.getInstance().measureEnd(TAG + ".restoreTab");
            Trace.endSection();
        }
    }

    /**
     * Find the tab if already opened earlier for an external app and url
     *
     * @param externalAppId external app id
     * @param intentUrl     intent url
     * @param tabLaunchType launch type
     * @return If found then return the tab , null otherwise
     */
    @Nullable
    public Tab findTabByExternalApp(
            @Nullable String externalAppId, @Nullable String intentUrl, int tabLaunchType) {
        // A null or empty app id never matches.
        if (externalAppId == null || StringUtils.isEmpty(externalAppId)) {
            return null;
        }

        // Launch type 4 never reuses an existing tab.
        if (tabLaunchType == 4) {
            return null;
        }

        // Only the current mode's list is searched, and the first match wins.
        for (Tab tab : getCurrentTabList()) {
            if (matchesExternalAppForTab(tab, externalAppId, intentUrl)) {
                return tab;
            }
        }

        return null;
    }

    private boolean matchesExternalAppForTab(Tab tab, String externalAppId, @Nullable String intentUrl) {
        if (tab == null) {
            return false;
        }

        if (HomePageUtils.isNativeHomeModeEnabled()) {
            return matchesExternalApp(tab, externalAppId, intentUrl);
        } else {
            return matchesExternalIntent(tab, externalAppId, intentUrl);
        }
    }

    private boolean matchesExternalApp(@NonNull Tab tab, String externalAppId, @Nullable String intentUrl) {
        // The App with native home will always reuse the home tab.
        return (!tab.canGoBack()
                && UrlUtils.isBrowserHomepageUrl(tab.getUrl()))
                || matchesExternalIntent(tab, externalAppId, intentUrl);
    }

    private boolean matchesExternalIntent(@NonNull Tab tab, String externalAppId, @Nullable String intentUrl) {
        // Both URLs go through fixupUrl before comparison, so small differences in form do not
        // stop a match.
        String normalizedIntentUrl = UrlUtils.fixupUrl(intentUrl);
        String originalUrl = UrlUtils.fixupUrl(tab.getWebViewWrapper().getOriginalUrl());
        return tab.canReturnToExternalApp(externalAppId) && TextUtils.equals(normalizedIntentUrl, originalUrl);
    }

    public void updateJavaScriptSetting() {
        Logger.i(TAG, "updateJavaScriptSetting");
        boolean javaScriptEnabled = BrowserPreferenceManager.getInstance().isJavaScriptEnabled();
        // Tabs whose settings are null are skipped.
        for (Tab tab : getAllTabs()) {
            if (tab != null && tab.getWebViewWrapper().getSettings() != null) {
                BaseWebViewWrapper webViewWrapper = tab.getWebViewWrapper();
                webViewWrapper.getSettings().setJavaScriptEnabled(javaScriptEnabled);
            }
        }
    }

    /**
     * 隐私模式和普通模式切换时<br/>
     * 将当前列表最后一个tab设为当前tab并通知选中<br/>
     */
    private void resetTabOnModeChanged() {
        Logger.i(TAG, "resetTabOnModeChanged");
        // Does nothing when the newly chosen list is empty, so the previous current tab stays in
        // the field.
        if (this.isCurrentTabListEmpty()) {
            Logger.i(TAG, "current tab list is empty, incognitoMode: " + incognitoMode);
            return;
        }
        Tab tab = currentTabList.getLast();
        Tab oldTab = getCurrentTab();
        if (tab != null) {
            setCurrentTab(tab);
            // The update flag is true, so TabStateSaver saves the previous tab and the new
            // selection.
            this.snapshotListeners().forEach(listener -> notifyDidSelectTab(tab, oldTab, listener));
        }
    }

    private static void notifyDidSelectTab(Tab tab, Tab oldTab, TabModelListener listener) {
        listener.didSelectTab(tab, oldTab, true);
    }

    private void resetTabOnModeChangedInPad(int nextId) {
        Logger.i(TAG, "resetTabOnModeChangedInPad");
        if (this.isCurrentTabListEmpty()) {
            return;
        }
        Tab tab;
        // nextId -1 picks the tail; an id from the other list also resolves, because findTabById
        // searches both lists.
        if (nextId != -1) {
            tab = this.findTabById(nextId);
        } else {
            tab = currentTabList.getLast();
        }
        if (tab == null) {
            Logger.i(TAG, "reset tab is null.");
            return;
        }
        if (!tab.isWebViewCreated()) {
            // Tabs whose web view was never created are set up and restored before being selected.
            this.initAndRestoreWebView(tab);
        }
        this.setCurrentTab(tab);
        final Tab fTab = tab;
        this.snapshotListeners().forEach(listener -> this.notifyDidSelectCurrentTab(fTab, listener));
    }

    private void notifyDidSelectCurrentTab(Tab tab, TabModelListener listener) {
        // getCurrentTab() already returns the new tab here, so listeners receive it as both the
        // selected tab and the previous one.
        listener.didSelectTab(tab, this.getCurrentTab(), true);
    }

    /**
     * 更新 tab 的 NoImageMode
     *
     * @param noImageMode noImageMode
     */
    public void updateNoImageMode(int noImageMode) {
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.setNoImageMode(noImageMode);
            }
        }
    }

    public void resetTabZoom(@NonNull Tab tab) {
        // Snapshot type 0 is set and saved straight away.
        tab.setSnapshotType(0);
        this.storeTabState(tab);
    }

    /**
     * 更新所有 tab 的搜索引擎地址
     */
    public void updateSearchSettings() {
        String googleEngineAddr = SearchEngineManager.getGoogleEngineAddr();
        String defaultEngineAddr = SearchEngineManager.getDefaultEngineAddr();
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.setSearchEngineUrls(googleEngineAddr, defaultEngineAddr);
            }
        }
    }

    /**
     * 更新 Theme Mode
     *
     * @param inNightMode 是否夜间模式
     */
    public void updateThemeMode(boolean inNightMode) {
        for (Tab tab : getAllTabs()) {
            if (tab == null) {
                Logger.e(TAG, "updateThemeMode: Tab is null!");
                continue;
            } else if (tab.isDestroyed()) {
                Logger.e(TAG, "Tab has destroyed! tabid = " + tab.getId());
                continue;
            }
            tab.setNightMode(inNightMode);
        }
    }

    public void setOfflineMode(boolean isOfflineWebPage) {
        this.offlineMode = isOfflineWebPage;
    }

    public boolean smoothScrollToTop(long scrollDuration, boolean isFindInPage, boolean isInFullScreen) {
        Tab currentTab = this.getCurrentTab();
        if (currentTab == null) {
            Logger.i(TAG, "smoothScrollToTop, getCurrentTab is null!");
            return false;
        }
        BaseWebViewWrapper webView = currentTab.getWebViewWrapper();
        View view = webView.getView();
        // 全屏模式下不滚动
        boolean isWebViewShown = view != null && view.isShown();
        boolean cannotScroll = !isWebViewShown || webView.getHiSurfWebViewExtension() == null
                || isInFullScreen;
        if (cannotScroll) {
            Logger.i(TAG, "smoothScrollToTop, webView is null or not shown!");
            return false;
        }
        IHiSurfWebViewExtension webViewExtension = webView.getHiSurfWebViewExtension();
        if (webViewExtension == null) {
            return false;
        }
        // Gives 3 unless the page is a search page, the home page or find in page is active, which
        // give 1.
        int controlsState = this.getBrowserControlsState(currentTab, isFindInPage);

        // The controls state is updated before the scroll starts.
        webViewExtension.updateBrowserControlsState(controlsState, 1, false);
        webViewExtension.smoothScroll(0, 0, scrollDuration);
        return true;
    }

    private int getBrowserControlsState(@NonNull Tab currentTab, boolean isFindInPage) {
        if (!SearchPageIdentifier.getInstance().queryEngineInfo(currentTab.getUrl()).isSearchPage()
                && !currentTab.isCurrentUrlHomepage() && !isFindInPage) {
            return 3;
        }
        return 1;
    }

    public void setAdBlockEnabled(boolean enabled) {
        Logger.i(TAG, "setAdBlockEnabled " + enabled);
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.setAdFilterEnabled(enabled);
            }
        }
    }

    /**
     * 更新 Search Engine
     *
     * @param searchEngine 搜索引擎
     */
    public void updateSearchEngine(@Nullable String searchEngine) {
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.setSearchEngine(searchEngine);
            }
        }
    }

    public void setTabSettingEnabled(boolean enabled) {
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.setWebFeatureEnabled(enabled);
            }
        }
    }

    /**
     * 更新 支持新标签页打开 设置
     *
     * @param enabled flag
     */
    public void enableBlankTargetPopupIntercept(boolean enabled) {
        Logger.i(TAG, "enableBlankTargetPopupIntercept " + enabled);
        // Calls the same per-tab setter as setTabSettingEnabled.
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.setWebFeatureEnabled(enabled);
            }
        }
    }

    public void setPopupBlockEnabled(boolean enable) {
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.setPopupBlockEnabled(enable);
            }
        }
    }

    /**
     * 更新移动网络下媒体播放设置
     *
     * @param allow flag
     */
    public void setMediaPlayUnderCellularAllowed(boolean allow) {
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.setAllowMediaPlayUnderCellular(allow);
            }
        }
    }

    /**
     * 设置 WebView 缓存
     *
     * @param enabled 是否支持缓存
     */
    public void setWebViewCacheEnabled(boolean enabled) {
        Logger.i(TAG, "setWebViewCache " + enabled);
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.setWebViewCacheEnabled(enabled);
            }
        }
    }

    /**
     * 暂停当前tab.
     */
    public void pauseCurrentTab() {
        Tab tab = currentTab;
        if (tab != null) {
            tab.onPause();
        }
    }

    /**
     * Stops the loading of every tab.
     */
    public void stopAllTabs() {
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.getWebViewWrapper().stopLoading();
            }
        }
    }

    /**
     * 重新激活当前tab
     */
    public void activateCurrentTab() {
        Tab tab = currentTab;
        if (tab != null && !tab.isDestroyed()) {
            // A destroyed current tab is not resumed.
            this.currentTab.onResume();
        }
    }

    /**
     * updateIncognitoMode
     *
     * @param newIncognitoMode incognitoMode
     * @param nextId           tabId to select, -1 for the last one
     * @param isPadMode        isPadMode
     */
    public void updateIncognitoMode(boolean newIncognitoMode, int nextId, boolean isPadMode) {
        if (incognitoMode != newIncognitoMode && currentTab != null) {
            // Snackbars are dismissed only on a real mode change while a tab is current.
            currentTab.dismissAllSnackBar();
        }
        incognitoMode = newIncognitoMode;
        // On cast screen the normal list stays current even when incognito is turned on, though
        // incognitoMode still records the request.
        boolean incognito = newIncognitoMode && !isCastScreen;
        currentTabList = incognito ? this.incognitoTabs : this.normalTabs;
        Logger.i(TAG, "updateIncognitoMode: " + newIncognitoMode + ", tabSize: " + currentTabList.size()
                + ", nextId: " + nextId + ", isPad: " + isPadMode);
        // Pads select nextId or the tail; phones always select the tail.
        if (isPadMode) {
            resetTabOnModeChangedInPad(nextId);
        } else {
            resetTabOnModeChanged();
        }
        // The mode is saved to preferences and event 14 is sent after the new tab is selected.
        BrowserPreferenceManager.getInstance().setIncognitoKeySettings(newIncognitoMode);
        BrowserDispatcher.getInstance().send(14, null);
    }

    public void notifyMultiWindowMode(boolean isMultiWindowMode) {
        Logger.d(TAG, "notifyMultiWindowMode, isMultiWindowMode:" + isMultiWindowMode);
        // Nothing is sent when there are no tabs.
        if (getAllTabs().isEmpty()) {
            return;
        }
        for (Tab tab : getAllTabs()) {
            BaseWebViewWrapper wrapper = tab.getWebViewWrapper();
            // Each tab's web state is reset before the web view is told about the screen change.
            tab.resetWebState();
            MultiWindowMode.notifyScreenConfigChanged(wrapper.getWebView());
        }
    }

    /**
     * 接收头条详情页标题变化回调
     *
     * @param tab    {@link Tab}
     * @param title  详情页标题
     */
    public void onNewsFeedDetailTitleReceived(@NonNull Tab tab, @NonNull String title) {
        Logger.d(TAG, "onReceivedNewsFeedDetailTitle: " + title);
        tab.setLocalTitle(title);
        // The new title is stored straight away through storeTabState.
        storeTabState(tab);
    }

    public void setShowWidgetGuide(boolean showWidgetGuide) {
        this.showWidgetGuide = showWidgetGuide;
    }

    public boolean isShowWidgetGuide() {
        return showWidgetGuide;
    }

    /**
     * removeTabSnapshot
     *
     * @param tab tab
     */
    private void removeTabSnapshot(@NonNull Tab tab) {
        // Cast, incognito and trial mode tabs keep their files.
        if (isCastScreen || tab.isIncognito() || ServiceModeManager.getInstance().isTrialMode()) {
            Logger.d(TAG, "don't need to remove incognito or castScreen snapshot");
            return;
        }
        final int tabId = tab.getId();
        // Only the id is captured, so the disk task does not hold the tab.
        AppExecutors.getInstance().getDiskIo().submit(() -> removeTabSnapshotFiles(tabId));
    }

    private static void removeTabSnapshotFiles(final int tabId) {
        Logger.i(TAG, "removeTabSnapshot, tabId: " + tabId);

        final String compressedFileName = tabId + ".png";
        AppFileUtils.removeFileFromAppDirWithOld(SNAPSHOTS_DIR, compressedFileName, true);
        AppFileUtils.removeFileFromAppDirWithOld(FAVICONS_DIR, compressedFileName, true);
    }

    private static void clearTabCaches() {
        AppFileUtils.removeAppDir(FAVICONS_DIR);
        AppFileUtils.removeAppDir(SNAPSHOTS_DIR);
    }

    /**
     * Keeps the store in step with the tab lists. Since it is added first, it writes before other
     * listeners run.
     */
    private class TabStateSaver extends EmptyTabModelListener {
        @Override
        public void didAddTab(@NonNull Tab tab, int launchType, boolean isIncognito) {
            TabManager.this.storeTabState(tab);
            TabManager.this.saveTabList();
        }

        @Override
        public void didAddTabInBackground(@NonNull Tab tab, int launchType, boolean needUpdateSnapshot) {
            TabManager.this.storeTabState(tab);
            TabManager.this.saveTabList();
        }

        @Override
        public void didRemoveTab(@NonNull Tab tab, boolean isRemoveCurrentTab) {
            // Called after the tab has left its list, so the rewritten key list no longer contains
            // it.
            TabManager.this.removeTabAndState(tab.getId());
        }

        @Override
        public void didSelectTab(@NonNull Tab tab, @Nullable Tab preTab, boolean isUpdateIncognitoMode) {
            // The previous tab's state is stored before the new selection, so its last page is
            // kept.
            if (preTab != null) {
                TabManager.this.storeTabState(preTab);
            }
            TabManager.this.storeSelectedTab(tab);
        }

        @Override
        public void onPageStarted(@NonNull Tab tab, @Nullable String url, @Nullable Bitmap favicon,
                                  int from) {
        }

        @Override
        public void onNavigationEntryCommitted(@NonNull Tab tab, LoadCommittedDetails details, int from) {
            TabManager.this.storeTabState(tab);
        }

        @Override
        public void onPageFinished(@NonNull Tab tab, @Nullable String url, int from) {
            TabManager.this.storeTabState(tab);
        }

        @Override
        public void onReceivedTitle(@NonNull Tab tab, @NonNull String title, int from) {
            TabManager.this.storeTabState(tab);
        }

        @Override
        public void didRemoveAllTab(@NonNull Tab tab) {
        }
    }

    public void hideAllTabsCustomView() {
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.hideCustomView();
            }
        }
    }

    public void showAllTabsCustomView() {
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.showCustomView();
            }
        }
    }

    /**
     * Redraws the web views of all tabs, after the settings they show were reset.
     */
    public void invalidateAllTabs() {
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                View view = tab.getWebViewWrapper().getView();
                if (view != null) {
                    view.invalidate();
                }
            }
        }
    }

    public void releaseAllTabsResources() {
        // Only normal and incognito tabs are visited; the lists themselves are not changed.
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                tab.releaseResources();
            }
        }
    }

    /**
     * 清除所有缓存
     *
     * @param from 清缓存的操作触发方
     */
    public void clearCache(int from) {
        Logger.i(TAG, "clearCache");
        // Session storage is cleared through the first incognito tab and the first normal tab
        // only, since one call per mode is enough here.
        boolean isPrivateCleared = false;
        boolean isNormalCleared = false;
        for (Tab tab : getAllTabs()) {
            if (tab != null) {
                if (tab.isIncognito() && !isPrivateCleared) {
                    tab.clearSessionStorage();
                    isPrivateCleared = true;
                    Logger.i(TAG, "isPrivateCleared");
                } else if (!tab.isIncognito() && !isNormalCleared) {
                    tab.clearSessionStorage();
                    isNormalCleared = true;
                    Logger.i(TAG, "isNormalCleared");
                }
            }
            // 如果隐私模式和普通模式都会清理完成,则不需要再次遍历所有tab
            if (isPrivateCleared && isNormalCleared) {
                break;
            }
        }

        // Only source 1 also clears the current tab's web view cache.
        if (from == 1) {
            Tab tab = this.getCurrentTab();
            if (tab == null) {
                return;
            }

            Logger.i(TAG, "Clear SSL preferences");
            tab.clearWebViewCache();
        }

    }

    /**
     * Static, so every TabManager shares it. It is cleared by onDestroy.
     */
    private static final ArrayList<SiteSetting> recentSettings = new ArrayList<>();

    public static ArrayList<SiteSetting> getRecentSettings() {
        return recentSettings;
    }

    public static void addRecentSetting(@NonNull SiteSetting setting) {
        // At 200 entries the list is emptied before adding, so it never holds more than 200.
        if (recentSettings.size() >= MAX_TAB_COUNT) {
            recentSettings.clear();
        }
        recentSettings.add(setting);
    }

    private ArrayList<TabModelListener> snapshotListeners() {
        // The copy is made under the lock, and callbacks run on it outside the lock.
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    /**
     * addListener
     *
     * @param listener listener
     */
    public void addListener(@NonNull TabModelListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * removeListener
     *
     * @param listener listener
     */
    public void removeListener(@Nullable TabModelListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void registerInternalListener() {
        addListener(new TabStateSaver());
    }

    public boolean isCurrentTabId(int tabId) {
        // Reads the field once, so a concurrent change cannot split the null check and the id
        // read.
        Tab tab = this.currentTab;
        if (tab == null) {
            Logger.w(TAG, "current tab is null");
            return false;
        }
        return tab.getId() == tabId;
    }

    public boolean isCurrentTab(Tab tab) {
        // A null tab is never current.
        if (tab == null) {
            return false;
        }
        return isCurrentTabId(tab.getId());
    }

    @Override
    public void doUpdateVisitedHistory(@NonNull Tab tab, @Nullable String url, boolean isReload, int from) {
        snapshotListeners().forEach(listener -> notifyUpdateVisitedHistory(tab, url, isReload, from, listener));
    }

    @Override
    public boolean onActionItemClickSearch(@NonNull Tab tab, BaseWebViewWrapper view, String selectedText, int from) {
        Logger.d(TAG, "onActionItemClickSearch: ");
        // The first listener that handles the search wins.
        for (TabModelListener listener : snapshotListeners()) {
            if (listener.onActionItemClickSearch(tab, view, selectedText, from)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAllowMediaPlayUnderCellularChanged(boolean isAllowed) {
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "onAllowMediaPlayUnderCellularChanged");
        }
        // Applies the change to all tabs without telling listeners.
        setMediaPlayUnderCellularAllowed(isAllowed);
    }

    @Override
    public void onBdNotifyClearForwardHistory() {
        snapshotListeners().forEach(TabStateListener::onBdNotifyClearForwardHistory);
    }

    @Override
    public void onBlobDownloadStart(@NonNull Tab tab, DownloadCreateInfo downloadCreateInfo, int from) {
        snapshotListeners().forEach(listener -> notifyBlobDownloadStart(tab, downloadCreateInfo, from, listener));
    }

    @Override
    public void onCaptivePortalFinished(@NonNull Tab tab, String url, int from) {
        // Captive portal results from non-current tabs are dropped.
        if (tab != getCurrentTab()) {
            Logger.d(TAG, "onCaptivePortalFinished: is not current tab, url" + tab.getUrl());
            return;
        }
        Logger.d(TAG, "onCaptivePortalFinished: " + url);
        snapshotListeners().forEach(listener -> notifyCaptivePortalFinished(tab, url, from, listener));
    }

    @Override
    public void onCloseWindow(BaseWebViewWrapper view, int tabId, int from) {
        snapshotListeners().forEach(listener -> notifyCloseWindow(view, tabId, from, listener));
    }

    @Override
    public void onCreateWindow(BaseWebViewWrapper view, boolean isDialog, boolean isUserGesture,
                               @Nullable Message resultMsg, Tab tab, int from) {
        snapshotListeners().forEach(listener ->
                notifyCreateWindow(view, isDialog, isUserGesture, resultMsg, tab, from, listener));
    }

    @Override
    public void onDismissDownloadBacktraceChoosePopup() {
        snapshotListeners().forEach(TabDialogListener::onDismissDownloadBacktraceChoosePopup);
    }

    @Override
    public void onDismissDownloadPopup() {
        snapshotListeners().forEach(TabDialogListener::onDismissDownloadPopup);
    }

    @Override
    public void onDismissLoadProgress() {
        snapshotListeners().forEach(TabDialogListener::onDismissLoadProgress);
    }

    @Override
    public void onDismissPwaSnackBar(Tab tab) {
        if (tab != getCurrentTab()) {
            Logger.w(TAG, "onDismissSnackBar: is not current tab, ignore");
            return;
        }
        snapshotListeners().forEach(listener -> notifyDismissPwaSnackBar(tab, listener));
    }

    @Override
    public void onDismissSnackBar(BrowserSnackBar.SnackBarType snackBarType) {
        snapshotListeners().forEach(listener -> notifyDismissSnackBar(snackBarType, listener));
    }

    @Override
    public void onDownloadStart(@NonNull Tab tab, String url, String userAgent, String contentDisposition,
                                String mimeType, long contentLength) {
        snapshotListeners().forEach(listener ->
                notifyDownloadStart(tab, url, userAgent, contentDisposition, mimeType, contentLength, listener));
    }

    @Override
    public void onDownloadStartExtension(@NonNull Tab tab, DownloadCreateInfo downloadCreateInfo, int from) {
        snapshotListeners().forEach(listener ->
                notifyDownloadStartExtension(tab, downloadCreateInfo, from, listener));
    }

    @Override
    public void onDownloadStartForPostExtension(@NonNull Tab tab, DownloadCreateInfo downloadCreateInfo, int from) {
        snapshotListeners().forEach(listener ->
                notifyDownloadStartForPostExtension(tab, downloadCreateInfo, from, listener));
    }

    @Override
    public void onEnterPasswordsManager(int from) {
        snapshotListeners().forEach(listener -> notifyEnterPasswordsManager(from, listener));
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        snapshotListeners().forEach(listener ->
                notifyFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting, listener));
    }

    @Override
    public void onFirstContentfulPaint(@NonNull Tab tab, @Nullable String url) {
        snapshotListeners().forEach(listener -> notifyFirstContentfulPaint(tab, url, listener));
    }

    @Override
    public void onFirstScreenTextPaint(WebView webView, long navigationId, long paintTime) {
        snapshotListeners().forEach(listener ->
                notifyFirstScreenTextPaint(webView, navigationId, paintTime, listener));
    }

    @Override
    public void onFirstVisuallyNonEmptyPaint(@NonNull Tab tab, @Nullable String url, int from) {
        snapshotListeners().forEach(listener -> notifyFirstVisuallyNonEmptyPaint(tab, url, from, listener));
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback, Tab tab,
                                                   int from) {
        snapshotListeners().forEach(listener -> notifyGeolocationPrompt(origin, callback, tab, from, listener));
    }

    @Override
    public void onGetAssertion(IHiSurfWebViewExtension.FidoAuthenticationParam param,
                               WebChromeClientExtension.FidoGetAssertionResponse callback, int from) {
        snapshotListeners().forEach(listener -> notifyGetAssertion(param, callback, from, listener));
    }

    @Override
    public int onGetTopControlsHeight(@NonNull Tab tab, int from) {
        int maxHeight = -1;
        for (TabModelListener listener : snapshotListeners()) {
            int height = listener.onGetTopControlsHeight(tab, from);
            if (height > maxHeight) {
                maxHeight = height;
            }
        }
        return maxHeight;
    }

    @Override
    public void onHideCastScreenCustomView(@NonNull Tab tab, int from) {
        Logger.d(TAG, "onHideCastScreenCustomView:");
        snapshotListeners().forEach(listener -> notifyHideCastScreenCustomView(tab, from, listener));
    }

    @Override
    public void onHideCustomView(@NonNull Tab tab, int from) {
        Logger.d(TAG, "onHideCustomView:");
        snapshotListeners().forEach(listener -> notifyHideCustomView(tab, from, listener));
    }

    @Override
    public void onInsertNavigationEntryAtFront(@NonNull Tab tab) {
        snapshotListeners().forEach(listener -> notifyInsertNavigationEntryAtFront(tab, listener));
    }

    @Override
    public void onInterstitialPageDontProceed(@NonNull Tab tab, String url, int from) {
        snapshotListeners().forEach(listener -> notifyInterstitialDontProceed(tab, url, from, listener));
    }

    @Override
    public void onInterstitialPageProceed(@NonNull Tab tab, String url, int from) {
        snapshotListeners().forEach(listener -> notifyInterstitialProceed(tab, url, from, listener));
    }

    @Override
    public void onLoadStarted(Tab tab, boolean toDifferentDocument, int from) {
        snapshotListeners().forEach(listener -> notifyLoadStarted(tab, toDifferentDocument, from, listener));
    }

    @Override
    public void onMakeCredential(IHiSurfWebViewExtension.FidoRegistrationParam param,
                                 WebChromeClientExtension.FidoMakeCredentialResponse callback, int from) {
        snapshotListeners().forEach(listener -> notifyMakeCredential(param, callback, from, listener));
    }

    @Override
    public void onMediaPlayerFrozenWithPage(@NonNull Tab tab, WebView webView, int routingId, int playerId,
                                            boolean isFrozen) {
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "onMediaPlayerFrozenWithPage, isFrozen = " + isFrozen);
        }
        snapshotListeners().forEach(listener ->
                notifyMediaPlayerFrozen(tab, webView, routingId, playerId, isFrozen, listener));
    }

    @Override
    public void onMediaPlayerStatusChanged(@NonNull Tab tab, int routingId, int playerId, int oldstatus,
                                           int newstatus) {
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "onMediaPlayerStatusChanged: " + tab.getUrl());
        }
        snapshotListeners().forEach(listener ->
                notifyMediaPlayerStatusChanged(tab, routingId, playerId, oldstatus, newstatus, listener));
    }

    @Override
    public void onNavigationEntryCommitted(@NonNull Tab tab, LoadCommittedDetails details, int from) {
        snapshotListeners().forEach(listener -> notifyNavigationEntryCommitted(tab, details, from, listener));
    }

    @Override
    public void onPageFinished(@NonNull Tab tab, @Nullable String url, int from) {
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "onPageFinished: " + url);
        }
        snapshotListeners().forEach(listener -> notifyPageFinished(tab, url, from, listener));
    }

    @Override
    public void onPageStarted(@NonNull Tab tab, @Nullable String url, @Nullable Bitmap favicon, int from) {
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "onPageStarted: " + url);
        }
        snapshotListeners().forEach(listener -> notifyPageStarted(tab, url, favicon, from, listener));
    }

    @Override
    public void onPermissionRequest(Tab tab, PermissionRequest request, int from) {
        snapshotListeners().forEach(listener -> notifyPermissionRequest(tab, request, from, listener));
    }

    @Override
    public void onProgressChanged(@NonNull Tab tab, int newProgress, int from) {
        Logger.d(TAG, "onProgressChanged: " + newProgress);
        snapshotListeners().forEach(listener -> notifyProgressChanged(tab, newProgress, from, listener));
    }

    @Override
    public void onPullToRefreshAction(int from) {
        snapshotListeners().forEach(listener -> notifyPullToRefreshAction(from, listener));
    }

    @Override
    public void onReceivedError(BaseWebViewWrapper view, WebResourceRequest request, WebResourceError error,
                                int from) {
        snapshotListeners().forEach(listener -> notifyReceivedError(view, request, error, from, listener));
    }

    @Override
    public void onReceivedHttpAuthRequest(@NonNull Tab tab, HttpAuthHandler handler, String host, String realm,
                                          int from) {
        // Auth requests from non-current tabs are dropped, and the handler is not passed on.
        if (tab != getCurrentTab()) {
            Logger.d(TAG, "onReceivedHttpAuthRequest: is not current tab, url" + tab.getUrl());
            return;
        }
        Logger.d(TAG, "onReceivedHttpAuthRequest: " + host);
        snapshotListeners().forEach(listener ->
                notifyReceivedHttpAuthRequest(tab, handler, host, realm, from, listener));
    }

    @Override
    public void onReceivedIcon(@NonNull Tab tab, @Nullable Bitmap icon, int from) {
        Logger.d(TAG, "onReceivedIcon");
        snapshotListeners().forEach(listener -> notifyReceivedIcon(tab, icon, from, listener));
    }

    @Override
    public void onReceivedSslError(@NonNull Tab tab, SslErrorHandler handler, SslError error,
                                   WebChromeClientExtension.SslErrorInfo errorInfo, int from) {
        // SSL errors from non-current tabs are dropped, and the handler is not passed on.
        if (tab != getCurrentTab()) {
            Logger.infoWithArg(TAG, "onReceivedSslError: is not current tab, url ", tab.getUrl());
            return;
        }
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "onReceivedSslError: " + tab.getUrl());
        }
        snapshotListeners().forEach(listener ->
                notifyReceivedSslError(tab, handler, error, errorInfo, from, listener));
    }

    @Override
    public void onReceivedTitle(@NonNull Tab tab, @NonNull String title, int from) {
        Logger.d(TAG, "onReceivedTitle: " + title);
        snapshotListeners().forEach(listener -> notifyReceivedTitle(tab, title, from, listener));
    }

    @Override
    public void onRenderProcessShutdown(Tab tab, int from) {
        snapshotListeners().forEach(listener -> notifyRenderProcessShutdown(tab, from, listener));
    }

    @Override
    public void onReportNetErrorStatus(WebChromeClientExtension.NetErrorInfo errorInfo, int from) {
        snapshotListeners().forEach(listener -> notifyNetErrorStatus(errorInfo, from, listener));
    }

    @Override
    public void onSavePassword(boolean isUpdate, String signOnRealm,
                               WebChromeClientExtension.PasswordPromptCallback callback, int from) {
        Logger.d(TAG, "onSavePassword");
        snapshotListeners().forEach(listener ->
                notifySavePassword(isUpdate, signOnRealm, callback, from, listener));
    }

    @Override
    public void onShowCastScreenCustomView(@NonNull Tab tab, View view, int from) {
        Logger.d(TAG, "onShowCastScreenCustomView:");
        snapshotListeners().forEach(listener -> notifyShowCastScreenCustomView(tab, view, from, listener));
    }

    @Override
    public void onShowCustomView(@NonNull Tab tab, View view, WebChromeClient.CustomViewCallback callback, int from) {
        Logger.d(TAG, "onShowCustomView:");
        snapshotListeners().forEach(listener -> notifyShowCustomView(tab, view, callback, from, listener));
    }

    @Override
    public void onShowDialog(@NonNull DialogInfo dialog) {
        Logger.d(TAG, "onShowDialog");
        snapshotListeners().forEach(listener -> notifyShowDialog(dialog, listener));
    }

    @Override
    public void onShowFileChooser(BaseWebViewWrapper webView, ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams, int from) {
        snapshotListeners().forEach(listener ->
                notifyShowFileChooser(webView, filePathCallback, fileChooserParams, from, listener));
    }

    @Override
    public void onShowSnackBar(Tab tab, @Nullable BrowserSnackBar snackBar, @Nullable SmartTipModel model) {
        // A null snackbar is always forwarded; a real one only for the current tab.
        if (tab != getCurrentTab() && snackBar != null) {
            Logger.w(TAG, "onShowSnackBar: is not current tab, ignore");
            return;
        }
        snapshotListeners().forEach(listener -> notifyShowSnackBar(tab, snackBar, model, listener));
    }

    @Override
    public void onSwitchToCloudControlDefaultSearchEngine(int from) {
        snapshotListeners().forEach(listener -> notifySwitchToCloudControlDefaultSearchEngine(from, listener));
    }

    @Override
    public void onTabLoadUrl(@NonNull Tab tab, @Nullable String url) {
        snapshotListeners().forEach(listener -> notifyTabLoadUrl(tab, url, listener));
    }

    @Override
    public void onTopControlsChanged(@NonNull Tab tab, float topControlsOffsetY, float topContentOffsetY, int from) {
        snapshotListeners().forEach(listener ->
                notifyTopControlsChanged(tab, topControlsOffsetY, topContentOffsetY, from, listener));
    }

    @Override
    public void onUrlUpdated(@NonNull Tab tab, int from) {
        Logger.d(TAG, "onUrlUpdated:");
        snapshotListeners().forEach(listener -> notifyUrlUpdated(tab, from, listener));
    }

    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(@NonNull Tab tab, @NonNull WebResourceRequest request,
                                                      int from) {
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "shouldInterceptRequest: " + request.getUrl());
        }
        // The first non-null response wins; null lets the engine load normally.
        for (TabModelListener listener : snapshotListeners()) {
            WebResourceResponse response = listener.shouldInterceptRequest(tab, request, from);
            if (response != null) {
                return response;
            }
        }
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull Tab tab, WebResourceRequest request, int from) {
        // && binds before ||. For a hidden tab that cannot load in the background, or while the
        // app is in the background, only external schemes are overridden and listeners are not
        // asked.
        if (tab != getCurrentTab() && !tab.canLoadInBackground() || BrowserApplication.isInBackground()) {
            Logger.d(TAG, "shouldOverrideUrlLoading: is not current tab, url" + request.getUrl());
            boolean isExternalScheme = ExternalNavigationHandler.isExternalScheme(request.getUrl());
            Logger.i(TAG, "tab or app in background, isExternalScheme: " + isExternalScheme);
            return isExternalScheme;
        }
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "shouldOverrideUrlLoading, url: " + request.getUrl());
        }
        boolean isOverridden = false;
        for (TabModelListener listener : snapshotListeners()) {
            // The result of the last listener asked is returned, which is true only if one stopped
            // the loop.
            isOverridden = listener.shouldOverrideUrlLoading(tab, request, from);
            if (isOverridden) {
                break;
            }
        }
        return isOverridden;
    }

    /**
     * Static helpers, each calling one listener method; the dispatch loops above pass them to
     * forEach.
     */
    private static void notifyGeolocationPrompt(String origin, GeolocationPermissions.Callback callback,
                                                Tab tab, int from, TabModelListener listener) {
        listener.onGeolocationPermissionsShowPrompt(origin, callback, tab, from);
    }

    private static void notifyGetAssertion(IHiSurfWebViewExtension.FidoAuthenticationParam param,
                                           WebChromeClientExtension.FidoGetAssertionResponse response,
                                           int from, TabModelListener listener) {
        listener.onGetAssertion(param, response, from);
    }

    private static void notifyHideCastScreenCustomView(Tab tab, int from, TabModelListener listener) {
        listener.onHideCastScreenCustomView(tab, from);
    }

    private static void notifyHideCustomView(Tab tab, int from, TabModelListener listener) {
        listener.onHideCustomView(tab, from);
    }

    private static void notifyFirstContentfulPaint(Tab tab, String url, TabModelListener listener) {
        listener.onFirstContentfulPaint(tab, url);
    }

    private static void notifyFirstScreenTextPaint(WebView webView, long navigationId,
                                                   long paintTime, TabModelListener listener) {
        listener.onFirstScreenTextPaint(webView, navigationId, paintTime);
    }

    private static void notifyFirstVisuallyNonEmptyPaint(Tab tab, String url, int from,
                                                         TabModelListener listener) {
        listener.onFirstVisuallyNonEmptyPaint(tab, url, from);
    }

    private static void notifyFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting,
                                                 TabModelListener listener) {
        listener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
    }

    private static void notifyEnterPasswordsManager(int from, TabModelListener listener) {
        listener.onEnterPasswordsManager(from);
    }

    private static void notifyDownloadStartForPostExtension(Tab tab, DownloadCreateInfo downloadCreateInfo,
                                                            int from, TabModelListener listener) {
        listener.onDownloadStartForPostExtension(tab, downloadCreateInfo, from);
    }

    private static void notifyDownloadStartExtension(Tab tab, DownloadCreateInfo downloadCreateInfo,
                                                     int from, TabModelListener listener) {
        listener.onDownloadStartExtension(tab, downloadCreateInfo, from);
    }

    private static void notifyDownloadStart(Tab tab, String url, String userAgent, String contentDisposition,
                                            String mimeType, long contentLength, TabModelListener listener) {
        listener.onDownloadStart(tab, url, userAgent, contentDisposition, mimeType, contentLength);
    }

    private static void notifyUpdateVisitedHistory(Tab tab, String url, boolean isReload,
                                                   int from, TabModelListener listener) {
        listener.doUpdateVisitedHistory(tab, url, isReload, from);
    }

    private static void notifyTopControlsChanged(Tab tab, float topControlsOffsetY, float topContentOffsetY,
                                                 int from, TabModelListener listener) {
        listener.onTopControlsChanged(tab, topControlsOffsetY, topContentOffsetY, from);
    }

    private static void notifyUrlUpdated(Tab tab, int from, TabModelListener listener) {
        listener.onUrlUpdated(tab, from);
    }

    private static void notifyTabLoadUrl(Tab tab, String url, TabModelListener listener) {
        listener.onTabLoadUrl(tab, url);
    }

    private static void notifyCaptivePortalFinished(Tab tab, String url, int from,
                                                    TabModelListener listener) {
        listener.onCaptivePortalFinished(tab, url, from);
    }

    private static void notifyBlobDownloadStart(Tab tab, DownloadCreateInfo downloadCreateInfo,
                                                int from, TabModelListener listener) {
        listener.onBlobDownloadStart(tab, downloadCreateInfo, from);
    }

    private static void notifyNetErrorStatus(WebChromeClientExtension.NetErrorInfo errorInfo,
                                             int from, TabModelListener listener) {
        listener.onReportNetErrorStatus(errorInfo, from);
    }

    private static void notifyPageFinished(Tab tab, String url, int from, TabModelListener listener) {
        listener.onPageFinished(tab, url, from);
    }

    private static void notifySavePassword(boolean isUpdate, String signOnRealm,
                                           WebChromeClientExtension.PasswordPromptCallback callback,
                                           int from, TabModelListener listener) {
        listener.onSavePassword(isUpdate, signOnRealm, callback, from);
    }

    private static void notifyShowCastScreenCustomView(Tab tab, View view, int from,
                                                       TabModelListener listener) {
        listener.onShowCastScreenCustomView(tab, view, from);
    }

    private static void notifyShowCustomView(Tab tab, View view, WebChromeClient.CustomViewCallback callback,
                                             int from, TabModelListener listener) {
        listener.onShowCustomView(tab, view, callback, from);
    }

    private static void notifyShowDialog(DialogInfo dialog, TabModelListener listener) {
        listener.onShowDialog(dialog);
    }

    private static void notifyShowFileChooser(BaseWebViewWrapper webView, ValueCallback<Uri[]> filePathCallback,
                                              WebChromeClient.FileChooserParams fileChooserParams, int from,
                                              TabModelListener listener) {
        listener.onShowFileChooser(webView, filePathCallback, fileChooserParams, from);
    }

    private static void notifyShowSnackBar(Tab tab, BrowserSnackBar snackBar, SmartTipModel model,
                                           TabModelListener listener) {
        listener.onShowSnackBar(tab, snackBar, model);
    }

    private static void notifySwitchToCloudControlDefaultSearchEngine(int from, TabModelListener listener) {
        listener.onSwitchToCloudControlDefaultSearchEngine(from);
    }

    private static void notifyMediaPlayerFrozen(Tab tab, WebView webView, int routingId, int playerId,
                                                boolean isFrozen, TabModelListener listener) {
        listener.onMediaPlayerFrozenWithPage(tab, webView, routingId, playerId, isFrozen);

    }

    private static void notifyMediaPlayerStatusChanged(Tab tab, int routingId, int playerId,
                                                       int oldstatus, int newstatus, TabModelListener listener) {
        listener.onMediaPlayerStatusChanged(tab, routingId, playerId, oldstatus, newstatus);

    }

    private static void notifyMakeCredential(IHiSurfWebViewExtension.FidoRegistrationParam param,
                                             WebChromeClientExtension.FidoMakeCredentialResponse response,
                                             int from, TabModelListener listener) {
        listener.onMakeCredential(param, response, from);
    }

    private static void notifyLoadStarted(Tab tab, boolean toDifferentDocument, int from,
                                          TabModelListener listener) {
        listener.onLoadStarted(tab, toDifferentDocument, from);
    }

    private static void notifyInsertNavigationEntryAtFront(Tab tab, TabModelListener listener) {
        listener.onInsertNavigationEntryAtFront(tab);
    }

    private static void notifyInterstitialDontProceed(Tab tab, String url, int from, TabModelListener listener) {
        listener.onInterstitialPageDontProceed(tab, url, from);
    }

    private static void notifyInterstitialProceed(Tab tab, String url, int from, TabModelListener listener) {
        listener.onInterstitialPageProceed(tab, url, from);
    }

    private static void notifyCloseWindow(BaseWebViewWrapper webViewWrapper, int tabId,
                                          int from, TabModelListener listener) {
        listener.onCloseWindow(webViewWrapper, tabId, from);
    }

    private static void notifyCreateWindow(BaseWebViewWrapper webViewWrapper, boolean isDialog,
                                           boolean isUserGesture, @Nullable Message resultMsg, Tab tab, int from,
                                           TabModelListener listener) {
        listener.onCreateWindow(webViewWrapper, isDialog, isUserGesture, resultMsg, tab, from);
    }

    private static void notifyDismissSnackBar(BrowserSnackBar.SnackBarType snackBarType,
                                              TabModelListener listener) {
        listener.onDismissSnackBar(snackBarType);
    }

    private static void notifyDismissPwaSnackBar(Tab tab, TabModelListener listener) {
        listener.onDismissPwaSnackBar(tab);
    }

    private static void notifyPermissionRequest(Tab tab, PermissionRequest permissionRequest,
                                                int from, TabModelListener listener) {
        listener.onPermissionRequest(tab, permissionRequest, from);
    }

    private static void notifyPageStarted(Tab tab, String url, Bitmap favicon,
                                          int from, TabModelListener listener) {
        listener.onPageStarted(tab, url, favicon, from);
    }

    private static void notifyProgressChanged(Tab tab, int newProgress, int from, TabModelListener listener) {
        listener.onProgressChanged(tab, newProgress, from);
    }

    private static void notifyPullToRefreshAction(int from, TabModelListener listener) {
        listener.onPullToRefreshAction(from);
    }

    private static void notifyRenderProcessShutdown(Tab tab, int from, TabModelListener listener) {
        listener.onRenderProcessShutdown(tab, from);
    }

    private static void notifyNavigationEntryCommitted(Tab tab, LoadCommittedDetails details,
                                                       int from, TabModelListener listener) {
        listener.onNavigationEntryCommitted(tab, details, from);
    }

    private static void notifyReceivedError(BaseWebViewWrapper webViewWrapper, WebResourceRequest request,
                                            WebResourceError error, int from,
                                            TabModelListener listener) {
        listener.onReceivedError(webViewWrapper, request, error, from);
    }

    private static void notifyReceivedTitle(Tab tab, String title, int from, TabModelListener listener) {
        listener.onReceivedTitle(tab, title, from);
    }

    private static void notifyReceivedIcon(Tab tab, Bitmap icon, int from, TabModelListener listener) {
        listener.onReceivedIcon(tab, icon, from);
    }

    private static void notifyReceivedHttpAuthRequest(Tab tab, HttpAuthHandler httpAuthHandler,
                                                      String host, String realm,
                                                      int from, TabModelListener listener) {
        listener.onReceivedHttpAuthRequest(tab, httpAuthHandler, host, realm, from);
    }

    private static void notifyReceivedSslError(Tab tab, SslErrorHandler sslErrorHandler, SslError error,
                                               WebChromeClientExtension.SslErrorInfo sslErrorInfo,
                                               int from, TabModelListener listener) {
        listener.onReceivedSslError(tab, sslErrorHandler, error, sslErrorInfo, from);
    }

}
