/*
 * Connects the main view model's tab actions to a TabManager, and mirrors the results into a
 * TabSwitcherDelegate and the view model's live values. Requests from menus, links, intents and
 * the switcher each build a TabBuilder and pass through one createNewTab. That method attaches any
 * pending IntentInfo and refreshes the tab count. An intent is staged with setIntentInfo and taken
 * once by handleIntentInfo, which can rewrite it or wait for a search address to resolve. Manager
 * callbacks (didAddTab, didSelectTab, didRemoveTab, page events) keep the switcher cards,
 * snapshots, page mode and back state in step, and page events act only for the current tab.
 */
package com.huawei.browser.viewmodel.main.impl;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.IntentHandler;
import com.huawei.browser.IntentInfo;
import com.huawei.browser.TabOpenType;
import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.headimage.HomePageExposureCallBack;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SearchSourceType;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabBuilder;
import com.huawei.browser.tab.TabLaunchType;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.tab.TabSwitcherDelegate;
import com.huawei.browser.tab.snapshot.TabSnapshotInfo;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.ForwardIconConstants;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.browser.viewmodel.main.interf.TabApi;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.hotlist.repository.HwZalneLixLinkInfo;
import com.huawei.feedskit.hotlist.repository.ThirdZalneLixInfo;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hisurf.webview.HiSurfLoadParams;
import com.huawei.hisurf.webview.Referrer;

import java.util.ArrayList;

/**
 * Tab logic of the main view model: creating, selecting, removing tabs and keeping the tab
 * switcher's snapshots and the tab count in step with the TabManager.
 */
public class TabApiImpl implements TabApi {

    private static final String TAG = "MainViewModel-TabApi";

    /** The launcher badge after a restore: reported when the home page is exposed, else cleared. */
    private static final LauncherBadgeUtil.IRedDotAction RED_DOT_ACTION = new LauncherBadgeUtil.IRedDotAction() {
        @Override
        public void show() {
            LauncherBadgeUtil.reportBadgeShown();
        }

        @Override
        public void reset() {
            // The action is a static constant and holds no view model, so it gets a context from
            // the application holder.
            LauncherBadgeUtil.hideBadge(AppContextHolder.getAppContext());
        }
    };

    @NonNull
    private final MainViewModel mainViewModel;

    /**
     * Set through setTabManager and null until then. Each use either checks it for null or runs
     * only after such a check, so most calls do nothing before it is set.
     */
    private TabManager tabManager;

    /**
     * Switcher card list. While it is null, every card, snapshot and selection update made here is
     * skipped.
     */
    @Nullable
    private TabSwitcherDelegate tabSwitcherDelegate;

    /**
     * Intent staged by setIntentInfo. handleIntentInfo clears it when it takes it. createNewTab
     * attaches it to any builder that carries no intent of its own, without clearing it.
     */
    @Nullable
    private IntentInfo intentInfo;

    /**
     * Page id of the current tab as of the last updatePageId. It is refreshed on tab selection and
     * on page start and finish, and is null when there is no tab.
     */
    @Nullable
    private String pageId;

    /**
     * Stored by setDeepLinkType and read only by the log line in processDeepLink.
     */
    private int deepLinkType;

    private boolean isWideScreen;

    /**
     * Set by onPadFacadeChange and passed on to every snapshot and incognito list update made
     * here.
     */
    private boolean isPadFacade;

    private long lastTabClickTime;

    public TabApiImpl(@NonNull MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
    }

    /**
     * The mode lives in the view model. Each builder here reads it when the builder is made, so a
     * tab keeps the mode that was in force when it was created.
     */
    private boolean isIncognito() {
        return mainViewModel.isIncognitoMode();
    }

    @Nullable
    private Tab currentTab() {
        return tabManager == null ? null : tabManager.getCurrentTab();
    }

    private void updateTabCount() {
        if (tabManager != null) {
            // Called after each change to the tab list, so the shown count follows the manager's
            // count for the list now in use.
            mainViewModel.tabCount.setValue(tabManager.getCurrentTabCount());
        }
    }

    @Override
    public void onCreateNewTabInBackground(@Nullable String newTabUrl) {
        // A plain background tab: only an address and the current mode, with no launch type or
        // referrer.
        TabBuilder builder = new TabBuilder().setUrl(newTabUrl).setIncognito(isIncognito());
        createNewTab(builder, true, false, false);
    }

    @Override
    public void onCreateNewTabInBackground(String url, @Nullable String refererUrl, int refererPolicy) {
        // Long-press "open in background": the first flag is true, so the manager's background
        // path is used and the shown tab stays current.
        createNewTab(linkTabBuilder(url, refererUrl, refererPolicy, TabLaunchType.FROM_LONGPRESS_BACKGROUND), true,
                false, false);
    }

