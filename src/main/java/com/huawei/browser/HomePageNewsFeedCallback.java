/*
 * Reacts to events from one tab's home-page news feed view and routes them to the home page
 * delegate, its main view model and the current tab. A news click goes through a chain of
 * handlers: a direct web-channel jump, then the card's ordered multi-links, then a fallback detail
 * URL. The fast-app link can later resume the same link iterator from its failure callback.
 * Searches resolve the search URL and report the engine asynchronously, and load the URL on the UI
 * thread only if the page mode captured at search time is unchanged. The deep-link back swing is
 * guarded by the view model's executed flag, the delegate's current feed view and the tab id
 * captured at construction.
 */
package com.huawei.browser;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.ad.splashad.api.SplashAdStateProvider;
import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.configserver.model.ChannelColorMode;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.pagelink.NewsFeedPageLinkContext;
import com.huawei.browser.pagelink.NewsFeedPageLinkUtils;
import com.huawei.browser.permission.PermissionManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.SearchReportBuilder;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.search.DataUpdateManager;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchEngineManager.SearchEngineInfo;
import com.huawei.browser.search.appsearch.utils.FastViewUrlUtils;
import com.huawei.browser.setting.PersonalizedAdManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.ui.HomeTabPageWrapper;
import com.huawei.browser.ui.MainNestedScrollParent;
import com.huawei.browser.ui.NtpNestedScrollParent;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserPermissionUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.browser.widget.snackbar.utils.PushSwitchGuideManager;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.NewsFeedView;
import com.huawei.feedskit.PageLinkOpenCallback;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.listeners.FastViewListener;
import com.huawei.feedskit.config.FeedsChannelConfigManager;
import com.huawei.feedskit.data.model.DefineMultiLink;
import com.huawei.feedskit.data.model.H5ChannelInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.model.RelatedQueryInfo;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.video.state.VideoChannelStateManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.BookmarkColumnsHelper;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.widget.column.ColumnContainerWidthHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import redirect.DirectSearchRedirectManager;
import searchscene.SearchSceneHelper;

/**
 * Browser news feed callback
 */
class HomePageNewsFeedCallback extends NewsFeedCallback {
    private static final String TAG = "HomePageDelegate-BrowserNewsFeedCallback";

    /**
     * Source of the activity, main view model, scroll parents and feed view; its nullable fields
     * are read fresh on every call because they can change between callbacks.
     */
    @NonNull
    private final HomePageDelegate homePageDelegate;
    /**
     * Id of the tab this feed view was created for; runDeepLinkBackSwing ignores events when the
     * current tab has a different id.
     */
    private final int tabId;
    /**
     * Feed view this callback serves; compared with the delegate's current feed view so that
     * events from a replaced view do not drive the back swing or initialization.
     */
    @NonNull
    private final ExtendedNewsFeedView newsFeedView;

    /**
     * The superclass receives the delegate's activity together with the feed view.
     */
    public HomePageNewsFeedCallback(@NonNull HomePageDelegate homePageDelegate,
            @NonNull ExtendedNewsFeedView newsFeedView, int tabId) {
        super(homePageDelegate.activity, newsFeedView);
        this.homePageDelegate = homePageDelegate;
        this.newsFeedView = newsFeedView;
        this.tabId = tabId;
    }

