/*
 * Turns the main browser screen's page actions into updates on the shared MainViewModel, a
 * PageModeManager and a TranslateApiImpl that the constructor builds. These actions are back
 * navigation, switching between home and search, find-in-page, entering search, barcode scanning,
 * hotword display and language tips. A back press enters checkAndGoBack, which tries its handlers
 * in a fixed order and falls through to doGoBack or the parent tab. URL loads go through loadUrl,
 * which hands the URL to the WebPageListener and then gives the page mode manager the URL the tab
 * ends up on. Database reads and blocking fetches run on executors, and their results are posted
 * back to the UI thread.
 */
package com.huawei.browser.viewmodel.main.impl;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserStyleManager;
import com.huawei.browser.BrowserStyleMenuDelegate;
import com.huawei.browser.CustomHomePageActivity;
import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.LanguageRegionSettingActivity;
import com.huawei.browser.NaviOpenResultReporter;
import com.huawei.browser.PageModeManager;
import com.huawei.browser.PersonalCenterFastAppManager;
import com.huawei.browser.R;
import com.huawei.browser.TabOpenType;
import com.huawei.browser.TopicNodeManager;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.configserver.model.ScanCodeConfig;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.download.WebDownloadPopupHelper;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SceneInfo;
import com.huawei.browser.model.SearchSourceType;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.qrcodescan.ui.QRCodeScanActivity;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.SearchReportBuilder;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.search.database.SearchDataBase;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.search.matcher.model.MatchResult;
import com.huawei.browser.speechrecognize.SpeechRecognizeManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabConstants;
import com.huawei.browser.tabpage.HomeTabPageConstants;
import com.huawei.browser.tabpage.HomeTabPageUrl;
import com.huawei.browser.tabpage.HomePageUri;
import com.huawei.browser.tabpage.HomePageUriUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.CarouselUtils;
import com.huawei.browser.utils.HiVisionScanUtils;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.LauncherBadgeUtil;
import com.huawei.browser.utils.StatusBarUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.HomePageViewModel;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.TabPageViewModel;
import com.huawei.browser.viewmodel.listener.SearchOmniboxDelegate;
import com.huawei.browser.viewmodel.listener.SearchViewDelegate;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.browser.viewmodel.main.interf.PageApi;
import com.huawei.browser.viewmodel.main.interf.TabApi;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.codevalueplatform.util.StringUtil;
import com.huawei.feedskit.feedlist.NewsFeedChannelManage;
import com.huawei.feedskit.feedlist.data.ReturnPath;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.thread.GlobalExecutor;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.WebBackForwardList;
import com.huawei.hisurf.webview.WebHistoryItem;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hms.ui.SafeIntent;

import app.search.report.SpeechReportUtils;
import browser.scanwifi.QrcodeUtils;

import java.util.List;
import java.util.Optional;

/**
 * 包含页面操作、UI 相关的逻辑，如搜索栏、主页、Tab页面等切换逻辑。
 */
public class PageApiImpl implements PageApi {

    private static final String TAG = "MainViewModel-PageApi";

    /**
     * Window after showExitTips during which needShowTipsBeforeExit declines to intercept again,
     * so a second back press within 2000 ms is not caught a second time.
     */
    private static final int EXIT_TIPS_INTERVAL_MS = 2 * 1000;

    /**
     * How long initHomePageData blocks its background thread waiting for the home page response
     * before it gives up.
     */
    private static final int HOME_PAGE_RESPONSE_TIMEOUT_MS = 2 * 1000;

    /**
     * Upper bound on the length of the keyword that searchClickInputReport passes to search-engine
     * reporting.
     */
    private static final int SEARCH_KEYWORD_MAX_LENGTH = 256;

    /**
     * Shared owner of the LiveData and delegates that every method here reads or writes; this
     * class keeps little state of its own.
     */
    @NonNull
    private final MainViewModel mainViewModel;

    /**
     * Not final because setPageModeManager can replace it. The constructor does not call init on
     * it; initPageModeManager does that.
     */
    @NonNull
    private PageModeManager pageModeManager;

    /**
     * Gets page start, first paint, commit and finish events, and applies translate settings for
     * the tab being navigated back.
     */
    @NonNull
    private final TranslateApiImpl translateController;

    /**
     * Set only through setHomePageDelegate, so it is null until then and each use checks it.
     * Several methods instead query mainViewModel.getHomePageDelegate(), which is read on its own
     * and not through this field.
     */
    @Nullable
    private HomePageDelegate homePageDelegate;

    /**
     * Wall-clock time in ms of the last showExitTips. The starting value of 0 makes the first
     * delta in needShowTipsBeforeExit far larger than the window.
     */
    private long lastExitTipsTime = 0;

    /**
     * Read by getHomeTabPageCode and reportScanEvent for the current home tab name. While it is
     * null, both fall back to codes that do not depend on the home tab.
     */
    @Nullable
    private TabPageViewModel tabPageViewModel;

    /**
     * Id from the last updateCurrentStartPageId call. The back handlers check whether
     * TopicNodeManager holds a node with this id; if it does, they reopen that node's previous
     * channel and remove the node.
     */
    private int currentStartPageId;

    /**
     * Both collaborators are bound to the same view model. The page mode manager also gets its
     * uiChangeViewModel, which it needs to drive page visibility.
     */
    public PageApiImpl(@NonNull MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
        this.pageModeManager = new PageModeManager(mainViewModel, mainViewModel.uiChangeViewModel);
        this.translateController = new TranslateApiImpl(mainViewModel);
    }

    /**
     * Stores the id before posting, so later back presses see the new id even before observers
     * react. postValue makes the call usable from any thread.
     */
    @Override
    public void updateCurrentStartPageId(int id) {
        this.currentStartPageId = id;
        boolean isContainsTopicNode = TopicNodeManager.getInstance().containsNodeId(id);
        Logger.i(TAG, "updateCurrentStartPageId:id is " + id + ", isContainsId is " + isContainsTopicNode);
        this.mainViewModel.isContainsTopicNode.postValue(isContainsTopicNode);
    }

    /**
     * Records the external entry point as a search-origin code before the search view is shown,
     * and ends by filling the search view's hotwords. The voice flag is true only for
     * WIDGET_VOICE_SEARCH. An open type not listed, or null, only logs an error and leaves
     * searchOrigin at its previous value.
     */
    @Override
    public void handleExternalLaunchSearch(@Nullable TabOpenType openType,
                                           @Nullable SearchViewModel searchViewModel, @Nullable Hotword webHotWord, @Nullable String packageName) {
        Logger.i(TAG, "enter handleExternalLaunchSearch");
        mainViewModel.setExternalLaunchSearchAndVoiceSearch(true,
                openType == TabOpenType.WIDGET_VOICE_SEARCH);
        // In child mode the search must not open in incognito, so incognito is reset first.
        if (ChildModeManager.getInstance().isChildMode()) {
            mainViewModel.resetIncognitoMode();
        }
        // Each open type maps to one fixed origin code. WIDGET_SEARCH and WIDGET_VOICE_SEARCH
        // share the same code.
        if (openType == TabOpenType.APP_BOX) {
            mainViewModel.searchOrigin = "9";
        } else if (openType == TabOpenType.SHORTCUT_SEARCH) {
            mainViewModel.searchOrigin = "3";
        } else if (openType == TabOpenType.MUTABLE_WIDGET_SEARCH) {
            mainViewModel.searchOrigin = "8";
        } else if (openType == TabOpenType.WIDGET_SEARCH
                || openType == TabOpenType.WIDGET_VOICE_SEARCH) {
            mainViewModel.searchOrigin = "6";
        } else if (openType == TabOpenType.FA_WIDGET_SEARCH) {
            mainViewModel.searchOrigin = "10";
        } else if (openType == TabOpenType.HARMONY_FA) {
            mainViewModel.searchOrigin = "14";
        } else if (openType == TabOpenType.CCT) {
            // Only CCT launches record the caller package. applyHotwordsToView later passes
            // cctPackage to the search view along with the origin.
            mainViewModel.searchOrigin = "20";
            mainViewModel.cctPackage = packageName;
        } else {
            Logger.e(TAG, "invalid openType: " + openType);
        }
        setSearchViewHotwords(searchViewModel, webHotWord);
    }