    @Override
    public void onCreateNewTabInForeground(@Nullable String newTabUrl, int tabOpenType, boolean needInsertHomeEntry,
            @Nullable SearchRequest searchRequest, boolean needBackToParentTab) {
        // The caller's open type becomes the launch type, and the return path, search request and
        // back-to-parent flag all pass through the builder unchanged.
        TabBuilder builder = new TabBuilder().setUrl(newTabUrl).setLaunchType(tabOpenType)
                .setDefinedReturnPath(needInsertHomeEntry).setLoadingInfo(searchRequest)
                .setNeedBackToParentTab(needBackToParentTab).setIncognito(isIncognito());
        createNewTab(builder, false, false, false);
    }

    @Override
    public void onCreateNewTabInForeground(@Nullable String url, @Nullable String refererUrl, int refererPolicy) {
        // Long-press "open in foreground": the first flag is false, so the manager's normal
        // createNewTab path is taken.
        createNewTab(linkTabBuilder(url, refererUrl, refererPolicy, TabLaunchType.FROM_LONGPRESS_FOREGROUND), false,
                false, true);
    }

    /** A tab for a link of the page's long-press menu, loaded with the page's referrer when it gives one. */
    private TabBuilder linkTabBuilder(@Nullable String url, @Nullable String refererUrl, int refererPolicy,
            int launchType) {
        HiSurfLoadParams params = null;
        // Load params are built only when a referrer is given. For example, an empty refererUrl
        // leaves params null, and the tab loads the bare address with no referrer.
        if (!TextUtils.isEmpty(refererUrl)) {
            params = new HiSurfLoadParams(url);
            params.setReferrer(new Referrer(refererUrl, refererPolicy));
        }
        return new TabBuilder().setUrl(url).setLaunchType(launchType).setLoadParams(params).setIncognito(isIncognito());
    }

    @Nullable
    @Override
    public Tab createNewTab(@Nullable String newTabUrl) {
        // Shortcut for a tab that opens in front, using the current incognito mode.
        return createNewTab(newTabUrl, true);
    }

    @Nullable
    @Override
    public Tab createNewTab(@Nullable String newTabUrl, boolean isForegroundTab) {
        TabBuilder builder = new TabBuilder().setUrl(newTabUrl).setIncognito(isIncognito());
        // Passes false as the background flag, so this always goes through
        // TabManager.createNewTab, whatever isForegroundTab is.
        return createNewTab(builder, false, false, isForegroundTab);
    }

    @Nullable
    @Override
    public Tab createNewTab(@NonNull TabBuilder tabBuilder, boolean newTabUrl, boolean isForeground,
            boolean animate) {
        // MainViewModel passes (builder, isBackground, needAntiRepeat, isVideoAssistantSupport).
        if (tabManager == null) {
            Logger.e(TAG, "createNewTab: no tab manager");
            return null;
        }
        // An intent already on the builder wins. The staged intent is only a fallback, and it
        // stays staged afterwards.
        if (tabBuilder.getIntentInfo() == null && intentInfo != null) {
            tabBuilder.setIntentInfo(intentInfo);
        }
        // The second argument alone picks the manager path: true uses createNewTabInBackground
        // with true, and false uses createNewTab. The result is whatever the manager returns; the
        // method returns null only when no manager is set.
        Tab tab = newTabUrl ? tabManager.createNewTabInBackground(tabBuilder, true)
                : tabManager.createNewTab(tabBuilder);
        updateTabCount();
        return tab;
    }

    @Override
    public void createNewTabByIntentInfo(@NonNull IntentInfo intentInfo, boolean isNewTab) {
        // The intent is staged and then cleared again on both paths, so it is pending only while
        // this call runs.
        setIntentInfo(intentInfo);
        Tab current = currentTab();
        // The shown tab is reused unless a new tab is asked for or no tab exists. For example,
        // with isNewTab false and a current tab, the real address loads there and no tab is
        // created.
        if (!isNewTab && current != null) {
            this.intentInfo = null;
            current.loadUrl(intentInfo.getRealUrl());
            return;
        }
        createNewTab(new TabBuilder().setUrl(intentInfo.getRealUrl()).setIntentInfo(intentInfo)
                .setAppId(intentInfo.getExternalAppId()).setIncognito(isIncognito()), false, false, false);
        this.intentInfo = null;
    }

    /**
     * Opens the intent's page where its open type says: an app's link in the tab that app opened
     * before, a link that clobbers or reuses in the current tab, a picked tab brought to front,
     * else a new tab.
     */
    private void openIntentInfo(@NonNull IntentInfo info) {
        TabOpenType openType = info.getTabOpenType();
        Tab target = null;
        if (tabManager != null) {
            if (openType == TabOpenType.REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB
                    || openType == TabOpenType.FORCE_REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB) {
                // Reuse means the tab that the same external app id opened before for this
                // address. If no such tab is found, target stays null and a new tab opens below.
                target = tabManager.findTabByExternalApp(info.getExternalAppId(), info.getRealUrl(), 0);
            } else if (openType == TabOpenType.CLOBBER_CURRENT_TAB || openType == TabOpenType.FORCE_REUSE_TAB) {
                target = currentTab();
            } else if (openType == TabOpenType.BRING_TAB_TO_FRONT) {
                target = tabManager.findTabById(info.getTabIdToBringToFront());
            }
        }
        // Any other open type, or a lookup that finds nothing, ends up here.
        if (target == null) {
            if (TextUtils.isEmpty(info.getRealUrl())) {
                // The tab to bring to the front is gone.
                return;
            }
            // The new tab carries the intent, its loading info, the app id and a launch type
            // derived from the source. It takes the foreground path.
            createNewTab(new TabBuilder().setUrl(info.getRealUrl()).setIntentInfo(info)
                    .setLoadingInfo(info.getLoadingInfo()).setAppId(info.getExternalAppId())
                    .setLaunchType(launchTypeOf(info)).setIncognito(isIncognito()), false, false, false);
            return;
        }
        // The target is made current before loading, so the address loads into the tab now on
        // screen. With an empty address, as for a tab brought to the front, the tab is only shown.
        tabManager.switchToTab(target);
        if (!TextUtils.isEmpty(info.getRealUrl())) {
            target.loadUrl(info.getRealUrl());
        }
    }