    /**
     * Tries one multi-link and returns true when it consumed the click, which stops the loop in
     * handleMultiLinkIterator. The iterator is passed in only for the fast-app case, whose
     * asynchronous failure callback continues with the links the loop has not yet taken. Unknown
     * types return false, so the next link is tried.
     */
    private boolean handleMultiLink(@NonNull Tab currentTab, @NonNull NewsFeedInfo newsFeedInfo,
            Iterator<DefineMultiLink> multiLinkIterator, String type, String url,
            boolean isDistributingCards) {
        if ("WEB".equals(type)) {
            Logger.i(TAG, "load web type multiLink");
            currentTab.loadUrl(url);
            // When the card supplies a link-type callback, it is told which type handled the
            // click; if there is no callback, nothing is reported.
            Optional.ofNullable(newsFeedInfo.getLinkTypeCallBack()).ifPresent(
                    HomePageNewsFeedCallback::callWebCallback);
            return true;
        } else if ("H5".equals(type)) {
            Logger.i(TAG, "load H5 type multiLink");
            // H5 links are not loaded as given; the detail URL is built from the card's uuid,
            // caller type, conversion page type and record type.
            String h5Url = UrlUtils.buildDetailUrl(url, newsFeedInfo.getUuid(),
                    newsFeedInfo.getCallerType(), newsFeedInfo.getConvPageType(),
                    newsFeedInfo.getRecordType());
            currentTab.loadUrl(h5Url);
            Optional.ofNullable(newsFeedInfo.getLinkTypeCallBack()).ifPresent(
                    HomePageNewsFeedCallback::callH5Callback);
            return true;
        } else if ("APP".equals(type)) {
            // Hot-list app links go only through the direct-search redirect and never fall through
            // to startAppByUrl; a failed redirect returns false so the next link is tried.
            if (newsFeedInfo.isJumpToHotList() && homePageDelegate.mainViewModel != null) {
                if (DirectSearchRedirectManager.getInstance().startActivityByUrlIfAvailable(url,
                        homePageDelegate.mainViewModel.uiChangeViewModel)) {
                    Optional.ofNullable(newsFeedInfo.getLinkTypeCallBack()).ifPresent(
                            HomePageNewsFeedCallback::callAppHotListCallback);
                    Logger.i(TAG, "load app type multiLink hot list");
                    return true;
                }
                Logger.i(TAG, "load app type multiLink hot list failed");
                return false;
            }
            // If the app cannot be started, control reaches the final return false and the loop
            // moves on to the next link.
            if (startAppByUrl(url)) {
                Optional.ofNullable(newsFeedInfo.getLinkTypeCallBack()).ifPresent(
                        HomePageNewsFeedCallback::callAppCallback);
                Logger.i(TAG, "load app type multiLink");
                return true;
            }
        } else if ("FASTAPP".equals(type)) {
            // A fast-app link whose URL is not a fast-view URL is skipped synchronously, so the
            // loop continues with the next link.
            if (!FastViewUtil.isFastViewUrl(url)) {
                Logger.i(TAG, "not fastView url");
                return false;
            }
            // The launch URL gets the browser mode appended, while the raw URL is kept alongside
            // it.
            FastAppInfo fastAppInfo =
                    new FastAppInfo(FastViewUrlUtils.appendBrowserMode(url),
                            url, FastAppInfo.SceneType.COLOMBO_DIRECT_SEARCH);
            FastViewUtil.startFastViewWithCheck(AppContextHolder.getAppContext(), fastAppInfo,
                    new FastViewListener() {
                        @Override
                        public void onFastViewStartSuccess(int startUpMode, int errorCode,
                                @Nullable FastAppInfo fastAppInfo) {
                            Optional.ofNullable(newsFeedInfo.getLinkTypeCallBack()).ifPresent(
                                    action -> callSuccessCallback(action));
                        }

                        @Override
                        public void onFastViewStartFailed(int startUpMode, int errorCode,
                                @Nullable FastAppInfo fastAppInfo) {
                            // Only launch error codes fall back to the remaining links, or show a
                            // toast when none remain. Other failures notify the link callback and
                            // stop. Example: with links [FASTAPP a, WEB b], the loop takes a and
                            // stops; if a then fails with a launch error, this callback takes b
                            // from the same iterator and loads it in the tab.
                            if (FastViewUtil.isLaunchErrorCode(errorCode)) {
                                if (!multiLinkIterator.hasNext()) {
                                    ToastUtils.toastShortMsg(AppContextHolder.getAppContext(),
                                            R.string.unable_open_fast_app);
                                } else {
                                    handleMultiLinkIterator(currentTab, newsFeedInfo,
                                            multiLinkIterator, isDistributingCards);
                                }
                            } else {
                                Optional.ofNullable(newsFeedInfo.getLinkTypeCallBack()).ifPresent(
                                        action -> callFailureCallback(action));
                                Logger.e(TAG, "not LaunchErrorCode!");
                            }
                        }

                        private void callSuccessCallback(Action1 action) {
                            action.call("FASTAPP");
                        }

                        private void callFailureCallback(Action1 action) {
                            action.call("FASTAPP");
                        }
                    });

            // Returns true as soon as the launch is requested, before its outcome is known, so the
            // synchronous loop stops and the outcome is handled entirely in the listener.
            return true;
        }
        return false;
    }