    /**
     * Returns true when the back press is consumed and false when the caller should handle it
     * itself. The handlers run in a fixed order and the first one that acts wins, so moving a step
     * changes which layer a back press closes first.
     */
    @Override
    public boolean checkAndGoBack() {
        Logger.i(TAG, "checkAndGoBack");

        // Reporting only: a visible switcher is counted here but does not stop the chain.
        if (SafeUnbox.unbox(mainViewModel.switcherVisible.getValue())) {
            EventReporter.getInstance().reportEvent(198, null);
        }

        // In search mode the tab API may move the whole task to the background; that consumes the
        // press.
        if (mainViewModel.get(TabApi.class).moveTaskToBackInSearchMode()) {
            return true;
        }

        // A menu, popup, search or switcher page was hidden, so the view returns to the current
        // tab and nothing else happens.
        if (mainViewModel.checkAndHideTopPage()) {
            mainViewModel.backToCurrentTab();
            return true;
        }
        Tab currentTab = mainViewModel.getCurrentTab();
        boolean isTabInfoUrl = currentTab != null && UrlUtils.isBrowserHomepageUrl(currentTab.getUrl());
        // On the browser homepage, the home page delegate gets the first chance to leave a web
        // channel.
        if (isTabInfoUrl && homePageDelegate != null && homePageDelegate.goBackFromWebChannel()) {
            return true;
        }
        if (handleTopicOrFeedBack(currentTab)) {
            return true;
        }

        // A shortcut popup on the visible tab home page is closed before any navigation.
        if (hideShortcutPopupIfShowing()) {
            Logger.i(TAG, "checkAndGoBack: hideShortcutPopupWithAnim");
            return true;
        }

        // When the news feed fills the home page but the home page feature is disabled, back
        // returns the delegate to home mode instead of navigating.
        if (mainViewModel.newsFeedInHomePage() && !HomePageUtils.isHomePageEnabled()) {
            mainViewModel.getHomePageDelegate().ifPresent(HomePageDelegate::resetToHomeMode);
            BrowserDispatcher.getInstance().send(361, null);
            return true;
        }

        if (SafeUnbox.unbox(mainViewModel.personalCenterToolBoxVisible.getValue())) {
            mainViewModel.personalCenterToolBoxVisible.setValue(false);
            return true;
        }
        // Lets the home page's own back handling run; see handleHomePageBack for the conditions.
        if (handleHomePageBack(currentTab)) {
            return true;
        }
        // Web history to go back through, or find-in-page mode (the value enterFindInPage sets),
        // goes through doGoBack. With isButtonNoReport true, doGoBack stops right after leaving
        // find-in-page.
        if ((mainViewModel.getWebPageListener() != null && mainViewModel.getWebPageListener().canGoBack())
            || pageModeManager.getCurrentPageMode() == 1073741837) {
            goBackInternal(true);
            return true;
        }
        // Last resort: stop a load or return to the parent tab. A false result lets the caller
        // handle the press.
        return goBackInWebTab();
    }

    /**
     * Hides at most one layer per call, trying in order the main menu, the translate popup, the
     * page the logs call the search page (11) and the switcher page (9). Returns true once
     * something was hidden. Both back handlers and goHomeOrSearch call it first, so an open
     * overlay always takes the press before any navigation.
     */
    @Override
    public boolean checkAndHideTopPage() {
        Logger.i(TAG, "enter checkAndHideTopPage");
        if (mainViewModel.getMainMenuDelegate() != null
                && mainViewModel.getMainMenuDelegate().checkAndHideMainMenu()) {
            Logger.i(TAG, "has hide top page: main menu");
            return true;
        }
        if (mainViewModel.mTranslateViewModel != null
            && mainViewModel.mTranslateViewModel.hidePopupMenu()) {
            Logger.i(TAG, "has hide translate menu.");
            return true;
        }
        if (mainViewModel.isPageVisible(11)) {
            // The mode is recomputed from the current URL before the top pages are reset, so the
            // screen returns to the mode that fits the page underneath.
            pageModeManager.changePageModeForUrl(mainViewModel.getCurrentUrl());
            mainViewModel.getHomePageDelegate().ifPresent(HomePageDelegate::onSearchDismissed);
            EventReporter.getInstance().reportEvent(
                    205, new SearchReportKeys.HotWordReportMetrics("0",
                            SpeechReportUtils.isVoiceSearchAvailable(),
                            SpeechRecognizeManager.getInstance().getRecognizeEngineType()));
            // True when the mode manager has already left search mode while searchVisible is still
            // true; resetTopPagesVisibility is told the search page still needs hiding.
            boolean searchPagePendingToHide =
                !pageModeManager.isSearchMode() && SafeUnbox.unbox(mainViewModel.searchVisible.getValue());
            pageModeManager.resetTopPagesVisibility(searchPagePendingToHide);
            Logger.i(TAG, "has hide top page: search page, searchPagePendingToHide:" + searchPagePendingToHide);
            return true;
        }
        if (mainViewModel.isPageVisible(9)) {
            pageModeManager.changePageModeForUrl(mainViewModel.getCurrentUrl());
            pageModeManager.resetTopPagesVisibility(false);
            Logger.i(TAG, "has hide top page: switcher page");
            return true;
        }
        return false;
    }

    /**
     * Needs the main menu delegate, because the menu is hidden after the mode switch. Without it
     * nothing changes and no event is reported.
     */
    @Override
    public void enterFindInPage() {
        Logger.i(TAG, "enterFindInPage");
        if (mainViewModel.getMainMenuDelegate() == null) {
            Logger.i(TAG, "mMainMenuDelegate is null");
            return;
        }
        pageModeManager.changeMode(1073741837);
        mainViewModel.getMainMenuDelegate().checkAndHideMainMenu();
        EventReporter.getInstance().reportEvent(410, null);
    }