    /** The new tab's launch type: the intent's source, which the readers of Tab.getLaunchType tell apart. */
    private static int launchTypeOf(@NonNull IntentInfo info) {
        TabOpenType openType = info.getTabOpenType();
        // Push is checked first, so it wins over any open type. For example, a push intent with
        // OPEN_NEW_TAB gets FROM_HW_PUSH.
        if (info.getUrlParamsInfo() != null && info.getUrlParamsInfo().isPush()) {
            return TabLaunchType.FROM_HW_PUSH;
        }
        // A switch on a null enum throws in Java, so a missing open type is mapped to DEFAULT
        // before the switch.
        if (openType == null) {
            return TabLaunchType.DEFAULT;
        }
        switch (openType) {
            case REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB:
            case FORCE_REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB:
            case OPEN_NEW_TAB:
            case EXTRA_SEARCH_TEXT:
            case OPEN_WEBPAGE_SEARCH:
                String appId = info.getExternalAppId();
                // Example: an empty app id, or one equal to this app's own package name, gives
                // DEFAULT; any other package gives FROM_EXTERNAL_APP.
                return TextUtils.isEmpty(appId) || appId.equals(AppContextHolder.getAppContext().getPackageName())
                        ? TabLaunchType.DEFAULT : TabLaunchType.FROM_EXTERNAL_APP;
            case WIDGET_DO_SEARCH:
            case WIDGET_DO_SEARCH_FROM_BAR:
            case WIDGET_DO_SEARCH_FROM_BUBBLE_WORD:
                return TabLaunchType.FROM_WIDGET_DO_SEARCH;
            case WIDGET_HOT_LIST:
                return TabLaunchType.FROM_WIDGET_HOT_LIST;
            case WIDGET_HOT_SEARCH:
                return TabLaunchType.FROM_WIDGET_HOT_SEARCH;
            case FAVORITES_WEBURL:
                // Only a favorites intent with the bookmark extra counts as a bookmark launch; any
                // other favorites intent is DEFAULT.
                return "EXTRA_OPEN_BOOKMARK_URL".equals(info.getExtraOpenUrl())
                        ? TabLaunchType.FROM_BOOKMARK : TabLaunchType.DEFAULT;
            default:
                return TabLaunchType.DEFAULT;
        }
    }

    /**
     * A search widget's hot item brings the item, no address: its page as the app's own hot lists
     * open it (a hot list item's news detail; a hot search item's web page, else a search of its
     * title), or null for any other intent.
     */
    @Nullable
    private static IntentInfo widgetHotItemInfo(@NonNull IntentInfo info) {
        IntentInfo item = null;
        HwZalneLixLinkInfo hotList = info.getHotList();
        // A hot list item becomes a news feed record built from its id and original address and
        // marked as hot info. That record is then turned into a detail-page address.
        if (info.getTabOpenType() == TabOpenType.WIDGET_HOT_LIST && hotList != null) {
            NewsFeedInfo newsFeedInfo = new NewsFeedInfo("");
            newsFeedInfo.setUuid(hotList.getId());
            newsFeedInfo.setFromType(FromType.FROM_HOT_INFO);
            newsFeedInfo.setOrgUrl(hotList.getOrgUrl());
            item = new IntentInfo(UrlUtils.getFakeNewsFeedDetailUrl(newsFeedInfo));
        }
        ZalneLix hotSearch = info.getWidgetHotSearch();
        // The open type holds a single value, so at most one of these two branches sets item.
        if (info.getTabOpenType() == TabOpenType.WIDGET_HOT_SEARCH && hotSearch != null) {
            ThirdZalneLixInfo link = ThirdZalneLixInfo.buildThirdZalneLixInfo(hotSearch);
            // The item's own web address is preferred. Without one, the address is a search of the
            // item's title with the user's engine.
            item = !TextUtils.isEmpty(link.getUrl()) ? new IntentInfo(link.getUrl())
                    : new IntentInfo(SearchEngineManager.getUserEngineSearchUrlAsync(link.getTitle(), "0", null, null));
        }
        if (item != null) {
            // Copied from the widget intent, so the rewritten intent keeps the way the widget
            // asked the tab to open.
            item.setTabOpenMode(info.getTabOpenMode());
        }
        return item;
    }