    /**
     * Applies the pending deep-link back swing (switching to daily picks or to the chosen channel)
     * only after passing several guards in turn: same feed view, view model present, current tab
     * present, matching tab id, not yet executed, and action 7 or 8. Both onFirstChannelDataLoaded
     * and onNewsFeedLoad call it, and the executed flag lets only the first qualifying call act.
     */
    private void runDeepLinkBackSwing(@NonNull NewsFeedView newsFeedView) {
        // A view that is no longer the delegate's current feed view does not run the back swing.
        if (!newsFeedView.equals(homePageDelegate.newsFeedView)) {
            Logger.i(TAG, "NewsFeedView is not equal");
            return;
        }
        MainViewModel mainViewModel = homePageDelegate.mainViewModel;
        if (mainViewModel == null) {
            Logger.e(TAG, "runDeepLinkBackSwing, homePageDelegate.mainViewModel == null");
            return;
        }
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.e(TAG, "runDeepLinkBackSwing: currentTab is null");
            return;
        }
        if (tabId != currentTab.getId()) {
            Logger.i(TAG, "view is from different tabId, cached: " + tabId
                    + ", now: " + currentTab.getId());
            return;
        }

        TabOpenMode deepLinkBackSwingMode = homePageDelegate.mainViewModel.deepLinkBackSwingMode;
        if (deepLinkBackSwingMode.isBackSwingExecuted()) {
            Logger.i(TAG, "backSwingExecuted");
            return;
        }

        // scene 7: daily picks, scene 8: channel chosen
        if (deepLinkBackSwingMode.getAction() != 7
                && deepLinkBackSwingMode.getAction() != 8) {
            return;
        }

        // The flag is set before the channel count is checked, so a feed with zero channels still
        // uses up the back swing and it is not retried on a later load.
        homePageDelegate.mainViewModel.deepLinkBackSwingMode.markBackSwingExecuted();

        int channelCount = newsFeedView.totalChannelCount();
        if (channelCount <= 0) {
            Logger.i(TAG, "Current channel count is zero");
            return;
        }