    /**
     * The page mode manager picks the mode to return to from the current tab's URL. Without a tab
     * nothing happens.
     */
    @Override
    public void exitFindInPage() {
        Logger.i(TAG, "exitFindInPage");
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.e(TAG, " current tab is null!");
            return;
        }
        pageModeManager.onExitFindInPage(currentTab.getUrl());
    }

    /**
     * When the resume comes from the app returning to the foreground, find-in-page is kept. On any
     * other resume, with a WebPageListener present, it is closed.
     */
    @Override
    public void exitFindInPageWhenOnResume() {
        Logger.i(TAG, "exitFindInPageWhenOnResume");
        if (mainViewModel.getWebPageListener() == null) {
            Logger.i(TAG, "webPageListener is null");
            return;
        }
        if (mainViewModel.isBackgroundToForeground()) {
            Logger.i(TAG, "BackGround to foreground");
            return;
        }
        exitFindInPage();
    }

    @Nullable
    @Override
    public HomePageDelegate getHomePageDelegate() {
        return homePageDelegate;
    }

    @NonNull
    @Override
    public PageModeManager getPageModeManager() {
        return pageModeManager;
    }

    @Nullable
    @Override
    public TabPageViewModel getTabPageViewModel() {
        return tabPageViewModel;
    }

    /**
     * Runs doGoBack with isButtonNoReport false, so leaving find-in-page does not stop the rest of
     * the back navigation.
     */
    @Override
    public void goBack() {
        goBackInternal(false);
    }

    /**
     * destination is a return path (channel id or home tab page). type is compared with the
     * ReturnPath path types in doGoBack and handleGoBackNavigation.
     */
    @Override
    public void goBack(@Nullable String destination, @Nullable String type) {
        doGoBack(false, destination, type);
    }

    /**
     * Captures the blank home page type, its URL and the current tab before the settings activity
     * starts. Once the activity returns, these values show whether the settings changed and which
     * tab to reload.
     */
    @Override
    public void goCustomHomePageSetting() {
        int currentFlag = BrowserPreferenceManager.getInstance().getBlankHomePageType();
        String currentUrl = BrowserPreferenceManager.getInstance().getBlankHomePageUrl();
        Intent intent = new Intent();
        intent.putExtra("from_blank_home_page", currentFlag);
        Tab tabInfo = mainViewModel.getCurrentTab();
        mainViewModel.uiChangeViewModel.startActivityForResult(CustomHomePageActivity.class, intent)
                .thenAccept(result -> postReloadHomepageIfChanged(currentFlag, currentUrl, tabInfo, result));
    }

    /**
     * Returns false when an overlay was hidden or search was opened instead, and true once home
     * was shown. Example: with no overlay, isSearchClick false and a tab already on the new-tab
     * page while the homepage is the browser homepage, the result is a mode switch without a
     * reload.
     */
    @Override
    public boolean goHomeOrSearch(boolean isSearchClick) {
        Logger.i(TAG, "goHomeOrSearch: " + isSearchClick);
        if (checkAndHideTopPage()) {
            return false;
        }
        if (isSearchClick) {
            onSearch(false, true, false, SearchSourceType.SEARCH_FROM_TOOLBAR, null);
            return false;
        }
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab != null) {
            currentTab.setReportStartWebpage(false);
            // The tab already shows the home content, so switching the page mode and resetting the
            // carousel is enough; no URL is loaded.
            if (UrlUtils.isHwNewTabOrHomepageUrl(currentTab.getUrl())
                && UrlUtils.isBrowserHomepageUrl(mainViewModel.getHomepageUrl())) {
                pageModeManager.changeMode(1090519041);
                BrowserDispatcher.getInstance().send(361, null);
                CarouselUtils.resetCarouselState();
                return true;
            }
        }
        // In every other case the delegate is reset to the resolved home URL before that URL is
        // loaded into the current tab.
        mainViewModel.dismissPwaSnackBar.setValue(true);
        String homePageUrl = getCurrentHomePageUrlOrDefault();
        if (homePageDelegate != null) {
            homePageDelegate.resetHomePageByUrl(homePageUrl, false);
        }
        onLoadUrl(homePageUrl);
        return true;
    }

    @Override
    public void initPageModeManager() {
        pageModeManager.init();
    }

    @Override
    public void languageTipsAutoClose() {
        Logger.i(TAG, "languageTipsAutoClose.");
        mainViewModel.isLanguageTipsOpen.setValue(false);
    }

    @Override
    public void languageTipsManualClose() {
        Logger.i(TAG, "closeLanguageTips.");
        mainViewModel.isLanguageTipsOpen.setValue(false);
        BrowserPreferenceManager.getInstance().setLanguageTipsManualClosed(true);
    }

    /**
     * handleReturnPath runs before the tab check, so a return path is recorded even when there is
     * no current tab to load into. After the load starts, the page mode follows the active web
     * view wrapper's URL, which can differ from the requested url.
     */
    @Override
    public void loadUrl(@Nullable String url, @Nullable String query,
                        @Nullable Action1<SearchHistory> callback, @Nullable String fromPage,
                        @Nullable SearchRequest request) {
        handleReturnPath(fromPage);
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.e(TAG, "onLoadUrl tab is null!");
            return;
        }
        NaviOpenResultReporter.getInstance().reset();
        // The blank home page URL is compared without regard to case and recorded as the tab's
        // source URL before loading.
        if ("hwwebview://newtab/home_blank".equalsIgnoreCase(url)) {
            currentTab.setSourceUrl("hwwebview://newtab/home_blank");
        }
        // Read before the load so that disableCanForwardState can compare the old and new URLs.
        String oldUrl = currentTab.getUrl();
        if (mainViewModel.getWebPageListener() != null) {
            mainViewModel.getWebPageListener().loadUrl(url, query, callback, request);
        }
        pageModeManager.onLoadUrl(currentTab.getActiveWebViewWrapper().getUrl());
        mainViewModel.disableCanForwardState(oldUrl, url);
    }

    /**
     * Returns true only when the tab home page is visible, no tip was shown in the last
     * EXIT_TIPS_INTERVAL_MS and a delegate exists to show the tip. Example: tip at 10,000 ms and
     * check at 11,500 ms gives delta 1,500, so false; at 12,500 ms delta is 2,500 and the check
     * continues. A negative delta does not block. This method does not update lastExitTipsTime.
     */
    @Override
    public boolean needShowTipsBeforeExit() {
        Logger.i(TAG, "needShowTipsBeforeExit");
        if (!SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())) {
            Logger.i(TAG, "needShowTipsBeforeExit: home page is invisible.");
            return false;
        }
        if (!mainViewModel.isShowingTabHomePage()) {
            Logger.i(TAG, "needShowTipsBeforeExit: tab home page is not show.");
            return false;
        }
        long delta = System.currentTimeMillis() - lastExitTipsTime;
        if (delta >= 0 && delta <= EXIT_TIPS_INTERVAL_MS) {
            Logger.w(TAG, "needShowTipsBeforeExit: tips is showing.");
            return false;
        }
        Optional<HomePageDelegate> delegateOpt = mainViewModel.getHomePageDelegate();
        if (!delegateOpt.isPresent()) {
            Logger.w(TAG, "needShowTipsBeforeExit: currentHomepage is null");
            return false;
        }
        delegateOpt.get().showTipsAndBackToDefaultHomePage();
        return true;
    }

    /**
     * Does not read webView, navId or buffer. It uses the current tab's wrapper, id and URL to
     * tell the translate controller the page has committed.
     */
    @Override
    public void onFirstScreenTextPaint(WebView webView, long navId, long buffer) {
        Tab tab = mainViewModel.getCurrentTab();
        if (tab == null) {
            Logger.d(TAG, "tab is null");
            return;
        }
        translateController.onPageCommitted(tab.getWebViewWrapper(), tab.getId(), tab.getUrl());
    }

    @Override
    public void onLoadUrl(@Nullable String url) {
        onLoadUrl(url, null);
    }

    /**
     * The URL is logged only at debug level. Both onLoadUrl overloads end in loadUrl with no
     * query, callback or return path.
     */
    @Override
    public void onLoadUrl(@Nullable String url, @Nullable SearchRequest request) {
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "onLoadUrl, url is " + url);
        }
        loadUrl(url, null, null, null, request);
    }

    /**
     * tabId is -1 when there is no current tab. The listener and delegate are told first, then
     * back/forward state, page mode and translation are updated. Last, the tab's query words are
     * refreshed for later search prefill in onSearch.
     */
    @Override
    public void onNavigationEntryCommitted(@NonNull Tab tab, @Nullable LoadCommittedDetails details, int itemId) {
        Logger.d(TAG, "onNavigationEntryCommitted");
        int tabId = Optional.ofNullable(mainViewModel.getCurrentTab()).map(Tab::getId).orElse(-1);
        tab.onTabActivated(tabId);
        WebPageListener webPageListener = mainViewModel.getWebPageListener();
        if (webPageListener != null) {
            webPageListener.onNavigationEntryCommitted(tab, details);
        }
        if (homePageDelegate != null) {
            homePageDelegate.onNavigationEntryCommitted(tab);
            homePageDelegate.refreshState();
        }
        mainViewModel.updateCanBackOrForwardState();
        String url = tab.getUrl();
        pageModeManager.onExitBelowPageMode(url);
        translateController.onLoadCommitted(tab, details);
        NaviOpenResultReporter.getInstance().reportOpened();
        tab.setCustomTabAppId(mainViewModel.getCustomTabPackageName());
        tab.checkBottomHotListOnUrlChanged(url, mainViewModel::setPageBottomHotListVisible);

        updateThirdPartySearchKeywords(tab, details);
    }

    /**
     * When the tab's loading state equals TabConstants.ONE_VALUE and its wrapper's original URL is
     * a browser homepage, the page mode is reset for that URL and true is returned. doGoBack calls
     * it after every back step, and goBackInWebTab uses the result.
     */
    public boolean handleOriginalUrlBack(@NonNull Tab tab) {
        String originalUrl = tab.getWebViewWrapper().getOriginalUrl();
        if (tab.getLoadingState() == TabConstants.ONE_VALUE
                && UrlUtils.isBrowserHomepageUrl(originalUrl)) {
            getPageModeManager().changePageModeForUrl(originalUrl);
            return true;
        }
        return false;
    }

    /**
     * With no camera nothing happens, and multi-window mode always uses the built-in scanner.
     * Otherwise, with a supported scan-code config, the configured activity starts if privacy is
     * already agreed or becomes agreed within the bounded wait. Every other case falls back to the
     * built-in QR scanner.
     */
    @Override
    public void onScanBarCode(@Nullable String scanOrigin, boolean isCameraAvailable, boolean multiWindowMode) {
        Logger.i(TAG, "onScanBarCode " + scanOrigin);
        if (!isCameraAvailable) {
            Logger.i(TAG, "This device has no camera");
            return;
        }
        if (multiWindowMode) {
            Logger.i(TAG, "isInMultiWindowMode");
            startQrCodeScan(scanOrigin);
            return;
        }
        ScanCodeConfig scanCodeConfig = ClientDiversionUiConfigCache.getInstance()
            .getScanCodeConfig();
        if (HiVisionScanUtils.isScanCodeConfigSupported(scanCodeConfig)) {
            if (HiVisionScanUtils.isHiVisionPrivacyAgreed()) {
                startScanCodeActivity(scanCodeConfig, scanOrigin);
                return;
            }
            if (HiVisionScanUtils.waitPrivacyAgreed(300)
                && HiVisionScanUtils.isHiVisionPrivacyAgreed()) {
                startScanCodeActivity(scanCodeConfig, scanOrigin);
                return;
            }
        }
        startQrCodeScan(scanOrigin);
    }

    /**
     * Fills the URL bar with a prefill keyword, marks whether only suggestion search should be
     * used, records the search origin and refreshes hotwords. isOpenSugKeyword controls whether
     * the current web page is read for the URL, matched keyword and last query word.
     */
    @Override
    public void onSearch(boolean isOpenSugKeyword, boolean isAddressAreaClick, boolean isRefreshPage, SearchSourceType source, SceneInfo sceneInfo) {
        Logger.i(TAG, "onSearch withQueryWord: " + isOpenSugKeyword + ", isHomePage: " + isAddressAreaClick);
        notifySearchPageEntered(sceneInfo);

        String url = null;
        String sugKeyword = null;
        String originKeyword = null;
        // The URL is "" on the browser homepage or with no tab. The last query word is used only
        // when the config allows web-page-to-search suggestions; otherwise it is "".
        if (isOpenSugKeyword) {
            url = getUrlFromTab();
            originKeyword = matchSearchKeyword(url);
            sugKeyword = ClientDiversionUiConfigCache.getInstance()
                    .isSupportWebPageToSearchSug() ?
                    Optional.ofNullable(mainViewModel.getCurrentTab()).map(Tab::getLastQueryWord)
                            .orElse("") : "";
        }
        String oldKeyWord = mainViewModel.currentUrlOrKeyWord.getValue();
        String sceneKeyword = sceneInfo != null ? sceneInfo.getKeyword() : null;
        // Priority is scene keyword, then matched search keyword, then last query word. A
        // home-like tab forces "", which clears the bar.
        String choosedWord = pickFirstNonEmptyWord(sceneKeyword, originKeyword, sugKeyword);
        setKeywordInUrlBar(choosedWord);
        String newKeyWord = mainViewModel.currentUrlOrKeyWord.getValue();

        boolean isFromWebExceptSearchPage = StringUtils.isNotEmpty(sugKeyword) && StringUtils.isNotEmpty(url) && StringUtils.isEmpty(originKeyword);
        mainViewModel.setOnlyUseSugSearch(isFromWebExceptSearchPage);

        SearchOmniboxDelegate delegate = mainViewModel.getSearchOmniboxDelegate();
        // When the prefill left the URL-bar text unchanged, the omnibox delegate is called
        // directly to handle the web-to-search suggestion data.
        if (delegate != null && TextUtils.equals(oldKeyWord, newKeyWord)) {
            delegate.handleSearchSugDataFromWebToSearch();
        }

        // isAddressAreaClick is passed as isHomePage and isRefreshPage as isWebToolBar; see
        // getSearchOrigin for how the code is picked.
        mainViewModel.searchOrigin = getSearchOrigin(isAddressAreaClick, isRefreshPage, source, isFromWebExceptSearchPage);
        Logger.i(TAG, "searchOrigin:" + mainViewModel.searchOrigin + "  isFromWebExceptSearchPage:" + isFromWebExceptSearchPage);

        refreshSearchHotwordsAndScroll();
    }

    /**
     * Opening the settings also counts as closing the tips by hand, so shouldShowLanguageTips
     * keeps them hidden afterwards.
     */
    @Override
    public void openLanguageRegionSetting() {
        Logger.i(TAG, "openLanguageRegionSetting.");
        mainViewModel.uiChangeViewModel.startActivity(LanguageRegionSettingActivity.class);
        languageTipsManualClose();
    }

    @Override
    public void openLanguageTips() {
        Logger.i(TAG, "openLanguageTips.");
        mainViewModel.isLanguageTipsOpen.setValue(shouldShowLanguageTips());
    }

    /**
     * Returns early for null, empty or URL-like input, so only typed keywords are reported. The
     * engine lookup runs asynchronously. The report is built in the subscriber from the truncated
     * key and the origin resolved from reportInfo or the current searchOrigin.
     */
    @Override
    public void searchClickInputReport(@Nullable String input, boolean needReportClickEvent, @Nullable SearchReportInfo reportInfo, @Nullable String badgePath) {
        Logger.d(TAG, "searchClickInputReport");
        if (input == null || TextUtils.isEmpty(input)) {
            Logger.e(TAG, "searchClickInputReport: urlText is empty.");
            return;
        }
        if (UrlUtils.isUrlType(input)) {
            Logger.e(TAG, "searchClickInputReport: key word is url.");
            return;
        }
        // Longer inputs are cut to their first SEARCH_KEYWORD_MAX_LENGTH chars, so a 300-char
        // input becomes 256 chars. Inputs of 256 chars or fewer pass unchanged.
        final String key = input.length() > SEARCH_KEYWORD_MAX_LENGTH
            ? input.substring(0, SEARCH_KEYWORD_MAX_LENGTH) : input;

        String origin = ModuleReporter.resolveSearchOrigin(reportInfo, mainViewModel.searchOrigin);
        ChainedPromise.of(SearchEngineManager.getSearchEngineReportAsync(key, origin,
                mainViewModel.getSearchChannelId(origin)))
            .subscribe(result -> reportSearchResult(needReportClickEvent, reportInfo, key, badgePath, result));
    }

    @Override
    public void setHomePageDelegate(@Nullable HomePageDelegate delegate) {
        this.homePageDelegate = delegate;
    }

    /**
     * homePageInit is set false synchronously on the calling thread. initHomePageData then posts
     * true from the background when it finishes, whether or not the fetch succeeded.
     */
    @Override
    public void setHomePageInit() {
        mainViewModel.homePageInit.setValue(false);
        GlobalExecutor.getInstance().submit(this::initHomePageData);
    }

    @Override
    public void setPageModeManager(@NonNull PageModeManager manager) {
        this.pageModeManager = manager;
    }

    /**
     * When the home page view model's carousel list is non-null it is used right away, even if
     * empty. Only a missing delegate, view model or list triggers the database read on the DB
     * executor, whose result is applied back on the UI thread.
     */
    @Override
    public void setSearchViewHotwords(@Nullable SearchViewModel searchViewModel, @Nullable Hotword hotword) {
        List<Hotword> carouselsHotWordList = Optional.ofNullable(getHomePageDelegate())
            .map(HomePageDelegate::getHomePageViewModel)
            .map(PageApiImpl::getCarouselHotWords)
            .orElse(null);
        if (carouselsHotWordList == null) {
            AppExecutors.getInstance().getDb().submit(() -> loadInsideHotwordsAndApply(searchViewModel, hotword));
        } else {
            applyHotwordsIfPresent(searchViewModel, carouselsHotWordList, hotword);
        }
    }


    @Override
    public void setTabPageViewModel(TabPageViewModel viewModel) {
        this.tabPageViewModel = viewModel;
    }

    @Override
    public void setTranslateOnPageFinished(@NonNull BaseWebViewWrapper web, int tabId, @Nullable String url) {
        translateController.onPageFinished(web, tabId, url);
    }

    @Override
    public void setTranslateOnPageStarted(int tabId) {
        translateController.onPageStarted(tabId);
    }

    /**
     * Records the time first, so needShowTipsBeforeExit suppresses another tip for the interval.
     * The wording depends on whether the navigation bar is shown.
     */
    @Override
    public void showExitTips() {
        lastExitTipsTime = System.currentTimeMillis();
        ToastUtils.toastShortMsg(AppContextHolder.getAppContext(), StatusBarUtil.isNavigationBarShown(AppContextHolder.getAppContext()) ? R.string.touch_system_back_confirm : R.string.swipe_system_back_confirm);
    }

    private void openHomeChannel(@Nullable String channelId) {
        openHomeChannelWithJump(channelId, false);
    }

    /**
     * A null or empty channel id shows the first news feed channel (index 0). Otherwise the
     * delegate switches to the channel, passing isJumpOther through. With no delegate nothing
     * happens.
     */
    private void openHomeChannelWithJump(@Nullable String channelId, boolean isJumpOther) {
        if (channelId == null || StringUtils.isEmpty(channelId)) {
            mainViewModel.getHomePageDelegate()
                .ifPresent(PageApiImpl::resetDelegateToFirstTab);
            return;
        }
        mainViewModel.getHomePageDelegate()
            .ifPresent(delegate -> openChannelOnDelegate(channelId, isJumpOther, delegate));
    }


    /**
     * Consumes back only when the page mode is a home mode, the web page can go back, the tab home
     * page is showing, a delegate exists and that delegate handles the press. Afterwards it also
     * returns the news feed when the personal-center start page is newsfeedPage.
     */
    private boolean handleHomePageBack(@Nullable Tab currentTab) {
        if (currentTab == null) {
            return false;
        }
        boolean isHome = PageModeManager.isHomePageMode(mainViewModel.getPageModeManager().getCurrentPageMode());
        boolean canGoBack = Optional.ofNullable(mainViewModel.getWebPageListener())
                .map(WebPageListener::canGoBack).orElse(false);
        if (!isHome || !canGoBack) {
            Logger.i(TAG, "isHomepage: " + isHome + " canGoBack: " + canGoBack);
            return false;
        }
        if (!mainViewModel.isShowingTabHomePage()) {
            Logger.i(TAG, "not tab home page");
            return false;
        }
        Optional<HomePageDelegate> currentHomepageOptional = mainViewModel.getHomePageDelegate();
        if (!currentHomepageOptional.isPresent()) {
            Logger.w(TAG, "currentHomepage is null");
            return false;
        }
        if (!currentHomepageOptional.get().handleBackPressed()) {
            return false;
        }
        if ("newsfeedPage".equals(PersonalCenterFastAppManager.getInstance().getStartPage())) {
            currentHomepageOptional.get().goBackNewsFeed();
        }
        return true;
    }

    /**
     * If stopping a load succeeded, a tab with launch type 3 opened from an external app returns
     * false so the caller handles the press. A tab still on its original homepage URL has its mode
     * reset. Otherwise the result is whether returning to a parent tab succeeded.
     */
    private boolean goBackInWebTab() {
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.e(TAG, "checkAndGoBack : current tab is null!");
            return false;
        }
        if (mainViewModel.getWebPageListener() != null
                && mainViewModel.getWebPageListener().stopLoading()) {
            if (currentTab.getLaunchType() == 3
                    && currentTab.isFromExternalApp()) {
                return false;
            }
            if (handleOriginalUrlBack(currentTab)) {
                return true;
            }
        }
        return mainViewModel.backToParentTab();
    }

    /**
     * Select-all is cleared before the text is set, so the new keyword shows with the cursor
     * placed by setUrlBarKeyword.
     */
    private void setKeywordInUrlBar(@Nullable String keyword) {
        mainViewModel.urlBarSelectAll.setValue(false);
        setUrlBarKeyword(keyword);
    }

    /**
     * Tips are shown only while the delegate reports the news feed in the home page and the user
     * has not closed them by hand. With no delegate this is false.
     */
    private boolean shouldShowLanguageTips() {
        boolean isNewsFeedPage = mainViewModel.getHomePageDelegate().map(HomePageDelegate::isNewsFeedInHomePage).orElse(false);
        boolean isManuallyClosed = BrowserPreferenceManager.getInstance().isLanguageTipsManualClosed();
        boolean shouldShowTips = !isManuallyClosed && isNewsFeedPage;
        Logger.i(TAG, "isShowLanguageTips: isNewsFeedPage -> " + isNewsFeedPage + " ; isManualClose -> "
            + isManuallyClosed + " ; isShowTips -> " + shouldShowTips);
        return shouldShowTips;
    }

    /**
     * True only when a current tab exists and reports isWidgetDoSearchFromBar.
     * pickFirstNonEmptyWord and refreshSearchHotwordsAndScroll rely on it.
     */
    private boolean isCurrentTabHomeLike() {
        return Optional.ofNullable(mainViewModel.getCurrentTab())
                .filter(Tab::isWidgetDoSearchFromBar)
                .isPresent();
    }

    private static void openChannelOnDelegate(String channelId, boolean isJumpOther, HomePageDelegate delegate) {
        delegate.switchToChannel(channelId, isJumpOther);
    }

    private static void resetDelegateToFirstTab(HomePageDelegate delegate) {
        delegate.showNewsFeedChannelByIndex(0);
    }

    /**
     * Reloads when the blank home page type changed, or when its URL is non-null and differs from
     * the captured one ignoring case. Example: same type, URL changed from "a" to "b" reloads;
     * same type with a null URL does not. If the originating tab is no longer current, the home
     * URL loads in that tab's web view; otherwise goHomeOrSearch(false) runs.
     */
    private void reloadHomepageIfChanged(int currentFlag, String currentUrl, Tab tabInfo) {
        int blankHomePageType = BrowserPreferenceManager.getInstance().getBlankHomePageType();
        String blankHomePageUrl = BrowserPreferenceManager.getInstance().getBlankHomePageUrl();
        if (currentFlag != blankHomePageType
                || (blankHomePageUrl != null && !blankHomePageUrl.equalsIgnoreCase(currentUrl))) {
            Tab currentTab = mainViewModel.getCurrentTab();
            if (tabInfo != null && currentTab != null && tabInfo.getId() != currentTab.getId()) {
                Logger.i(TAG, "load homepage in background!");
                BaseWebViewWrapper webview = tabInfo.getWebViewWrapper();
                String oldUrl = getCurrentHomePageUrlOrDefault();
                Logger.logInfoWithUrl(TAG, "webview.loadUrl ", oldUrl);
                webview.loadUrl(oldUrl);
            } else {
                goHomeOrSearch(false);
            }
        }
    }

    /**
     * The third argument carries the reported keyword and the fourth the badge path; both go to
     * createWithTraceId in that order. A null result or engine info ends the call quietly.
     * detailType is the quick-search result only for click reports with an omnibox delegate, and
     * "" otherwise.
     */
    private void reportSearchResult(boolean clickReport, SearchReportInfo reportInfo, String badge, String transmission, Promise.Result result) {
        if (result == null) return;
        SearchEngineManager.SearchEngineInfo engineInfo =
                (SearchEngineManager.SearchEngineInfo) result.getResult();
        if (engineInfo == null) return;
        String detailType = clickReport && mainViewModel.getSearchOmniboxDelegate() != null
                ? mainViewModel.getSearchOmniboxDelegate().getQuickSearchResult() : "";

        EventReporter.getInstance().reportEvent(207,
                new SearchReportKeys.SearchResultMetrics(
                        engineInfo.getEngineName(), engineInfo.getEngineId(), mainViewModel.getPageId(), detailType,
                        mainViewModel.searchOrigin));

        ModuleReporter.reportSearchClick(SearchReportBuilder.createWithTraceId(reportInfo,
                mainViewModel.searchOrigin, badge, engineInfo, transmission));
    }

    /**
     * The activity result value is not read. postOnUiThread makes the settings comparison and any
     * reload run on the UI thread.
     */
    private void postReloadHomepageIfChanged(int currentFlag, String currentUrl, Tab tabInfo, Promise.Result result) {
        ThreadUtils.postOnUiThread(() -> reloadHomepageIfChanged(currentFlag, currentUrl, tabInfo));
    }

    /**
     * Blocks its executor thread for up to HOME_PAGE_RESPONSE_TIMEOUT_MS. The style config is
     * synced only when a result with code 0 arrives, but homePageInit is posted true in every case
     * so waiting UI is released.
     */
    private void initHomePageData() {
        Promise.Result<HomePageResponse> result = HomePageCache.getInstance().
                getHomePageResponseSync(HOME_PAGE_RESPONSE_TIMEOUT_MS);
        if (result != null && result.getCode() == 0) {
            BrowserStyleManager.getInstance().syncBrowserStyleServerConfig();
        }

        mainViewModel.homePageInit.postValue(true);
    }

    /**
     * Returns the current carousel list, or null when none has been set yet; a null makes
     * setSearchViewHotwords read from the database.
     */
    private static List getCarouselHotWords(HomePageViewModel vm) {
        return vm.carouselsHotWords.getValue();
    }

    /**
     * The database read runs on the calling thread (the DB executor). The list is then applied on
     * the UI thread, because it feeds the search view model.
     */
    private void loadInsideHotwordsAndApply(SearchViewModel searchViewModel, Hotword hotword) {
        List<Hotword> hotwords = SearchDataBase.instance().hotwordDao().getInsideHotwords();
        ThreadUtils.runOnUiThread(() -> applyHotwords(searchViewModel, hotwords, hotword));
    }

    private void applyHotwords(SearchViewModel vm, List hotwords, Hotword hotword) {
        applyHotwordsIfPresent(vm, hotwords, hotword);
    }

    /**
     * The tab argument is not read; the decision comes from the current tab through
     * isCurrentTabHomeLike.
     */
    private boolean isTabHomeForHotword(Tab t) {
        return isCurrentTabHomeLike();
    }

    private static void setDelegateHotword(Hotword hotword, HomePageDelegate delegate) {
        delegate.showHotWord(hotword);
    }

    /**
     * Picks the hotword to show: the given one, else the delegate's current one, else the first
     * carousel entry, else null. The search view also gets the origin, CCT package, full list and
     * whether the URL bar has text.
     */
    private void applyHotwordsToView(List<Hotword> carouselsHotWords, Hotword hotword, SearchViewModel viewModel) {
        Hotword first = carouselsHotWords == null || ListUtil.isEmpty(carouselsHotWords)
            ? null
            : carouselsHotWords.get(0);
        Hotword delegateHotword = Optional.ofNullable(getHomePageDelegate())
            .map(HomePageDelegate::getCurrentHotWord)
            .orElse(null);
        Hotword resolved = hotword == null
            ? (delegateHotword != null ? delegateHotword : first)
            : hotword;
        viewModel.setSearchViewHotWords(
            mainViewModel.searchOrigin, mainViewModel.cctPackage, resolved,
            carouselsHotWords,
                !TextUtils.isEmpty(mainViewModel.currentUrlOrKeyWord.getValue()));
    }

    /**
     * A scene gives its own id and the channel mapped from it. Otherwise the channel comes from
     * the tab URL and the scene id is "". The one channel id compared here is replaced by null
     * before it reaches the search view delegate; without a view delegate only the log runs.
     */
    private void notifySearchPageEntered(@Nullable SceneInfo sceneInfo) {
        String searchChannelId;
        String searchSceneId;
        if (sceneInfo != null) {
            searchSceneId = sceneInfo.getSceneId();
            searchChannelId =
                    SearchEngineDiversionManager.getInstance().getChannelIdByScene(searchSceneId);
        } else {
            String url = getUrlFromTab();
            searchChannelId =
                    SearchEngineDiversionManager.getInstance().getHwSearchEngineName(url);
            searchSceneId = "";
        }
        Logger.i(TAG, "onEnterSearchPage, searchChannelId:" + searchChannelId
                + ", sceneId:" + searchSceneId);
        SearchViewDelegate viewDelegate = mainViewModel.getSearchViewDelegate();
        if (viewDelegate != null) {
            searchChannelId = StringUtils.equals(searchChannelId,
                    "HW_SEARCH_GENERAL_H5_ZH") ? null : searchChannelId;
            viewDelegate.onEnterSearchPage(searchSceneId, searchChannelId);
        }
    }

    /**
     * Reports at most once per tab, using the tab's flag. The flag is set only when the first
     * history entry is a browser homepage, so tabs with other first pages are checked again each
     * time.
     */
    private void reportHomepageShown(Tab tab) {
        if (tab.isReportedHomepageShown()) {
            Logger.i(TAG, "report homepage shown event by url already.");
            return;
        }
        String url = getFirstHistoryUrl(tab);
        if (UrlUtils.isBrowserHomepageUrl(url)) {
            LauncherBadgeUtil.setUrlLaunch(true);
            HomePageUtils.onHomePageUrlSelected(url, 5);
            tab.setReportHomepageShownFromUrl(true);
        }
    }

    /**
     * Same first-history check as reportHomepageShown but with selection code 7 and the FA launch
     * badge flag; there is no once-per-tab guard.
     */
    private void reportBackToHomepage(Tab tab) {
        String url = getFirstHistoryUrl(tab);
        if (UrlUtils.isBrowserHomepageUrl(url)) {
            HomePageUtils.onHomePageUrlSelected(url, 7);
            LauncherBadgeUtil.setFALaunch(true);
        }
    }

    /**
     * Same first-history check with selection code 3 and the push launch badge flag.
     */
    private void reportWebToHomepage(Tab tab) {
        String url = getFirstHistoryUrl(tab);
        if (UrlUtils.isBrowserHomepageUrl(url)) {
            HomePageUtils.onHomePageUrlSelected(url, 3);
            LauncherBadgeUtil.setPushLaunch(true);
        }
    }

    /**
     * When the home page supports a home tab page, the delegate is reset to the tab's backward URL
     * so the home page shows the page back navigation returns to.
     */
    private void updateHomeTabPage(@NonNull Tab tab) {
        if (homePageDelegate == null) {
            Logger.e(TAG, "homePageDelegate is null");
        } else {
            if (!homePageDelegate.isSupportHomeTabPage()) {
                Logger.i(TAG, "homepage dont support homeTabPage.");
                return;
            }
            String backwardUrl = tab.getBackwardUrl();
            homePageDelegate.resetHomePageByUrl(backwardUrl, false);
        }
    }


    /**
     * Returns the first non-empty word in argument order, or null when all are empty. A home-like
     * tab returns "" first, so e.g. ("scene", "kw", "sug") gives "" on such a tab and "scene"
     * otherwise.
     */
    @Nullable
    private String pickFirstNonEmptyWord(@Nullable String queryWord, @Nullable String word1, @Nullable String word2) {
        if (isCurrentTabHomeLike()) {
            return "";
        }
        if (StringUtils.isNotEmpty(queryWord)) {
            return queryWord;
        }
        if (StringUtils.isNotEmpty(word1)) {
            return word1;
        }
        if (StringUtils.isNotEmpty(word2)) {
            return word2;
        }
        return null;
    }


    /**
     * Acts only with a non-empty fromPage, a delegate and a current URL that parses as a news feed
     * page URI. A non-empty built URL replaces the home page URL stored at index 0 in the tab
     * manager.
     */
    private void handleReturnPath(@Nullable String fromPage) {
        if (fromPage == null || StringUtils.isEmpty(fromPage)) {
            Logger.i(TAG, "returnPath is empty");
            return;
        }
        if (homePageDelegate == null) {
            Logger.i(TAG, "homePageDelegate is null");
            return;
        }
        String currentUrl = mainViewModel.getCurrentUrl();
        if (!UrlUtils.isNewsFeedPageUrl(currentUrl)) {
            Logger.i(TAG, "url is not NewsFeedPage");
            return;
        }
        HomePageUri homePageUri = HomePageUriUtils.parseUri(currentUrl);
        if (homePageUri == null) {
            Logger.i(TAG, "homePageUri is null");
            return;
        }
        String url = buildReturnPageUri(fromPage, homePageUri, homePageDelegate);
        if (StringUtils.isNotEmpty(url)) {
            mainViewModel.getTabManager().updateHomePageUrl(0, url);
        }
    }

    /**
     * With a null view model there is nothing to update, so nothing happens.
     */
    private void applyHotwordsIfPresent(@Nullable SearchViewModel viewModel, @Nullable List<Hotword> hotwords,
            @Nullable Hotword hotword) {
        Optional.ofNullable(viewModel)
                .ifPresent(vm -> applyHotwordsToView(hotwords, hotword, vm));
    }


    /**
     * Builds a view intent for the configured URI and package. The privacy-agreed flag is cleared
     * after each launch, so the next scan checks again or waits. The event is reported with scan
     * source 1.
     */
    private void startScanCodeActivity(@NonNull ScanCodeConfig scanCodeConfig, @Nullable String scanOrigin) {
        Intent intent = new SafeIntent(new Intent(Intent.ACTION_VIEW));
        intent.setData(Uri.parse(scanCodeConfig.getUri()));
        SafeIntentUtils.safeSetPackage(intent, scanCodeConfig.getPackageName());
        HiVisionScanUtils.setHiVisionPrivacyAgreed(false);
        mainViewModel.uiChangeViewModel.startActivityForResult(intent);
        reportScanEvent(scanOrigin, 1);
    }

    /**
     * Origin "6" tags the intent source as FA, and "2" or "4" as WIDGET_OR_SHORTCUT; other origins
     * send no source. The event is reported with scan source 0.
     */
    private void startQrCodeScan(@Nullable String scanOrigin) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if ("6".equals(scanOrigin)) {
            intent.putExtra("source", "FA");
        }
        if ("2".equals(scanOrigin)
                || "4".equals(scanOrigin)) {
            intent.putExtra("source", "WIDGET_OR_SHORTCUT");
        }
        mainViewModel.uiChangeViewModel.startActivity(QRCodeScanActivity.class, intent);
        reportScanEvent(scanOrigin, 0);
    }

    /**
     * The channel init type is set before any early return. Channel and feed-page URLs only report
     * and stop. Otherwise a homepage-shown report is attempted, and work continues only for news
     * feed detail URLs whose backward URL is a parseable browser homepage. A non-empty path then
     * rewrites the stored home page URL at index -1.
     */
    private void handleGoBackNavigation(Tab currentTab, String currentUrl, @Nullable String path, @Nullable String pathType) {
        if (homePageDelegate == null) {
            Logger.e(TAG, "mHomePageDelegate is null");
            return;
        }
        homePageDelegate.setChannelInitType(2);
        Tab tab = currentTab;
        if (UrlUtils.isNewsFeedChannelUrl(currentUrl)) {
            reportWebToHomepage(tab);
            return;
        }
        if (UrlUtils.isNewsFeedPageUrl(currentUrl)) {
            reportBackToHomepage(tab);
            return;
        }
        reportHomepageShown(tab);
        if (UrlUtils.isFromHotInfo(currentUrl)) {
            return;
        }
        if (!UrlUtils.isNewsFeedDetailUrl(currentUrl)) {
            return;
        }
        String backwardUrl = tab.getBackwardUrl();
        if (!UrlUtils.isBrowserHomepageUrl(backwardUrl)) {
            Logger.i(TAG, "url is not NativeDefaultHome home");
            return;
        }
        HomePageUri homePageUri = HomePageUriUtils.parseUri(backwardUrl);
        if (homePageUri == null) {
            Logger.i(TAG, "backUrl invalid");
            return;
        }
        boolean isTabPage = homePageDelegate.isSupportHomeTabPage();

        if (path != null && !StringUtils.isEmpty(path)) {
            // A TAB_PAGE path type names a tab page directly. Any other path is a channel, wrapped
            // in a newsfeedPage tab URL or a plain home page URI depending on the tab page style.
            homePageUri = StringUtils.equals(pathType, ReturnPath.TAB_PAGE.getPathType())
                    ? new HomeTabPageUrl(path, homePageUri.getStatus(), "", "")
                    : buildHomeTabPageUri(homePageUri.getStatus(), path, isTabPage);
            mainViewModel.getTabManager().updateHomePageUrl(-1, homePageUri.getUrl());
        }
        if (homePageUri.isFeedsHomepage()) {
            return;
        }
        // Skips only tab-page URLs for pages other than newsfeedPage. Plain home page URIs and
        // newsfeedPage URLs that are not feeds homepages are rewritten to the feeds homepage with
        // the same channel.
        if (!(homePageUri instanceof HomeTabPageUrl
                && !StringUtils.equals(((HomeTabPageUrl) homePageUri).getPage(), "newsfeedPage"))) {
            openNewsFeedHomePage(homePageUri, isTabPage);
        }
    }

    /**
     * A null keyword yields empty text and selection 0. Otherwise the cursor goes to the end of
     * the stripped text, so a 5-char result sets selection 5.
     */
    private void setUrlBarKeyword(@Nullable String keyWord) {
        String text = UrlUtils.stripProtocolHeader(keyWord);
        mainViewModel.currentUrlOrKeyWord.setValue(StringUtil.getNotNullString(text));
        int selection = text != null ? text.length() : 0;
        mainViewModel.urlBarSelection.setValue(selection);
    }

    /**
     * The widget hotword is taken only from a home-like current tab. The delegate otherwise gets
     * null, which clears what it shows before search mode starts and the list scrolls to top.
     */
    private void refreshSearchHotwordsAndScroll() {
        Hotword hotword = Optional.ofNullable(mainViewModel.getCurrentTab())
                .filter(this::isTabHomeForHotword)
                .map(Tab::getWidgetHotwordFromBar)
                .orElse(null);
        Optional.ofNullable(getHomePageDelegate()).ifPresent(delegate -> setDelegateHotword(hotword, delegate));
        pageModeManager.onSearch();
        mainViewModel.updateHotWordsDisplayTimes();
        mainViewModel.needScrollToTop.setValue(true);
    }

    private void goBackInternal(boolean isButtonNoReport) {
        doGoBack(isButtonNoReport, null, null);
    }

    /**
     * Checks in order: hide an overlay, close the download popups, leave find-in-page (stopping
     * there if isButtonNoReport), leave a web channel or topic node, or replace a news feed detail
     * tab that has no history. Only then does it navigate back and fix up home page state.
     */
    private void doGoBack(boolean isButtonNoReport, @Nullable String path, @Nullable String pathType) {
        Logger.i(TAG, "doGoBack : " + isButtonNoReport + ", destination: " + path + " , type: " + pathType);
        if (checkAndHideTopPage()) {
            return;
        }
        if (mainViewModel.isDownloadPopupShow()) {
            mainViewModel.hideDownloadPopup();
            EventReporter.getInstance().reportEvent(608,
                    new MetricsDataModel.CloseRecommendData(
                            WebDownloadPopupHelper.getInstance().getCurrentRequestId(), 4));
            return;
        }
        if (mainViewModel.isDownloadBacktraceChooseShow()) {
            mainViewModel.hideDownloadBacktraceChoosePopup();
            return;
        }
        // Leaving find-in-page ends a button-driven back. For a system back the same press goes on
        // to navigate.
        if (pageModeManager.getCurrentPageMode() == 1073741837) {
            mainViewModel.exitFindInPage();
            if (isButtonNoReport) {
                return;
            }
        }
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.e(TAG, "goBack current tab is null!");
            return;
        }
        String currentUrl = currentTab.getUrl();
        boolean isTabInfoUrl = UrlUtils.isBrowserHomepageUrl(currentUrl);
        if (isTabInfoUrl && homePageDelegate != null && homePageDelegate.goBackFromWebChannel()) {
            Logger.e(TAG, "goBack from web channel");
            return;
        }
        if (isTabInfoUrl && TopicNodeManager.getInstance().containsNodeId(currentStartPageId)) {
            Logger.i(TAG, "goBack from topic more channel to home! id " + currentStartPageId);
            String channelId = TopicNodeManager.getInstance().getPreChannelId(currentStartPageId);
            TopicNodeManager.getInstance().removeNode(currentStartPageId);
            openHomeChannel(channelId);
            return;
        }
        // A news feed detail page with no web history and no parent to return to cannot go back,
        // so the tab is replaced with a new tab instead.
        if (mainViewModel.getWebPageListener() != null && !mainViewModel.getWebPageListener().canGoBack()
                && !currentTab.isNeedBackToParentTab()
                && UrlUtils.isNewsFeedDetailUrl(currentTab.getUrl())) {
            Logger.w(TAG, "NewsFeedDetailPage canGoBack is false, force load to homePage!");
            mainViewModel.replaceCurrentTabWithNewTab();
            return;
        }
        translateController.applyTranslateSettings(currentTab.getId());
        String fallbackUrl = mainViewModel.getCurrentUrl();
        // fallbackUrl is the URL before going back. Home page fix-ups are based on the page being
        // left, not the one reached.
        handleGoBackNavigation(currentTab, fallbackUrl, path, pathType);
        // The backward-URL reset runs only without a return path, because a return path already
        // rewrote the home page URL in handleGoBackNavigation.
        if (StringUtils.isEmpty(path)) {
            updateHomeTabPage(currentTab);
        }
        // isNeedParent stays true only when the web view had no history to go back through; the
        // parent tab step at the end relies on it.
        boolean isNeedParent = true;
        if (mainViewModel.getWebPageListener() != null && mainViewModel.getWebPageListener().canGoBack()) {
            mainViewModel.getWebPageListener().goBack();
            isNeedParent = false;
        }
        mainViewModel.updateCanBackOrForwardState();
        handleOriginalUrlBack(currentTab);
        // Asks the tab whether the page just left should be pruned; if so, its forward history is
        // marked for pruning.
        if (currentTab.needPruneCurrentNode(fallbackUrl)) {
            Logger.i(TAG, "need Prune Current Node");
            currentTab.setNeedPruneForwardHistory(true);
        }
        // Read after goBack, so this is the destination URL; reaching a browser homepage updates
        // the tab's snapshot title.
        String targetUrl = mainViewModel.getCurrentUrl();
        if (UrlUtils.isBrowserHomepageUrl(targetUrl)) {
            mainViewModel.get(TabApi.class).updateSnapshotTitle(currentTab, 3);
        }

        // Leaving a channel URL ends here; hot-info pages only log. Other pages turn news feed
        // auto refresh on, while leaving a detail page may jump to the return channel and turns
        // auto refresh off for callertype 1.
        if (UrlUtils.isNewsFeedChannelUrl(fallbackUrl)) {
            return;
        } else if (!UrlUtils.isFromHotInfo(fallbackUrl)) {
            boolean isFromDetail = UrlUtils.isNewsFeedDetailUrl(fallbackUrl);
            if (!isFromDetail) {
                mainViewModel.setNewsFeedAutoRefresh(true);
            } else {
                Logger.i(TAG, "go back from NewsFeedDetailView");
                HomePageDelegate delegate = homePageDelegate;
                if (delegate == null) {
                    Logger.e(TAG, "mHomePageDelegate is null");
                    return;
                }
                boolean isReturn = !StringUtils.isEmpty(path);
                boolean isChannel = StringUtils.equals(pathType, ReturnPath.CHANNEL_PAGE.getPathType());
                if (isReturn && isChannel) {
                    openHomeChannelWithJump(path, true);
                }
                // A missing or non-numeric callertype parses as 0 and leaves auto refresh
                // unchanged.
                if (StringUtils.parseInt(UriUtils.getQueryParameter(Uri.parse(fallbackUrl),
                        "callertype"), 0) == 1) {
                    mainViewModel.setNewsFeedAutoRefresh(false);
                }
            }
            // Returns to the parent tab only when the web view had no history, the tab has a
            // parent (not -1) and it is marked to go back to it.
            if (!isNeedParent || currentTab.getParentId() == -1
                    || !currentTab.isNeedBackToParentTab()) {
                return;
            }
            mainViewModel.backToParentTab();
        } else {
            Logger.i(TAG, "doGoBack: currentUrl is isHotNewsDetails ");
        }
    }

    /**
     * For an empty origin the code is derived: "5" for the shortcut home tab, otherwise "1" or "0"
     * by news feed state while the home page is visible, else "99". The push-gated scan report is
     * sent only when notification push is allowed. The style value is "standard" for chrome style
     * and "classic" otherwise.
     */
    private void reportScanEvent(@Nullable String scanOrigin, int scanCodeSource) {
        // 如果scanOrigin为空，则按规则自定义
        if (scanOrigin == null || StringUtils.isEmpty(scanOrigin)) {
            TabPageViewModel tabViewModel;
            if (mainViewModel.isShowingTabHomePage() && (tabViewModel = tabPageViewModel) != null &&
                    "shortcutPage".equals(tabViewModel.currentHomeTab.getValue())) {
                scanOrigin = "5";
            } else if (SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())) {
                scanOrigin = mainViewModel.newsFeedInHomePage() ? "1"
                        : "0";
            } else {
                scanOrigin = "99";
            }
        }
        boolean pushEnable = ServiceLocationManager.getInstance().isNotificationPushAllowed();
        if (pushEnable) {
            QrcodeUtils.reportScanEvent("pressScan");
        }
        EventReporter.getInstance().reportEvent(319,
                new MetricsDataModel.OriginStyleData(scanOrigin, BrowserStyleMenuDelegate.isChromeStyle() ?
                        "standard" : "classic", scanCodeSource));
    }

    /**
     * The tab style wraps the channel path in a newsfeedPage tab URL; otherwise the result is a
     * plain home page URI with the same status.
     */
    private HomePageUri buildHomeTabPageUri(String status, String path, boolean isTabStyle) {
        return isTabStyle ? new HomeTabPageUrl("newsfeedPage", status, path, "") : new HomePageUri(status, path);
    }

    /**
     * Rebuilds the URL from the delegate's home page status and channel only when native home mode
     * is on and the URL parses. Otherwise it falls back to the view model's homepage URL. Null
     * becomes "", so callers always get a string.
     */
    @NonNull
    private String getCurrentHomePageUrlOrDefault() {
        String homeUrl = mainViewModel.getHomePageDelegate().map(HomePageDelegate::getCurrentHomePageUrl).orElse("");
        HomePageUri homePageUri = HomePageUriUtils.parseUri(homeUrl);
        String result = (homePageUri == null || !HomePageUtils.isNativeHomeModeEnabled() || TextUtils.isEmpty(homeUrl))
                ? mainViewModel.getHomepageUrl()
                : buildHomepageUrl(homePageUri.getStatus(), homePageUri.getChannel());
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "getCurrentHomePageUrl: home page url is " + result);
        }
        return result != null ? result : "";
    }

    /**
     * The URL matcher is tried first; when it fails, the identifier's own keyword lookup decides,
     * which may give null or empty.
     */
    @Nullable
    private String matchSearchKeyword(@Nullable String url) {
        MatchResult result = SearchPageIdentifier.getInstance().getUrlMatcher().getMatchResult(url);
        return result.isSuccess() ? result.getValue()
            : SearchPageIdentifier.getInstance().getSearchKeyword(url);
    }

    /**
     * The three source types checked first each have a fixed code. Otherwise a visible home page
     * gives a home tab code, and a web page gives "21", "24" or "2". Example: no home click, web
     * page visible, not from the toolbar and not a search page gives "24". If neither page
     * applies, the forward-button search state picks "19" or "4".
     */
    @NonNull
    private String getSearchOrigin(boolean isHomePage, boolean isWebToolBar, @NonNull SearchSourceType source, boolean isWebNoSearchPage) {
        if (source == SearchSourceType.SEARCH_FROM_TOOLBAR) {
            return "5";
        } else if (source == SearchSourceType.SEARCH_FROM_BAIDU) {
            return "23";
        } else if (source == SearchSourceType.SEARCH_FROM_OPEN_SEARCH_PAGE_EXT) {
            return "25";
        } else {
            if (isHomePage && SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())) {
                return getHomeTabPageCode();
            } else {
                if (!isHomePage && SafeUnbox.unbox(mainViewModel.webPageVisible.getValue())) {
                    return isWebToolBar ? "21"
                            : (isWebNoSearchPage ? "24"
                            : "2");
                } else if (SafeUnbox.unbox(mainViewModel.isShowSearchOnForwardBtn())) {
                    return "19";
                } else {
                    return "4";
                }
            }
        }
    }

    /**
     * With the tab home page and its view model present, each known tab name has a code and an
     * unknown tab gives "0". Without them, only news feed state decides, giving "1" or "0".
     */
    @NonNull
    private String getHomeTabPageCode() {
        if (mainViewModel.isShowingTabHomePage() && tabPageViewModel != null) {
            if ("newsfeedPage".equals(tabPageViewModel.currentHomeTab.getValue())) {
                return "11";
            } else if ("shortcutPage".equals(tabPageViewModel.currentHomeTab.getValue())) {
                return "13";
            } else if ("videofeedPage".equals(tabPageViewModel.currentHomeTab.getValue())) {
                return "12";
            } else if ("ecommercePage".equals(tabPageViewModel.currentHomeTab.getValue())) {
                return "17";
            } else if ("novelPage".equals(tabPageViewModel.currentHomeTab.getValue())) {
                return "18";
            }
            return "0";
        }
        return mainViewModel.newsFeedInHomePage() ? "1" : "0";
    }

    /**
     * Keeps the tab's query words current for onSearch. A homepage clears the last query word and
     * a search page sets it to the matched keyword. Other pages with navigation type 2 restore the
     * related word into the last word; any other navigation saves the last word as the related
     * one.
     */
    private void updateThirdPartySearchKeywords(@NonNull Tab tab, @Nullable LoadCommittedDetails details) {
        Logger.i(TAG, "updateThirdPartyWebPageSearchKeywords");
        if (details == null) {
            Logger.i(TAG, "details is null");
            return;
        }
        String url = tab.getUrl();
        if (StringUtils.isEmpty(url)) {
            Logger.i(TAG, "url is empty");
            return;
        }
        if (UrlUtils.isBrowserHomepageUrl(url)) {
            Logger.i(TAG, "is home Page");
            tab.setLastQueryWord("");
            return;
        }
        String keyWord = matchSearchKeyword(url);
        if (StringUtils.isNotEmpty(keyWord)) {
            Logger.i(TAG, "is Search Page Url");
            tab.setLastQueryWord(keyWord);
            return;
        }
        if (details.getNavigationType() == 2) {
            Logger.i(TAG, "NavigationType is 2");
            tab.setLastQueryWord(tab.getRelatedQueryWord());
        } else {
            tab.setRelatedQueryWord(tab.getLastQueryWord());
        }
    }

    /**
     * Tab-style home pages accept the novel page when it exists, or a subscribed channel as a
     * newsfeedPage tab. Plain home pages accept only subscribed channels. Anything else gives "",
     * which handleReturnPath ignores.
     */
    @Nullable
    private String buildReturnPageUri(String fromPage, HomePageUri homePageUri, HomePageDelegate delegate) {
        if (delegate.isSupportHomeTabPage()) {
            if (StringUtils.equals(fromPage, "novelPage") && HomePageTabInfoManager.getInstance().containsPage("novelPage")) {
                return new HomeTabPageUrl("novelPage", homePageUri.getStatus(), "", "").getUrl();
            } else if (NewsFeedChannelManage.isSubscribedChannel(fromPage)) {
                return new HomeTabPageUrl("newsfeedPage", homePageUri.getStatus(), fromPage, "").getUrl();
            }
        } else if (NewsFeedChannelManage.isSubscribedChannel(fromPage)) {
            return new HomePageUri(homePageUri.getStatus(), fromPage).getUrl();
        }
        return "";
    }

    /**
     * Returns the first entry's original URL, or its URL when that is empty, but only while the
     * current index is 0 or 1 in a non-empty list; otherwise it returns "".
     */
    private String getFirstHistoryUrl(Tab tab) {
        WebView webView = tab.getWebViewWrapper().getWebView();
        if (webView == null) {
            Logger.i(TAG, "Hisurf webview is null");
            return "";
        }
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        int size = backForwardList.getSize();
        int currentIndex = backForwardList.getCurrentIndex();
        // Example: size 3 with current index 2 returns "", because the page is too deep in history
        // to count as opened from the first entry.
        if (size <= 0 || currentIndex < 0 || currentIndex > 1) {
            Logger.i(TAG, "params not illegal");
            return "";
        }
        WebHistoryItem webHistoryItem = backForwardList.getItemAtIndex(0);
        if (webHistoryItem == null) {
            Logger.i(TAG, "webHistoryItem == null");
            return "";
        }
        String url = webHistoryItem.getOriginalUrl();
        return StringUtils.isEmpty(url) ? webHistoryItem.getUrl() : url;
    }

    @Nullable
    private String buildHomepageUrl(@Nullable String status, @Nullable String channel) {
        return HomePageUtils.getHomePageUrlForStatus(mainViewModel.getApplication(), status, channel);
    }

    /**
     * Keeps the channel but forces the feeds homepage status, in tab-page or plain form, and
     * stores the URL at index -1 in the tab manager.
     */
    private void openNewsFeedHomePage(@NonNull HomePageUri uri, boolean homeTabPage) {
        String url;

        if (homeTabPage) {
            url = new HomeTabPageUrl("newsfeedPage",
                    HomeTabPageConstants.Status.FEEDS_HOMEPAGE.getStatus(),
                    uri.getChannel(), "").getUrl();
        } else {
            url = new HomePageUri(HomeTabPageConstants.Status.FEEDS_HOMEPAGE.getStatus(),
                    uri.getChannel()).getUrl();
        }
        mainViewModel.getTabManager().updateHomePageUrl(-1, url);
    }

    /**
     * The topic-node step matches doGoBack's. A news feed URL while the news feed is in the home
     * page runs goBack, so the whole doGoBack chain handles it and true is returned.
     */
    private boolean handleTopicOrFeedBack(@Nullable Tab currentTab) {
        if (currentTab == null) {
            return false;
        }
        String url = currentTab.getUrl();
        if (url != null && UrlUtils.isBrowserHomepageUrl(url)
                && TopicNodeManager.getInstance().containsNodeId(currentStartPageId)) {
            Logger.i(TAG, "goBack from topic more channel to home! id "
                    + currentStartPageId);
            String tempChannelId = TopicNodeManager.getInstance().getPreChannelId(currentStartPageId);
            TopicNodeManager.getInstance().removeNode(currentStartPageId);
            openHomeChannel(tempChannelId);
            return true;
        }
        if (!UrlUtils.isNewsFeedUrl(url) || !mainViewModel.newsFeedInHomePage()) {
            return false;
        }
        Logger.i(TAG, "back to the previous content");
        goBack();
        return true;
    }

    /**
     * Returns "" instead of null with no tab or on a browser homepage, so callers treat both as
     * "no web page URL".
     */
    @Nullable
    private String getUrlFromTab() {
        Tab tab = mainViewModel.getCurrentTab();
        if (tab == null) {
            Logger.w(TAG, "getUrlFromTab, currentTab is null!");
            return "";
        }
        if (UrlUtils.isBrowserHomepageUrl(tab.getUrl())) {
            Logger.w(TAG, "getUrlFromTab, is home fake url");
            return "";
        }
        return tab.getUrl();
    }

    /**
     * Only the visible tab home page has the shortcut popup. The delegate reports whether it hid
     * one, and a missing delegate counts as false.
     */
    private boolean hideShortcutPopupIfShowing() {
        if (!SafeUnbox.unbox(mainViewModel.homePageVisible.getValue())
                || !mainViewModel.isShowingTabHomePage()) {
            return false;
        }
        return mainViewModel.getHomePageDelegate().map(HomePageDelegate::hideShortcutPopup).orElse(false);
    }

}