    @Override
    public void updateCurrentTabSnapshot() {
        // Refreshes only the current tab's card, as a snapshot that is not taken on resume.
        updateSnapshot(currentTab(), false, isPadFacade);
    }

    @Override
    public void setIntentInfo(@NonNull IntentInfo intentInfo) {
        this.intentInfo = intentInfo;
    }

    @Override
    public boolean handleIntentInfo(@Nullable IntentInfo intentInfo) {
        // An explicit argument wins over the staged intent. processDeepLink and addTabFromIntent
        // pass null to use the staged one.
        IntentInfo info = intentInfo != null ? intentInfo : this.intentInfo;
        if (info == null) {
            return false;
        }
        // Cleared before anything else, so a second call cannot handle the same staged intent
        // again.
        this.intentInfo = null;
        // A hwbrowser deep link opens its detail page, not the hwbrowser address.
        if (info.getUrlParamsInfo() == null && TabOpenType.isDeepLink().contains(info.getTabOpenType())
                && UrlUtils.isHwBrowserScheme(info.getRealUrl())) {
            IntentInfo detail = IntentHandler.getDeeplinkDetailIntentInfo(info, false);
            // If no detail intent can be built, the original intent is kept and opened as it is.
            if (detail != null) {
                detail.setTabOpenMode(info.getTabOpenMode());
                info = detail;
            }
        }
        // Applied after the deep-link step, so a widget hot item replaces whatever info holds at
        // this point.
        IntentInfo hotItem = widgetHotItemInfo(info);
        if (hotItem != null) {
            info = hotItem;
        }
        // A tab brought to the front (a media notification's) needs no address.
        if (TextUtils.isEmpty(info.getRealUrl()) && info.getTabOpenType() != TabOpenType.BRING_TAB_TO_FRONT) {
            // A search query's address comes from the search engine later.
            final IntentInfo query = info;
            // The address is resolved asynchronously, and the result goes back to the UI thread
            // before any tab is touched. The intent opens only if the resolved address is
            // non-empty; otherwise nothing happens.
            query.resolveUrl().thenAccept(result -> ThreadUtils.runOnUiThread(() -> {
                if (!TextUtils.isEmpty(query.getRealUrl())) {
                    openIntentInfo(query);
                }
            }));
            // Returns false even though a page may open later, so addTabFromIntent still opens a
            // home tab when the list is empty.
            return false;
        }
        openIntentInfo(info);
        // True means the intent was acted on during this call.
        return true;
    }

    @Override
    public void goForwardOrRefresh(ForwardIconConstants.ForwardIconType type) {
        Tab tab = currentTab();
        if (tab == null) {
            return;
        }
        // Any other icon type is ignored.
        if (type == ForwardIconConstants.ForwardIconType.REFRESH) {
            tab.reload();
        } else if (type == ForwardIconConstants.ForwardIconType.GO_FORWARD) {
            tab.goForward();
        }
    }

    @Override
    public void processDeepLink(boolean isTabTimeout) {
        // Both values are only logged; the work is handling the staged intent.
        Logger.i(TAG, "processDeepLink, hot launch: " + isTabTimeout + ", type: " + deepLinkType);
        handleIntentInfo(null);
    }

    @Override
    public void resetIncognito() {
        resetIncognitoMode();
    }

    @Override
    public void onCreateNewTab() {
        // The switcher's add button always opens the home page, in the current mode, in front.
        createNewTab(new TabBuilder().setUrl(mainViewModel.getHomepageUrl())
                .setLaunchType(TabLaunchType.FROM_TABSWITCHER_ADD).setIncognito(isIncognito()), false, false, true);
    }

    @Override
    public void updateThemeMode(boolean isDarkMode) {
        if (tabManager != null) {
            // Theme goes to both the tabs and the switcher, each only if it is set.
            tabManager.updateThemeMode(isDarkMode);
        }
        if (tabSwitcherDelegate != null) {
            tabSwitcherDelegate.updateNightMode(isDarkMode);
        }
    }

    @Nullable
    @Override
    public Tab getCurrentTabOrCreate() {
        Tab tab = currentTab();
        // Creates a foreground tab with no address only when there is no current tab.
        return tab != null ? tab : createNewTab(null, true);
    }

    @Override
    public void backFromSearch() {
        backToCurrentTab();
    }

    @Override
    public void updatePageId() {
        Tab tab = currentTab();
        pageId = tab == null ? null : tab.getPageId();
    }

    @Override
    public void updateTabClickTime() {
        lastTabClickTime = System.currentTimeMillis();
    }