        if (deepLinkBackSwingMode.getAction() == 7) {
            Logger.i(TAG, "switch to SCENE_DAILY_PICKS");
            // Daily picks is switched after a posted delay: 200 ms on a hot launch and 500 ms
            // otherwise.
            long delayTime = deepLinkBackSwingMode.isHotLaunch() ? 200 : 500;
            ThreadUtils.postOnUiThreadDelayed(homePageDelegate::switchToDailyPicks, delayTime);
        } else if (deepLinkBackSwingMode.getAction() == 8) {
            Logger.i(TAG, "switch to SCENE_CHANNEL_CHOSEN");
            // Channel-chosen runs synchronously: prepare the channel, take the tab out of home
            // state, then put the feed view into info-flow mode.
            homePageDelegate.prepareChannelChosen();
            homePageDelegate.setTabHomeState(currentTab, false);
            newsFeedView.setInfoFlowMode(true, 17);
        }
    }

    /**
     * The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start an
     * activity from it.
     */
    private boolean startAppByUrl(String url) {
        // Returns whether the activity could be started; SINGLE_TOP is added to the new-task flag.
        return PackageUtils.tryStartActivityBySchemaUrl(AppContextHolder.getAppContext(), url,
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Handles cards from an H5 channel whose jump mode is "web" by loading their original URL in
     * the current tab. Any other card, or one without an original URL, returns false and
     * onNewsClick continues down its chain.
     */
    private boolean loadWebChannelUrl(@NonNull Tab currentTab,
            @NonNull NewsFeedInfo newsFeedInfo) {
        H5ChannelInfo h5ChannelInfo = newsFeedInfo.getH5ChannelInfo();
        if (h5ChannelInfo == null) {
            return false;
        }
        if (!StringUtils.equals(h5ChannelInfo.getJumpMode(), "web")) {
            return false;
        }
        if (StringUtils.isEmpty(newsFeedInfo.getOrgUrl())) {
            Logger.e(TAG, "newsFeedInfo orgUrl is null");
            return false;
        }
        Logger.i(TAG, "loadUrl with tab webView");
        currentTab.loadUrl(newsFeedInfo.getOrgUrl());
        return true;
    }

    /**
     * Non-distributing cards may use multi-links only where notification push is allowed for the
     * service location, and only if they are not push or favorite items. Distributing cards skip
     * both checks. A null or empty link list returns false.
     */
    private boolean handleDefineMultiLinks(@NonNull Tab currentTab,
            @NonNull NewsFeedInfo newsFeedInfo, boolean isDistributingCards) {
        if (!isDistributingCards) {
            if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
                Logger.i(TAG, "not support oversea");
                return false;
            }
            if (newsFeedInfo.isPush() || newsFeedInfo.isFromFavorite()) {
                Logger.i(TAG, "not support push or favorite");
                return false;
            }
        }
        List<DefineMultiLink> multiLinks = newsFeedInfo.getDefineMultiLinks();
        if (ListUtil.isEmpty(multiLinks)) {
            Logger.i(TAG, "defineMultiLinks is null");
            return false;
        }
        return handleMultiLinkIterator(currentTab, newsFeedInfo, multiLinks.iterator(),
                isDistributingCards);
    }

    /**
     * Walks the links in order, skips null entries and stops at the first link that reports
     * handled. The iterator is shared with the fast-app failure listener, which calls back into
     * this method to resume after the link that failed. An exhausted iterator returns false.
     */
    private boolean handleMultiLinkIterator(@NonNull Tab currentTab,
            @NonNull NewsFeedInfo newsFeedInfo, Iterator<DefineMultiLink> multiLinkIterator,
            boolean isDistributingCards) {
        boolean hasHandled = false;
        while (multiLinkIterator.hasNext()) {
            DefineMultiLink defineMultiLink = multiLinkIterator.next();
            if (defineMultiLink == null) {
                continue;
            }
            hasHandled = handleMultiLink(currentTab, newsFeedInfo, multiLinkIterator,
                    defineMultiLink.getType(), defineMultiLink.getUrl(), isDistributingCards);
            if (hasHandled) {
                break;
            }
        }
        return hasHandled;
    }

    /**
     * Runs on the UI thread after the search URL has resolved. If the page mode has changed since
     * the search started (a missing view model counts as mode 0), nothing loads, so a late result
     * does not navigate away from the mode the user moved to. Otherwise the URL is rewritten
     * against the current URL and loaded.
     */
    private void loadSearchUrl(int oldPageMode, MainViewModel mainViewModel,
            @Nullable String queryWord, @NonNull String searchUrl) {
        if (Optional.ofNullable(homePageDelegate.mainViewModel)
                .map(MainViewModel::getPageModeManager)
                .map(PageModeManager::getCurrentPageMode).orElse(0)
                != oldPageMode) {
            Logger.w(TAG, "pageMode changed, stop loadUrl. oldPageMode: ");
            return;
        }

        String fixUrl = SearchSceneHelper.rewriteSoSearchUrl(mainViewModel.getCurrentUrl(),
                queryWord, searchUrl, false);

        // The search request is marked as a keyword search only when the query does not look like
        // a URL.
        mainViewModel.loadUrl(fixUrl, null, null, null,
                new SearchRequest(!UrlUtils.isUrlType(queryWord), queryWord));
    }

    private void postLoadSearchUrl(int oldPageMode, @Nullable String queryWord,
            @NonNull String searchUrl, MainViewModel mainViewModel) {
        // The search URL arrives from an async promise, so loading is moved onto the UI thread.
        ThreadUtils.runOnUiThread(
                () -> this.loadSearchUrl(oldPageMode, mainViewModel, queryWord, searchUrl)
        );
    }

    /**
     * Runs posted, so home mode is checked again at execution time rather than when the task was
     * posted.
     */
    private void resetNtpScroll(NtpNestedScrollParent ntpInfoRoot) {
        if (!homePageDelegate.isInHomeMode()) {
            Logger.i(TAG, "not home mode");
            return;
        }
        ntpInfoRoot.resetScroll();
    }

    /**
     * Reports the search click with the "21" source and the view model's search origin, using an
     * empty origin when there is no view model. A null result or a null engine info reports
     * nothing.
     */
    private void reportSearchResult(String queryWord, Promise.Result<SearchEngineInfo> result) {
        if (result == null) {
            return;
        }

        SearchEngineInfo searchEngineInfo = result.getResult();
        if (searchEngineInfo != null) {
            MainViewModel mainViewModel = homePageDelegate.mainViewModel;
            String searchOrigin = mainViewModel == null ? "" : mainViewModel.searchOrigin;
            ModuleReporter.reportSearchClick(SearchReportBuilder.create(
                    new SearchReportInfo("21", false), searchOrigin, queryWord, searchEngineInfo));
        }
    }

    /**
     * Aborts on a null result or an empty URL. Otherwise the engine report is started
     * asynchronously and the URL is dispatched without waiting for the report.
     */
    private void onSearchUrlResult(String queryWord, int oldPageMode,
            Promise.Result<String> result) {
        if (result == null) {
            Logger.w(TAG, "onSearch getSearchUrl result is null");
            return;
        }
        String searchUrl = result.getResult();
        if (StringUtils.isEmpty(searchUrl)) {
            Logger.i(TAG, "get search url is null!");
            return;
        }

        ChainedPromise.of(SearchEngineManager.getSearchEngineReportAsync(queryWord, "21", null)).subscribe(
                (Promise.Result<SearchEngineInfo> searchEngineInfoResult)
                        -> reportSearchResult(queryWord, searchEngineInfoResult)
        );
        dispatchSearchUrl(queryWord, searchUrl, oldPageMode);
    }

    /**
     * Reports the handling link type to the card's callback; it is a static method so it can be
     * passed as a method reference through Optional.ifPresent.
     */
    private static void callWebCallback(Action1 action) {
        action.call("WEB");
    }

    private static void callH5Callback(Action1 action) {
        action.call("H5");
    }

    private static void callAppHotListCallback(Action1 action) {
        action.call("APP");
    }

    private static void callAppCallback(Action1 action) {
        action.call("APP");
    }

    /**
     * Requests the location permissions through the adaptive helper, which is told whether the
     * device runs Android 11 or later; the result is handed to notifyPermissionResult.
     */
    private void checkLocationPermission(Consumer<Boolean> callback) {
        BrowserPermissionUtils.requestPermissionsAdaptive(homePageDelegate.activity,
                (BaseActivity.PermissionCheckResult result) ->
                        notifyPermissionResult(callback, result),
                PermissionManager.LOCATION_PERMISSIONS,
                BrowserPermissionUtils.isAndroid11OrLater());
    }

    /**
     * The callback receives true when at least one location permission was granted and false when
     * none was; a null callback is ignored.
     */
    private static void notifyPermissionResult(Consumer<Boolean> callback,
            BaseActivity.PermissionCheckResult result) {
        if (callback == null) {
            return;
        }
        callback.accept(!result.getGrantedPermissions().isEmpty());
    }

    @UiThread
    private void dispatchSearchUrl(@NonNull String queryWord, @NonNull String searchUrl,
            int oldPageMode) {
        // Without a main view model the search is dropped; otherwise loading is posted with the
        // view model captured here.
        Optional.ofNullable(homePageDelegate.mainViewModel).ifPresent(mainViewModel -> {
            postLoadSearchUrl(oldPageMode, queryWord, searchUrl, mainViewModel);
        });
    }

    /**
     * Refresh is allowed only while the main scroll parent exists and is either in the shortcut
     * guide state or has its shortcut part expanded.
     */
    @Override
    public boolean canRefreshNewsfeed() {
        MainNestedScrollParent browserMainNestedScrollParent = homePageDelegate.mainNestedScrollParent;
        return browserMainNestedScrollParent != null &&
                (browserMainNestedScrollParent.isShortcutGuideState() ||
                        !homePageDelegate.mainNestedScrollParent.isShortcutPartCollapsed());
    }

    /**
     * Full-screen scenes require every check to pass: no left navigation bar, bookmark columns
     * closed, fixed channel tabs, available diversion config, and neither famous nor government
     * sites shown. The first check that fails logs and returns false.
     */
    @Override
    public boolean isSupportFullScreenScenes() {
        if (ColumnContainerWidthHelper.getLeftNavigationBarWidthDp() > 0) {
            Logger.i(TAG, "hasLeftNavigationBar, not support webview full screen");
            return false;
        }
        if (BookmarkColumnsHelper.isBookmarkColumnsOpen()) {
            Logger.i(TAG, "isBookmarkColumnsOpen, not support webview full screen");
            return false;
        }
        if (!FeedsChannelConfigManager.getInstance().isEnableTabsFixed()) {
            Logger.i(TAG, "isNonFixedChannel");
            return false;
        }
        if (!DiversionConfigManager.getInstance().isConfigAvailable()) {
            Logger.i(TAG, "needShowTabBar is false");
            return false;
        }
        if (homePageDelegate.shouldShowFamousSites()) {
            Logger.i(TAG, "shouldShowFamousSites");
            return false;
        }
        if (homePageDelegate.shouldShowGovSites()) {
            Logger.i(TAG, "shouldShowGovSites");
            return false;
        }
        Logger.i(TAG, "isSupportFullScreenScenes is true");
        return true;
    }

    /**
     * Binds the created feed view to the delegate and then decides how to restore it. When entered
     * from a video push, it only enables paging without reporting. A tab not opened from push
     * restores the previous position and checks for a refresh. A push-opened tab with a pending
     * push refresh performs that refresh. A push-opened tab without a pending refresh does
     * neither.
     */
    @Override
    public void onCreateFinish() {
        Logger.i(TAG, "onCreateFinish");
        NtpNestedScrollParent ntpInfoRoot = homePageDelegate.getNtpInfoRoot();
        NewsFeedView newsFeedView = homePageDelegate.getNewsFeedView();
        if (ntpInfoRoot == null || newsFeedView == null) {
            Logger.w(TAG, "onCreateFinish ntpInfoRoot or newsFeedView is null!");
            return;
        }
        if (homePageDelegate.mainViewModel == null) {
            Logger.e(TAG, "onCreateFinish, homePageDelegate.mainViewModel == null");
            return;
        }

        if (SplashAdStateProvider.find().map(SplashAdStateProvider::isAdShowing).orElse(false)) {
            Logger.i(TAG, "Splash ad showing.");
        }
        // The push-switch guide is offered only when the feed is not showing a web channel.
        PushSwitchGuideManager.getInstance().showPushSwitchGuideIfNeeded(!newsFeedView.isWebChannel());

        // Binding happens before the current-tab check, so the view is bound even when no tab
        // exists.
        homePageDelegate.bindNewsFeedView(newsFeedView);

        Tab currentTab = homePageDelegate.mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.w(TAG, "onCreateFinish current tab is null!");
            return;
        }

        if (VideoChannelStateManager.getInstance().isEnterFromPush()) {
            newsFeedView.enablePagingNoReport();
            return;
        }

        if (!currentTab.isOpenedFromPush()) {
            homePageDelegate.restoreNewsFeedPosition(newsFeedView);
            homePageDelegate.checkNewsFeedRefresh(newsFeedView);
        } else if (homePageDelegate.hasPendingPushRefresh()) {
            Logger.i(TAG, "perform push refresh after onCreateFinish");
            homePageDelegate.performPushRefresh(newsFeedView, currentTab);
        }
    }

    /**
     * When the info flow is entered from a topic's "more" entry, a topic node holding the position
     * and previous channel is inserted at the front of the manager's list. In home mode, such an
     * entry enables paging on the feed view and skips the scroll reset. Every other entry resets
     * the NTP scroll on the UI thread.
     */
    @Override
    public void onEnterIntoInfoFlow(int pos, String preChannelId, boolean isFromTopicMore) {
        Logger.i(TAG, "onEnterIntoInfoFlow: pos " + pos + ", isFromTopicMore" + isFromTopicMore);
        if (isFromTopicMore) {
            TopicNodeManager.TopicNode topicNode = new TopicNodeManager.TopicNode(pos, preChannelId);
            TopicNodeManager.getInstance().addNode(0, topicNode);
        }

        if (!homePageDelegate.isInHomeMode()) {
            Logger.i(TAG, "not home mode!");
            return;
        }
        NtpNestedScrollParent ntpNestedScrollParent = homePageDelegate.getNtpInfoRoot();
        if (ntpNestedScrollParent == null) {
            Logger.i(TAG, "ntpNestedScrollParent is null");
            return;
        }
        NewsFeedView newsFeedView = ntpNestedScrollParent.getNewsFeedView();
        if (newsFeedView != null && isFromTopicMore) {
            Logger.i(TAG, "enable paging scroll");
            newsFeedView.setPagingEnabled(true);
            return;
        }
        ThreadUtils.runOnUiThread(() -> resetNtpScroll(ntpNestedScrollParent));
    }

    @Override
    public boolean onErrorPageShow() {
        Logger.i(TAG, "onErrorPageShow");
        // Always returns true.
        return true;
    }

    @Override
    public void onFirstChannelDataLoaded() {
        Logger.i(TAG, "onFirstChannelDataLoaded");
        // The back swing runs only for the delegate's current feed view. Only the current view is
        // marked as initialized.
        runDeepLinkBackSwing(newsFeedView);

        if (!newsFeedView.equals(homePageDelegate.newsFeedView)) {
            Logger.i(TAG, "NewsFeedView is not equal");
            return;
        }

        // Only reached for the delegate's current feed view.
        newsFeedView.markInitialized();
    }

    /**
     * Handlers run in a fixed order and the first one that applies ends the click: video-page
     * jump, web-channel load, multi-links, then the detail URL. Related query words are published
     * to the data update manager before any of them.
     */
    @Override
    public void onNewsClick(@NonNull NewsFeedInfo newsFeedInfo) {
        List<RelatedQueryInfo> relatedQueryInfoList = newsFeedInfo.getRelatedQueryInfoList();
        if (relatedQueryInfoList != null) {
            List<String> relatedWordList = relatedQueryInfoList.stream()
                    .map(RelatedQueryInfo::getWord)
                    .collect(Collectors.toList());
            DataUpdateManager.getInstance()
                    .onDataUpdate(4, relatedWordList);
        }
        // The video jump needs all three conditions: the card asks for it, the wrapper is a tabbed
        // home page, and a "videofeedPage" tab exists.
        if (newsFeedInfo.getIsNeedNavigationToVideo()
                && homePageDelegate.homePageWrapper instanceof HomeTabPageWrapper
                && HomePageTabInfoManager.getInstance().hasTab("videofeedPage")) {
            HomeTabPageWrapper homeTabPageWrapper = (HomeTabPageWrapper) homePageDelegate.homePageWrapper;
            homeTabPageWrapper.jumpToVideoPageFromNewsFeedPage();
            Logger.i(TAG, "onNewsClick isNeedNavigationToVideo");
            return;
        }
        MainViewModel mainViewModel = homePageDelegate.mainViewModel;
        if (mainViewModel == null) {
            Logger.e(TAG, "onNewsClick mainViewModel is null!");
            return;
        }
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            Logger.e(TAG, "onNewsClick current tab is null!");
            return;
        }
        Logger.i(TAG, "onNewsClick: " + newsFeedInfo.getUuid());
        if (loadWebChannelUrl(currentTab, newsFeedInfo)) {
            return;
        }
        boolean isDistributingCards = newsFeedInfo.isDistributingCards();
        // Distributing cards may have no original URL because they are served only through
        // multi-links; other cards without one are dropped.
        if (StringUtils.isEmpty(newsFeedInfo.getOrgUrl()) && !isDistributingCards) {
            Logger.e(TAG, "newsFeedInfo orgUrl is null");
            return;
        }

        if (handleDefineMultiLinks(currentTab, newsFeedInfo, isDistributingCards)) {
            Logger.i(TAG, "handleDefineMultiLinks");
            return;
        }

        // Distributing cards never reach the detail-URL fallback, even when no multi-link handled
        // them.
        if (isDistributingCards) {
            return;
        }
        // Ads whose open-URL mode is 1 load their original URL; every other card loads a detail
        // URL generated from the feed info.
        String h5Url =
                newsFeedInfo.getAdInfo() != null && newsFeedInfo.getAdInfo().getOpenUrlMode() == 1
                ? newsFeedInfo.getOrgUrl() : UrlUtils.getFakeNewsFeedDetailUrl(newsFeedInfo);

        currentTab.loadUrl(h5Url);
    }

    @Override
    public void onNewsFeedLoad(boolean loadSuccess) {
        Logger.d(TAG, "onNewsFeedLoad");

        MainViewModel mainViewModel = homePageDelegate.mainViewModel;
        if (mainViewModel == null) {
            return;
        }
        // With action 7, the back swing is left to onFirstChannelDataLoaded. Other actions may run
        // it here, and the executed flag stops the second caller from repeating it.
        if (mainViewModel.deepLinkBackSwingMode.getAction() != 7) {
            runDeepLinkBackSwing(newsFeedView);
        }
        // The content status is updated on every load, whatever the back-swing outcome.
        homePageDelegate.mainViewModel.updateHasNewsFeedContentStatus();
    }

    @Override
    public void onOpenPersonalizedClick() {
        Logger.i(TAG, "onOpenPersonalizedClick");

        // Re-enables personalized ads by clearing the disabled flag.
        PersonalizedAdManager.getInstance().setPersonalizedDisabled(false);
    }

    @Override
    public void onRefreshManually() {
        // The refresh event is sent only when the carousel style preference is 1.
        if (BrowserPreferenceManager.getInstance().getCarouselStyle() == 1) {
            BrowserDispatcher.getInstance().send(442, null);
        }
    }

    @Override
    public void onSearch(@NonNull String keyword) {
        // The page mode is captured before the asynchronous URL lookup so that loadSearchUrl can
        // detect a mode change made while the lookup was pending.
        int oldPageMode = Optional.ofNullable(homePageDelegate.mainViewModel)
                .map(MainViewModel::getPageModeManager)
                .map(PageModeManager::getCurrentPageMode).orElse(0);
        ChainedPromise.of(SearchEngineManager.getUserEngineSearchUrlAsync(keyword, "21", null, null)
        ).subscribe((Promise.Result<String> result) ->
                onSearchUrlResult(keyword, oldPageMode, result));
    }

    @Override
    public void onShareClick(View shareMenu) {
        Logger.i(TAG, "onShareClick");

        // A null menu anchor is ignored rather than passed to the share view.
        if (shareMenu == null) {
            Logger.i(TAG, "shareMenu is null.");
            return;
        }

        homePageDelegate.activity.showShareView(shareMenu);
    }

    @Override
    public void onSubTabReselected(int channelPos) {
        Logger.i(TAG, "onSubTabReselected: " + channelPos);
        NtpNestedScrollParent ntpInfoRoot = homePageDelegate.getNtpInfoRoot();
        if (ntpInfoRoot == null) {
            return;
        }
        // Scrolls to the channel top only when the NTP state is 0; in other states the reselection
        // only logs.
        if (ntpInfoRoot.getNtpState() == 0) {
            ntpInfoRoot.scrollToChannelTop();
        }
    }

    @UiThread
    @Override
    public void onSubscribeAndRefreshChannelFinished(@Nullable String channelId) {
        // A null or empty channel id leaves the current channel unchanged.
        if (channelId == null || StringUtils.isEmpty(channelId)) {
            Logger.i(TAG, "targetChannelId is empty");
            return;
        }

        homePageDelegate.switchToChannel(channelId);
    }

    /**
     * Hands the page links to the page-link utilities together with the current tab and the
     * optional callback. Without a view model or a current tab it returns early, and the callback
     * is never invoked.
     */
    @Override
    public void openValidPageLink(@NonNull List<PageLink> pageLinkList,
            @Nullable PageLinkOpenCallback pageLinkOpenCallback) {
        MainViewModel mainViewModel = homePageDelegate.mainViewModel;
        if (mainViewModel == null) {
            Logger.i(TAG, "mainViewModel is null when open valid page link");
            return;
        }

        Tab tab = mainViewModel.getCurrentTab();
        if (tab == null) {
            Logger.i(TAG, "tab is null when open valid page link");
            return;
        }

        NewsFeedPageLinkContext newsFeedPageLinkContext =
                new NewsFeedPageLinkContext(tab, pageLinkOpenCallback);
        NewsFeedPageLinkUtils.handlePageLinks(newsFeedPageLinkContext, pageLinkList);
    }

    @Override
    public void requestLocationPermission(@Nullable Consumer<Boolean> consumer) {
        // The permission request is posted to the UI thread, so the consumer is notified
        // asynchronously from there.
        ThreadUtils.postOnUiThread(() -> checkLocationPermission(consumer));
    }

    @UiThread
    @Override
    public void updateChannelColor(boolean forceChangeColor) {
        // The force flag is converted to a channel color type before the delegate applies it.
        homePageDelegate.changeChannelColorType(ChannelColorMode.transferToType(forceChangeColor));
    }

    @Override
    public boolean supportScrollToPlayPosition() {
        // Always returns true.
        return true;
    }
}