    @Override
    public void createBookmarkHistoryTabs(@Nullable ArrayList<String> urls, @Nullable ArrayList<Integer> tabType,
            @Nullable String faviconUrls) {
        // A null list does nothing. Each address opens in the background in list order, so the
        // shown tab stays on screen.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            createNewTab(new TabBuilder().setUrl(url).setIncognito(isIncognito()), true, false, false);
        }
    }

    @Override
    public void replaceCurrentTabWithNewTab() {
        // The old tab is taken before creation, because the foreground creation may make the new
        // tab current. Removing it only afterwards means the list is not empty in between.
        Tab old = currentTab();
        createNewTab(null, true);
        if (old != null && tabManager != null) {
            tabManager.removeTab(old);
        }
        updateTabCount();
    }

    @Override
    public boolean moveTaskToBackInSearchMode() {
        return false;
    }

    @Override
    public void updateTabSwitcherIncognitoMode() {
        // The incognito button turns the mode over; the tab list follows it.
        boolean isNewIncognito = !isIncognito();
        if (tabManager != null) {
            tabManager.updateIncognitoMode(isNewIncognito, -1, isPadFacade);
        }
        // The view model flag changes after the manager has switched lists, so the count and
        // switcher updates inside read the new mode.
        updateIncognitoMode(isNewIncognito);
    }

    private void showIncognitoModeInSwitcher() {
        if (tabSwitcherDelegate != null) {
            // Reads the flag from the view model, so callers set the flag before calling this.
            tabSwitcherDelegate.updateIncognitoMode(isIncognito());
        }
    }

    @Nullable
    @Override
    public TabSwitcherDelegate getTabSwitcherDelegate() {
        return tabSwitcherDelegate;
    }

    @Override
    public void setTabSwitcherDelegate(@NonNull TabSwitcherDelegate tabSwitcherDelegate) {
        this.tabSwitcherDelegate = tabSwitcherDelegate;
    }

    @Override
    public void refresh() {
        Tab tab = currentTab();
        if (tab != null) {
            tab.reload();
        }
    }

    @Override
    public void resetIncognitoMode() {
        // Does nothing outside incognito. Inside it, the order is: manager list, then mode flag,
        // then switcher, then count.
        if (isIncognito()) {
            if (tabManager != null) {
                tabManager.updateIncognitoMode(false, -1, isPadFacade);
            }
            mainViewModel.uiChangeViewModel.isIncognitoMode.setValue(false);
            showIncognitoModeInSwitcher();
            updateTabCount();
        }
    }

    @Override
    public void setTabManager(TabManager tabManager) {
        this.tabManager = tabManager;
    }

    @NonNull
    @Override
    public TabManager getTabManager() {
        return tabManager;
    }

    @Override
    public void updateIncognitoMode(boolean isCancelDirectlySelected) {
        // The flag is set first, because showIncognitoModeInSwitcher and updateTabCount both
        // depend on the new value.
        mainViewModel.uiChangeViewModel.isIncognitoMode.setValue(isCancelDirectlySelected);
        showIncognitoModeInSwitcher();
        // Leaving incognito always clears the empty state. Entering it out of the switcher (the main menu's item)
        // leaves it to the tab opened next, so the incognito list, empty only until then, doesn't use up the
        // one-time tip unseen.
        if (!isCancelDirectlySelected || SafeUnbox.unbox(mainViewModel.switcherVisible.getValue())) {
            updateIncognitoTabEmpty();
        }
        updateTabCount();
    }

    @Override
    public void onCreateWindow(BaseWebViewWrapper webViewWrapper, boolean isDialog, boolean isUserGesture,
            @Nullable Message resultMsg, Tab parentTab) {
        if (tabManager != null) {
            // Window creation is forwarded as is; the trailing 0 is the manager's own argument.
            tabManager.onCreateWindow(webViewWrapper, isDialog, isUserGesture, resultMsg, parentTab, 0);
        }
    }

    @Override
    public void onCloseWindow(BaseWebViewWrapper webViewWrapper, int viewId) {
        if (tabManager != null) {
            // The window's view id is used as the tab id to remove.
            tabManager.removeTabById(viewId, false);
            updateTabCount();
        }
    }

    @Override
    public boolean onActionItemClickSearch(@NonNull Tab lastSelectedTab, BaseWebViewWrapper view, String selectedText,
            int item) {
        // An empty selection opens nothing and reports the action as not handled.
        if (TextUtils.isEmpty(selectedText)) {
            return false;
        }
        // The selected text is searched with the default engine, as an external search text is.
        ChainedPromise.of(SearchEngineManager.getUserEngineSearchUrlAsync(selectedText, "0", null, null)).subscribe(
                result -> ThreadUtils.runOnUiThread(() -> openSelectionSearch(lastSelectedTab, result)));
        return true;
    }

    private void openSelectionSearch(@NonNull Tab lastSelectedTab, @Nullable Promise.Result<String> result) {
        // A missing result or an empty address is logged and nothing opens.
        String searchUrl = result == null ? null : result.getResult();
        if (TextUtils.isEmpty(searchUrl)) {
            Logger.w(TAG, "no search url for the selected text");
            return;
        }
        // The parent id and the incognito mode come from the tab the text was selected in, not
        // from the current mode, so the search opens in that tab's mode and back can return to it.
        createNewTab(new TabBuilder().setUrl(searchUrl).setLaunchType(TabLaunchType.FROM_FREECOPY_SEARCH)
                .setParentId(lastSelectedTab.getId()).setIncognito(lastSelectedTab.isIncognito()), false, false, false);
    }

    @Override
    public void addTabFromIntent(@NonNull HomePageExposureCallBack headImageImpressionCallBack) {
        // When the intent opened a page during the call, the home page exposure is reported.
        // Otherwise the list is only filled if it is empty.
        if (handleIntentInfo(null)) {
            headImageImpressionCallBack.onNativeHomePageExpose();
        } else {
            createFirstTabIfEmpty();
        }
    }

    @Override
    public boolean backToParentTab() {
        Tab tab = currentTab();
        if (tab == null || tabManager == null) {
            return false;
        }
        // Example: if the parent tab was closed, no tab is found, false is returned, and the
        // current tab stays open.
        Tab parent = tabManager.findTabById(tab.getParentId());
        if (parent == null) {
            return false;
        }
        // The parent is selected first, so the tab leaves as a tab no longer current.
        tabManager.switchToTab(parent);
        tabManager.removeTab(tab);
        updateTabCount();
        return true;
    }

    @Override
    public void backToCurrentTab() {
        if (tabManager != null) {
            tabManager.showCurrentTab();
        }
        // The switcher or search page over the tab goes and the page mode becomes the tab's.
        mainViewModel.checkAndHideTopPage();
    }

    @Override
    public void exitSearch() {
        backToCurrentTab();
    }

    /**
     * Closes every tab in the manager, then publishes the new count.
     */
    @Override
    public void clearAllTab() {
        if (tabManager != null) {
            tabManager.closeAllTabs();
        }
        updateTabCount();
    }

    @Override
    public void clearTabsThenInit() {
        clearAllTab();
        // Clearing first leaves the list empty, so a home page tab always opens afterwards.
        createFirstTabIfEmpty();
    }

    @Override
    public void onTabSelected(int currentPageType) {
        // MainViewModel passes the selected tab id: the switcher closes onto that tab.
        updateTabClickTime();
        if (tabManager == null) {
            return;
        }
        // The current tab is read before switching, so the comparison can tell a re-pick of the
        // shown tab from a real change of tab.
        Tab current = currentTab();
        tabManager.switchToTabId(currentPageType);
        Tab selected = currentTab();
        if (selected != null && selected == current) {
            // Selecting the tab already shown selects nothing new, so its back and page come back here.
            updateCanBackToParentTab(selected);
            mainViewModel.getPageModeManager().onTabSelected(selected.getUrl(), selected.isInNewsDetailPage());
        }
    }

    @Override
    public void onTabRemovedAll() {
        clearAllTab();
        // The same as clearTabsThenInit: all tabs close and one home page tab takes their place.
        createFirstTabIfEmpty();
    }

    @Override
    public void createFirstTabIfEmpty() {
        // Only an empty list gets a tab, so calling this again adds nothing.
        if (tabManager != null && tabManager.isCurrentTabListEmpty()) {
            // Selecting the new tab (didSelectTab) brings its page mode.
            createNewTab(mainViewModel.getHomepageUrl(), true);
        }
    }

    @Override
    public void setDeepLinkType(int tabTimeout, boolean isWideScreen) {
        // The first argument is kept as the deep-link type and is only logged later.
        this.deepLinkType = tabTimeout;
        this.isWideScreen = isWideScreen;
    }

    @Override
    public void updateMenuIncognitoMode() {
        // The mode turns over first. An empty list in the new mode then gets a home page tab, and
        // finally the menu shows the mode now in force.
        updateTabSwitcherIncognitoMode();
        createFirstTabIfEmpty();
        if (mainViewModel.getMainMenuDelegate() != null) {
            mainViewModel.getMainMenuDelegate().updateIncognitoModeInMenu(isIncognito());
        }
    }

    @Nullable
    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public void restoreTabsToTabSwitcher() {
        // Both the manager and the switcher are needed, or nothing is restored.
        if (tabManager == null || tabSwitcherDelegate == null) {
            return;
        }
        Tab current = currentTab();
        // The tabs up to the current one come in front in turn and the rest behind it, so the cards keep their
        // order with the current one on top.
        boolean isCurrentAdded = false;
        for (Tab tab : tabManager.getCurrentTabList()) {
            tabSwitcherDelegate.addTab(tab.getId(), true, isCurrentAdded, tab.isIncognito());
            // Worked example: for tabs A, B (current) and C, A and B are added with the flag false
            // and C with it true, because the flag is set only after the current tab's own add.
            isCurrentAdded |= tab == current;
            tabSwitcherDelegate.restoreTabSnapshot(tab.getId(), tab.getLocalTitle(), tab.getUrl(), false);
            updateSnapshot(tab, false, isPadFacade);
        }
    }

    @Override
    public void updateIncognitoTabEmpty() {
        if (tabManager != null) {
            mainViewModel.updateIncognitoTabEmpty();
        }
    }

    @Override
    public void tryRestoreTabs() {
        // Restores only into an empty list, so stored tabs never duplicate open ones. The callback
        // runs the switcher rebuild and then the fallback home tab.
        if (tabManager != null && tabManager.isCurrentTabListEmpty()) {
            // The stored tabs come back first, as cards of the switcher; with none, the first tab opens the home page.
            tabManager.restoreTabs(() -> {
                restoreTabsToTabSwitcher();
                createFirstTabIfEmpty();
            }, intentInfo == null ? null : intentInfo.getRealUrl(), RED_DOT_ACTION);
        }
    }

    @Nullable
    @Override
    public String getTabTitle(@NonNull Tab tab) {
        return tab.getTitle();
    }

    @Override
    public void onPadFacadeChange(boolean isPadFacade) {
        this.isPadFacade = isPadFacade;
    }

    @Override
    public void openTabSwitcher(boolean isIncognito) {
        Tab tab = currentTab();
        if (tabSwitcherDelegate != null && tab != null) {
            // The snapshot is refreshed before the switcher opens, so the current card shows the
            // page as it is now.
            updateSnapshot(tab, false, isPadFacade);
            mainViewModel.getPageModeManager().onOpenTabSwitcher();
            tabSwitcherDelegate.openTabSwitcher(tab.getId(), false);
        }
    }

    @Override
    public void createTabOnWidgetEnterSearchPage(boolean isIncognito) {
        // Makes sure a tab exists under the search page.
        if (currentTab() == null) {
            createNewTab(null, true);
        }
        // A widget, launcher shortcut or voice search opens the search page, once.
        if (mainViewModel.isExternalLaunchSearch()) {
            // The voice flag is read before the reset below clears both flags, which keeps the
            // search page from opening twice.
            boolean isVoiceSearch = mainViewModel.isWidgetVoiceSearch();
            mainViewModel.setExternalLaunchSearchAndVoiceSearch(false, false);
            mainViewModel.onSearch(false, true, SearchSourceType.SEARCH_FROM_OTHER, null);
            if (isVoiceSearch) {
                mainViewModel.widgetVoiceSearch.setValue(true);
            }
        }
    }

    @Override
    public void didSelectTab(@NonNull Tab newTab, @Nullable Tab currentTab) {
        // The web page shows and loads into the selected tab.
        WebPageListener webPageListener = mainViewModel.getWebPageListener();
        if (webPageListener != null) {
            // The listener is pointed at the new tab before the page mode and back state change,
            // so it reflects that tab.
            webPageListener.setTab(newTab);
        }
        updateCanBackToParentTab(newTab);
        mainViewModel.getPageModeManager().onTabSelected(newTab.getUrl(), newTab.isInNewsDetailPage());
        updatePageId();
        // Page id and count follow the new tab, and the switcher then marks its card.
        updateTabCount();
        if (tabSwitcherDelegate != null) {
            tabSwitcherDelegate.selectTab(newTab.getId());
        }
    }

    /** The bar's back is on for a tab that back returns to its parent. */
    private void updateCanBackToParentTab(@NonNull Tab tab) {
        // Back goes to the parent only when the tab asks for it and the parent still exists. For
        // example, a tab whose parent was closed gets false.
        mainViewModel.canBackToParentTab.setValue(tab.isNeedBackToParentTab() && tabManager != null
                && tabManager.findTabById(tab.getParentId()) != null);
        mainViewModel.updateCanBackOrForwardState();
    }

    @Override
    public void updateSnapshotTitle(@NonNull Tab lastTab, String strTitle) {
        if (tabSwitcherDelegate != null) {
            // Skipped without a switcher. The card is keyed by the tab's id.
            tabSwitcherDelegate.updateSnapshotTitle(mainViewModel.getApplication(), lastTab, lastTab.getId(),
                    strTitle);
        }
    }

    @Override
    public void updateSnapshotTitle(@NonNull Tab lastTab, int tabGroupId) {
        updateSnapshotTitle(lastTab, lastTab.getTitle());
    }

    @Nullable
    @Override
    public TabSnapshotInfo getTabSnapshotInfo(@NonNull Tab tab, boolean isResume) {
        // A tab counts as current only if it is the same object as the manager's current tab.
        return TabSnapshotInfo.getTabSnapshotInfo(tab, tab == currentTab(), isResume, null, null);
    }

    @Override
    public void onTabRemoved(int lastPosition) {
        // MainViewModel passes the removed tab id.
        if (tabManager != null) {
            // The argument is used as a tab id and removed with the flag true, then the count
            // follows.
            tabManager.removeTabById(lastPosition, true);
        }
        updateTabCount();
    }

    @Nullable
    @Override
    public String getTabUrl(int lastPosition) {
        // Returns null when there is no manager or no tab with that id.
        Tab tab = tabManager == null ? null : tabManager.findTabById(lastPosition);
        return tab == null ? null : tab.getUrl();
    }

    @Override
    public void didAddTabInBackground(@NonNull Tab newTab, int index, boolean isIncognito) {
        // MainViewModel passes (tab, launchType, needUpdateSnapshot).
        if (tabSwitcherDelegate != null) {
            // The background card is added with the flags false and true, and its mode comes from
            // the tab itself, not from the argument.
            tabSwitcherDelegate.addTab(newTab.getId(), false, true, newTab.isIncognito());
        }
        // The third argument only decides whether a snapshot is taken right away.
        if (isIncognito) {
            updateSnapshot(newTab, true, isPadFacade);
        }
        updateTabCount();
    }

    @Override
    public void didAddTab(@NonNull Tab newTab, int index, boolean isIntercepted) {
        if (tabSwitcherDelegate != null) {
            // The foreground card is added with both flags false, then the count and the incognito
            // empty state are refreshed.
            tabSwitcherDelegate.addTab(newTab.getId(), false, false, newTab.isIncognito());
        }
        updateTabCount();
        updateIncognitoTabEmpty();
    }

    @Override
    public void updateSnapshot(@Nullable Tab newTab, boolean isResume, boolean isPadFacade) {
        // No snapshot without a tab or a switcher.
        if (newTab == null || tabSwitcherDelegate == null) {
            return;
        }
        TabSnapshotInfo info = getTabSnapshotInfo(newTab, isResume);
        if (info != null) {
            // The switcher's visibility is unboxed, so an unset value still gives a plain boolean.
            tabSwitcherDelegate.updateSnapshot(info, newTab.isIncognito(),
                    SafeUnbox.unbox(mainViewModel.switcherVisible.getValue()), false);
        }
    }

    @Override
    public void didRemoveTab(@NonNull Tab newTab, boolean isRemoveCurrentTab) {
        if (tabSwitcherDelegate != null) {
            // The card goes first, then the count and empty state, and only then is a replacement
            // tab chosen.
            tabSwitcherDelegate.removeTab(newTab.getId());
        }
        updateTabCount();
        updateIncognitoTabEmpty();
        // The tab that takes the removed current tab's place is selected as a picked tab is, unless
        // the switcher shows: selecting would close it, so only the web page takes the tab, and the
        // tab's page mode comes back when it is picked.
        Tab current = currentTab();
        // Removing a tab that was not current, or removing the last tab, needs no new selection.
        if (!isRemoveCurrentTab || current == null) {
            return;
        }
        if (!SafeUnbox.unbox(mainViewModel.switcherVisible.getValue())) {
            // The removed tab is passed as the previous one.
            didSelectTab(current, newTab);
        } else if (mainViewModel.getWebPageListener() != null) {
            mainViewModel.getWebPageListener().setTab(current);
        }
    }

    @Override
    public void onPageFinished(@NonNull Tab lastPageStartTag, @Nullable String url, int progress) {
        // MainViewModel passes (tab, url, from).
        if (lastPageStartTag == currentTab()) {
            updatePageId();
            mainViewModel.getPageModeManager().onPageFinished(url, lastPageStartTag.isErrorPage(), progress);
            mainViewModel.setTranslateOnPageFinished(lastPageStartTag.getWebViewWrapper(), lastPageStartTag.getId(), url);
            WebPageListener webPageListener = mainViewModel.getWebPageListener();
            if (webPageListener != null) {
                webPageListener.onPageFinished(lastPageStartTag, url, mainViewModel);
            }
        }
    }

    @Override
    public void onFatalErrorReload(@NonNull Tab lastMainFrameFailTab, @NonNull String url) {
        // Retries by loading the given address into the tab that failed.
        lastMainFrameFailTab.loadUrl(url);
    }

    @Override
    public void onCaptivePortalErrorContinue(@NonNull Tab lastHandleFailTab, @NonNull String url) {
        lastHandleFailTab.loadUrl(url);
    }

    @Override
    public void updateSnapshotFavicon(Tab tab, @Nullable Bitmap favicon) {
        // Either one missing skips the favicon update.
        if (tab != null && tabSwitcherDelegate != null) {
            tabSwitcherDelegate.updateSnapshotFavicon(TabSnapshotInfo.createFromReceivedFavicon(tab, favicon));
        }
    }

    @Override
    public void onReceivedTitle(@NonNull Tab lastTab, @NonNull String strTitle) {
        // Every tab's card gets the title, but only the current tab's title goes to the page
        // listener.
        updateSnapshotTitle(lastTab, strTitle);
        WebPageListener webPageListener = mainViewModel.getWebPageListener();
        if (webPageListener != null && lastTab == currentTab()) {
            webPageListener.onTitleUpdated(lastTab, strTitle);
        }
    }

    @Override
    public void onPageStarted(@NonNull Tab lastTab, @Nullable String url, @Nullable Bitmap favicon, int size) {
        // MainViewModel passes (tab, url, favicon, from).
        if (lastTab == currentTab()) {
            updatePageId();
            mainViewModel.getPageModeManager().onPageStarted(url, size);
            mainViewModel.setTranslateOnPageStarted(lastTab.getId());
            WebPageListener webPageListener = mainViewModel.getWebPageListener();
            if (webPageListener != null) {
                webPageListener.onPageStarted(lastTab, url, favicon);
            }
        }
    }

    @Override
    public void onWifiConnectedErrorClose(@NonNull Tab lastPageStartTag) {
        // Closes the tab whose page hit the error and publishes the new count.
        if (tabManager != null) {
            tabManager.removeTab(lastPageStartTag);
        }
        updateTabCount();
    }
}
