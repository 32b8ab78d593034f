/*
 * Routes incoming browser intents to the main view model: URL view intents, web search queries,
 * deep links and shortcut or widget launches. processUrlViewIntent looks up an action for the
 * intent's open type in a map filled by the constructor, runs it, then runs the caller's extra
 * action and reports the opened URL. Types with no entry go to the shortcut and widget switch.
 * Deep-link actions read a scene code from the intent info and then start an activity, change
 * view-model state or hand a rebuilt IntentInfo to mainViewModel.setIntentInfo. Web searches
 * resolve a URL, sometimes through a Promise, and record history and metrics once it arrives.
 */
package com.huawei.browser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.deeplink.DeepLinkInfo;
import com.huawei.browser.deeplink.FaExtInfo;
import com.huawei.browser.deeplink.JumpToTabUtil;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.external.UrlParamsInfo;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.StartPageEvents;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.report.model.PopupStatsModels;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.SearchReportBuilder;
import com.huawei.browser.report.StartTypeUtils;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.search.SearchHistoryProvider;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.search.SearchRecordReportManager;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.HomePageUtils;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.MoreSitesViewModel;
import com.huawei.browser.viewmodel.SearchViewModel;
import com.huawei.browser.viewmodel.main.interf.PageApi;
import com.huawei.browser.webview.SearchRequest;
import com.huawei.feedskit.data.model.LpConfigFS;
import com.huawei.feedskit.data.model.LpOpenStyle;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.CastScreenUtil;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import searchscene.SearchSceneHelper;

/**
 * Every field is assigned in the constructor and never reassigned by the methods below, so
 * handling one intent does not change how the next one is dispatched.
 */
public class DefaultIntentDelegate implements IntentHandler.IntentHandlerDelegate {
    /**
     * Held per instance. Each constructor call registers all entries for its own delegate, so
     * dispatch reaches the actions bound to this delegate. ConcurrentHashMap takes no null keys or
     * values.
     */
    private final Map<TabOpenType, Action1<IntentInfo>> actionsByTabOpenType =
            new ConcurrentHashMap<>();

    private static final String LOG_TAG = "DefaultIntentDelegate";

    /**
     * Receives nearly every outcome: most handlers end in setIntentInfo, onLoadUrl or a
     * page-visibility change on this view model.
     */
    private MainViewModel mainViewModel;
    private Context context;
    private SearchViewModel searchViewModel;
    private MoreSitesViewModel moreSitesViewModel;
    /**
     * processUrlViewIntent calls this right after the chosen action with no null check, so a null
     * constructor argument would throw there.
     */
    private Action1<IntentInfo> extraProcessAction;

    public DefaultIntentDelegate(Context context, MainViewModel mainViewModel,
            SearchViewModel searchViewModel, MoreSitesViewModel moreSitesViewModel,
            Action1<IntentInfo> extraProcessAction) {
        this.mainViewModel = mainViewModel;
        this.context = context;
        this.searchViewModel = searchViewModel;
        this.moreSitesViewModel = moreSitesViewModel;
        this.extraProcessAction = extraProcessAction;
        // Fills actionsByTabOpenType once for this instance. Without it, every URL view intent
        // would fall through to processShortcutOrSearchWidgetIntent.
        registerActions();
    }

    private static void onOpenNewIncognitoTab(IntentInfo intentInfo) {
    }

    private static void onReuseUrlMatchingTab(IntentInfo intentInfo) {
    }

    @Override
    public void processUrlViewIntent(Intent intent, @NonNull IntentInfo intentInfo) {
        String url = intentInfo.getRealUrl();
        String referrer = intentInfo.getReferer();
        String headers = intentInfo.getHeaders();
        TabOpenType tabOpenType = intentInfo.getTabOpenType();
        String externalAppId = intentInfo.getExternalAppId();
        boolean hasUserGesture = intentInfo.hasUserGesture();

        Logger.info(LOG_TAG, "processUrlViewIntent, tabOpenType is " + tabOpenType);
        Logger.debug(LOG_TAG, "processUrlViewIntent, url=" + url + " referer=" + referrer + " headers"
                + headers + " externalAppId=" + externalAppId
                + " hasUserGesture=" + hasUserGesture);

        // Runs before dispatch, so a launch from another app turns off news-feed auto refresh
        // whatever open type the intent carries.
        checkExternalAppRefresh(externalAppId);

        // Types with no entry, such as the shortcut and widget types, fall through to
        // onUnknownTabOpenType. A null tabOpenType skips the lookup, because
        // ConcurrentHashMap.getOrDefault throws NullPointerException on a null key.
        Action1<IntentInfo> fallback = info -> onUnknownTabOpenType(tabOpenType, info);
        Action1<IntentInfo> action = tabOpenType == null ? fallback
                : actionsByTabOpenType.getOrDefault(tabOpenType, fallback);
        if (action == null) {
            Logger.info(LOG_TAG, "action is null");
            return;
        }

        action.call(intentInfo);

        // The extra action and the opened-URL report run only after the chosen action has handled
        // the intent.
        extraProcessAction.call(intentInfo);
        // Reads the bookmark and history extras from the raw Intent rather than from intentInfo.
        reportOpenedUrl(intent, url);
    }

    @Override
    public void processWebSearchIntent(@Nullable String queryContent, @Nullable String intentType,
            @Nullable Hotword hotWord, @Nullable TabOpenType tabOpenType) {
        Logger.info(LOG_TAG, "processWebSearchIntent, type is " + intentType);
        // A null or empty query does nothing: no intent info is handed over and nothing is
        // reported.
        if (TextUtils.isEmpty(queryContent)) {
            return;
        }
        boolean isUrlType = UrlUtils.isUrlType(queryContent);
        // The SearchRequest flag is the negation of isUrlType. It is true for keyword queries and
        // false for text that already looks like a URL.
        SearchRequest searchRequest = new SearchRequest(!isUrlType, queryContent);

        Promise<String> fixupUrlPromise;
        IntentInfo intentInfo;
        // Both branches yield a Promise of the final URL, so the QR and reporting paths below can
        // subscribe the same way. A URL input is wrapped in an already-successful promise; a
        // keyword waits for the user's search engine to build its results URL.
        if (isUrlType) {
            Logger.info(LOG_TAG, "processWebSearchIntent, isUrlType");
            String fixupUrl = UrlUtils.fixupUrl(queryContent);
            if (fixupUrl == null || TextUtils.isEmpty(fixupUrl)) {
                Logger.info(LOG_TAG, "fixupUrl is null or empty");
                return;
            }
            fixupUrlPromise = Promise.success(fixupUrl);
            intentInfo = new IntentInfo(fixupUrl);
        } else {
            Logger.info(LOG_TAG, "processWebSearchIntent, isQuery");
            fixupUrlPromise = SearchEngineManager.getUserEngineSearchUrlAsync(queryContent, "0", null, null);
            intentInfo = new IntentInfo(fixupUrlPromise);
        }

        // A QR scan loads into the current tab when there is one, and the URL is rewritten against
        // that tab's page. With no tab, the view model receives the intent info instead.
        if ("qr_code_web_search_type".equals(intentType)) {
            Tab tab = mainViewModel.getCurrentTab();
            if (tab == null) {
                intentInfo.setLoadingInfo(searchRequest);
                mainViewModel.setIntentInfo(intentInfo);
            } else {
                ChainedPromise.of(fixupUrlPromise)
                        .subscribe(
                                result -> onQrCodeFixupUrl(tab, queryContent, searchRequest, result));
            }

            // fetchSearchResult only sends metrics here and does not affect what gets loaded.
            fetchSearchResult(queryContent, hotWord);
        } else {
            // setIntentInfo comes after both setters, so the info handed over already carries its
            // open type and loading info.
            setWebSearchTabOpenType(intentType, hotWord, intentInfo, tabOpenType);
            intentInfo.setLoadingInfo(searchRequest);
            mainViewModel.setIntentInfo(intentInfo);
        }

        // The three widget search types skip history and the 493 keyword report.
        // processShortcutOrSearchWidgetIntent passes these strings, so searches started there are
        // not recorded by this path.
        if (!"widget_from_btn_web_search_type".equals(intentType)
                && !"widget_from_bar_web_search_type".equals(intentType)
                && !"widget_from_bubble_word_web_search_type".equals(intentType)) {
            ChainedPromise.of(fixupUrlPromise).subscribe(result -> {
                recordWebSearchResult(tabOpenType, queryContent, isUrlType, result);
            });
        }
    }

    /**
     * The tab's current URL is passed along so SearchSceneHelper can rewrite fixedUrl for the
     * query before it is loaded with the same SearchRequest.
     */
    private void loadFixedUrl(Tab tab, String query, String fixedUrl, SearchRequest searchRequest) {
        String url = SearchSceneHelper.rewriteSoSearchUrl(tab.getUrl(), query, fixedUrl,
                false);
        mainViewModel.onLoadUrl(url, searchRequest);
    }

    private void onQrCodeFixupUrl(Tab tab, String query,
            SearchRequest searchRequest, Promise.Result<String> result) {
        // A null promise result and a null URL both become the empty string and stop at the check
        // below, so nothing loads.
        String fixedUrl = Optional.ofNullable(result)
                .map(Promise.Result::getResult)
                .orElse("");
        if (StringUtils.isEmpty(fixedUrl)) {
            Logger.info(LOG_TAG, "fixUpUrl is empty when processWebSearchIntent from qrcode");
            return;
        }
        // Loading is posted to the UI thread rather than run inside the promise callback.
        ThreadUtils.runOnUiThread(() -> loadFixedUrl(tab, query, fixedUrl, searchRequest));
    }

    private void recordWebSearchResult(TabOpenType tabOpenType, String queryContent,
            boolean isUrlType, Promise.Result<String> result) {
        // Runs once the URL promise resolves. A null result or URL skips both history and
        // reporting.
        if (result == null || result.getResult() == null) {
            return;
        }

        String fixupUrl = result.getResult();
        // Search history is saved only for REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB. Every other
        // open type, null included, gets at most the keyword report below, because equals on a
        // null argument is false.
        if (TabOpenType.REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB.equals(tabOpenType)) {
            addSearchHistory(queryContent, isUrlType, fixupUrl);
        }

        String queryWord = queryContent;
        // For URL input the typed text is a URL, so the keyword comes from the engine info
        // SearchPageIdentifier finds for it. When that keyword is empty, no report is sent.
        if (isUrlType) {
            queryWord = SearchPageIdentifier.getInstance().queryEngineInfo(fixupUrl).getKeyword();
        }
        if (StringUtils.isNotEmpty(queryWord)) {
            EventReporter.getInstance().reportEvent(
                    493,
                    new SearchReportKeys.SearchTypeMetrics(
                            queryWord,
                            "ps",
                            "common",
                            null));
        }
    }

    private void fetchSearchResult(@Nullable String queryContent, @Nullable Hotword hotWord) {
        // Asks for the user's engine info for the query; onSearchResult reports once it arrives.
        ChainedPromise.of(SearchEngineManager.getSearchEngineReportAsync(queryContent, "0", null))
                .subscribe(result -> onSearchResult(queryContent, hotWord, result));
    }

    private void onSearchResult(String queryContent, Hotword hotWord,
            Promise.Result<SearchEngineManager.SearchEngineInfo> result) {
        // A failed or empty engine lookup sends nothing. Otherwise it sends the result-page metric
        // with the current page id and a search-click report built from the view model's search
        // origin and the optional hotword.
        if (result == null || result.getResult() == null) {
            return;
        }

        SearchEngineManager.SearchEngineInfo engineInfo = result.getResult();
        EventReporter.getInstance().reportEvent(207,
                new SearchReportKeys.SearchResultMetrics(engineInfo.getEngineName(),
                        engineInfo.getEngineId(), mainViewModel.getPageId(), null, "4"));
        ModuleReporter.reportSearchClick(SearchReportBuilder.createWithHotWord(
                new SearchReportInfo("2", true),
                mainViewModel.searchOrigin, queryContent, engineInfo, hotWord, false));
    }

    /*
        Widget search types get their own tab open type and keep the hotword;
        any other type uses the given tab open type.
     */
    private void setWebSearchTabOpenType(@Nullable String intentType,
            @Nullable Hotword hotWord, @NonNull IntentInfo intentInfo,
            @Nullable TabOpenType tabOpenType) {
        if ("widget_from_btn_web_search_type".equals(intentType)
                || "widget_from_bar_web_search_type".equals(intentType)
                || "widget_from_bubble_word_web_search_type".equals(intentType)) {
            // getWidgetSearchType produces these strings from the matching TabOpenType, so the
            // round trip restores it. For example, WIDGET_DO_SEARCH_FROM_BAR becomes
            // widget_from_bar_web_search_type and is set back to WIDGET_DO_SEARCH_FROM_BAR here.
            if ("widget_from_btn_web_search_type".equals(intentType)) {
                intentInfo.getTabOpenMode().setOpenType(TabOpenType.WIDGET_DO_SEARCH);
            }
            if ("widget_from_bar_web_search_type".equals(intentType)) {
                intentInfo.getTabOpenMode().setOpenType(TabOpenType.WIDGET_DO_SEARCH_FROM_BAR);
            }
            if ("widget_from_bubble_word_web_search_type".equals(intentType)) {
                intentInfo.getTabOpenMode().setOpenType(TabOpenType.WIDGET_DO_SEARCH_FROM_BUBBLE_WORD);
            }
            intentInfo.setHotword(hotWord);
        } else {
            // For any other search type the given open type is set as is, including null.
            intentInfo.getTabOpenMode().setOpenType(tabOpenType);
        }
    }

    /**
     * Reverse of the widget branch of setWebSearchTabOpenType. Any other type, null included,
     * returns the empty string, which processWebSearchIntent treats as a non-widget search.
     */
    private String getWidgetSearchType(@Nullable TabOpenType tabOpenType) {
        String widgetSearchType = "";
        if (tabOpenType == TabOpenType.WIDGET_DO_SEARCH_FROM_BAR) {
            widgetSearchType = "widget_from_bar_web_search_type";
        } else if (tabOpenType == TabOpenType.WIDGET_DO_SEARCH_FROM_BUBBLE_WORD) {
            widgetSearchType = "widget_from_bubble_word_web_search_type";
        } else if (tabOpenType == TabOpenType.WIDGET_DO_SEARCH) {
            widgetSearchType = "widget_from_btn_web_search_type";
        }
        return widgetSearchType;
    }

    private void addSearchHistory(String query, boolean isUrlType, String fixedUrl) {
        // Both the query and the resolved URL are needed, since the history entry stores them
        // together.
        if (StringUtils.isEmpty(query) || StringUtils.isEmpty(fixedUrl)) {
            Logger.info(LOG_TAG, "handleAddHistory, query content or url is null");
            return;
        }

        SearchHistory searchHistory = new SearchHistory(isUrlType, query ,fixedUrl);

        Logger.info(LOG_TAG, "handleAddHistory, add searchHistory");
        // The incognito setting is checked after the entry is built. When it is on, the entry is
        // dropped and nothing is written.
        if (BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled()) {
            Logger.info(LOG_TAG, "in incognito mode");
            return;
        }

        // The write is asynchronous, so this method returns before the entry is stored.
        SearchHistoryProvider.getInstance().addAsync(searchHistory);
    }

    private void handleDeepLink(@NonNull IntentInfo intentInfo) {
        // The tab open mode code serves as the scene number for the switch in handleDeepLinkScene.
        handleDeepLinkScene(intentInfo, intentInfo.getTabOpenModeCode());
    }

    /**
     * Each scene ends with a deep-link report, except scene 6 in child mode, which returns before
     * it.
     */
    private void handleDeepLinkScene(@NonNull final IntentInfo intentInfo, int scene) {
        final TabOpenType tabOpenType = intentInfo.getTabOpenType();
        Logger.info(LOG_TAG, "handleDeepLink tabOpenType = " + tabOpenType + " scene = " + scene);
        // Only scenes 3, 4 and 5 fill and start this Intent.
        final Intent intent = new Intent();
        final boolean isHotLaunch = intentInfo.getTabOpenMode().isHotLaunch();
        switch (scene) {
            case 1:
                String queryContent = intentInfo.getExternalSearchText();
                mainViewModel.handleExternalLaunchSearch(tabOpenType, searchViewModel, null,
                        queryContent);
                break;
            case 2:
                // toSceneId gives an id only for APP_BOX, HARMONY_FA and WEB_UI; other open types
                // pass null.
                mainViewModel.onScanBarCode(toSceneId(tabOpenType));
                break;
            case 3:
                // Scenes 3 and 4 open the same activity. They differ only in page_type, 0 or 1,
                // and in the source number setFaIntentExtras reports.
                intent.putExtra("page_type", 0);
                intent.setClass(AppContextHolder.getAppContext(),
                        BookmarkHistoryActivity.class);
                setFaIntentExtras(tabOpenType, scene, intent);
                IntentUtils.safeStartActivity(context, intent);
                break;
            case 4:
                intent.putExtra("page_type", 1);
                intent.setClass(AppContextHolder.getAppContext(),
                        BookmarkHistoryActivity.class);
                setFaIntentExtras(tabOpenType, scene, intent);
                IntentUtils.safeStartActivity(context, intent);
                break;
            case 5:
                intent.setClass(AppContextHolder.getAppContext(),
                        DownloadRecordsActivity.class);
                IntentUtils.safeStartActivity(context, intent);
                break;
            case 6:
                // This is a return, not a break, so in child mode the final reportDeepLinkIntent
                // is skipped as well.
                if (ChildModeManager.getInstance().isChildMode()) {
                    Logger.info(LOG_TAG, "current is child mode, no further action is need to be done");
                    return;
                }
                mainViewModel.setDeepLinkType(scene, isHotLaunch);
                // Only a cold launch marks the more-sites view model as opened by deep link.
                if (!isHotLaunch) {
                    moreSitesViewModel.setDeepLinkOpen();
                }
                break;

            case 7:
            case 8:
                mainViewModel.setDeepLinkType(scene, isHotLaunch);
                // On a hot launch only the more-sites page is closed here, not the search page,
                // before the intent info is handed over.
                if (isHotLaunch) {
                    Logger.debug(LOG_TAG, "Hot launch, try to exit non-home mode");
                    if (SafeUnbox.unbox(mainViewModel.moreSitesVisible.getValue())) {
                        mainViewModel.hideMoreSitesPage();
                    }
                }
                mainViewModel.setIntentInfo(intentInfo);
                break;
            case 9:
                handleHarmonyFaIntent(intentInfo);
                break;
            case 13:
                handleBubbleHotWord(intentInfo, isHotLaunch);
                break;
            case 10:
                exitNonHomeAndSetIntent(intentInfo, isHotLaunch);
                break;
            case 11:
                // Scene 11 takes the home-page route only when native home mode is on and the URL
                // is a known home-page tab. If either check fails, it goes down the same path as
                // scene 9.
                boolean isInCenterPark = HomePageUtils.isNativeHomeModeEnabled();
                boolean isWhiteListUrl = HomePageTabInfoManager.getInstance()
                        .hasTab(intentInfo.getRealUrl());
                if (isInCenterPark && isWhiteListUrl) {
                    exitNonHomeAndSetIntent(intentInfo, isHotLaunch);
                } else {
                    handleHarmonyFaIntent(intentInfo);
                }
                break;
            default:
                Logger.warn(LOG_TAG, "handleDeepLink scene default");
                // Unknown scenes hand the original intent info over before the keyword search
                // runs. An empty keyword makes processWebSearchIntent return at once.
                exitNonHomeAndSetIntent(intentInfo, isHotLaunch);
                // A keyword the link names is searched with the default engine.
                processWebSearchIntent(intentInfo.getKeywordFromDeeplink(), null, null, tabOpenType);
                break;
        }
        ModuleReporter.getInstance().reportDeepLinkIntent(intentInfo);
    }

    private void setFaIntentExtras(@Nullable TabOpenType tabOpenType, int scene,
            @NonNull Intent intent) {
        // Only HARMONY_FA gets the new-task and clear-top flags and the FA source extra. The event
        // below is reported on every call.
        if (tabOpenType == TabOpenType.HARMONY_FA) {
            Logger.info(LOG_TAG, "is harmony fa card");
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source", "FA");
        }
        // Scene 3 reports source 1, scene 4 reports 2, and any other scene 0.
        int source;
        if (scene == 3) {
            source = 1;
        } else if (scene == 4) {
            source = 2;
        } else {
            source = 0;
        }
        EventReporter.getInstance().reportEvent(129,
                new StartPageEvents.FromSourceEvent(2, "FA", source));
    }

    private void handleBubbleHotWord(@NonNull IntentInfo intentInfo, boolean isHotLaunch) {
        Logger.info(LOG_TAG, "handleSceneBubbleHotWord");
        // The detail info rebuilt from the link inherits the original open mode and deep-link
        // info. When none can be built, the original info is passed on unchanged.
        IntentInfo detailIntentInfo = IntentHandler.getDeeplinkDetailIntentInfo(intentInfo, true);
        if (detailIntentInfo != null) {
            detailIntentInfo.setTabOpenMode(intentInfo.getTabOpenMode());
            detailIntentInfo.setDeepLinkInfo(intentInfo.getDeepLinkInfo());
            mainViewModel.setIntentInfo(detailIntentInfo);
        } else {
            Logger.info(LOG_TAG, "handleSceneBubbleHotWord detailIntentInfo is null");
            mainViewModel.setIntentInfo(intentInfo);
        }

        // Unlike exitNonHomeAndSetIntent, the intent info is handed over here before the search
        // and more-sites pages are closed.
        if (isHotLaunch) {
            Logger.debug(LOG_TAG, "handleSceneBubbleHotWord Hot launch, try to exit non-home mode");
            if (SafeUnbox.unbox(mainViewModel.searchVisible.getValue())) {
                mainViewModel.backFromSearch();
            }
            if (SafeUnbox.unbox(mainViewModel.moreSitesVisible.getValue())) {
                mainViewModel.hideMoreSitesPage();
            }
        }
    }

    private void handleHarmonyFaIntent(@NonNull IntentInfo intentInfo) {
        if (TabOpenType.HARMONY_FA.equals(intentInfo.getTabOpenType())) {
            // For HARMONY_FA, parameters from the link become a fresh IntentInfo for their URL
            // that keeps the original open mode. The channel state is updated before it is handed
            // over.
            UrlParamsInfo urlParamsInfo = IntentHandler.getFaDetailIntentInfo(intentInfo);
            if (urlParamsInfo != null) {
                IntentInfo info = new IntentInfo(urlParamsInfo.getUrl());
                info.setUrlParamsInfo(urlParamsInfo);
                info.setTabOpenMode(intentInfo.getTabOpenMode());
                JumpToTabUtil.updateChannelState(info);
                mainViewModel.setIntentInfo(info);

                // The FA extra info is read from the original intentInfo, because the new info is
                // not given its deep-link info.
                reportFaExtInfo(intentInfo);
            } else {
                // Without parameters, an IntentInfo carrying only the open mode is still handed
                // over, and event 655 is reported.
                IntentInfo info = new IntentInfo();
                info.setTabOpenMode(intentInfo.getTabOpenMode());
                mainViewModel.setIntentInfo(info);
                EventReporter.getInstance().reportEvent(655,
                        new MetricsDataModel.OpenTypeData("1"));
            }
        } else {
            // Other open types use the generic deep-link detail. When it is null, nothing reaches
            // the view model.
            IntentInfo intent = IntentHandler.getDeeplinkDetailIntentInfo(intentInfo, true);
            if (intent != null) {
                intent.setTabOpenMode(intentInfo.getTabOpenMode());
                mainViewModel.setIntentInfo(intent);
            }
        }
    }

    private void exitNonHomeAndSetIntent(@NonNull IntentInfo intentInfo, boolean isHotLaunch) {
        // On a hot launch the search page and then the more-sites page are closed if visible,
        // before the intent info is handed over. A cold launch sets it directly.
        if (isHotLaunch) {
            Logger.debug(LOG_TAG, "Hot launch, try to exit non-home mode");
            if (SafeUnbox.unbox(mainViewModel.searchVisible.getValue())) {
                mainViewModel.backFromSearch();
            }
            if (SafeUnbox.unbox(mainViewModel.moreSitesVisible.getValue())) {
                mainViewModel.hideMoreSitesPage();
            }
        }
        mainViewModel.setIntentInfo(intentInfo);
    }

    private void checkExternalAppRefresh(@Nullable String externalAppId) {
        // If externalAppId is this app's own package name, the log line is written but auto
        // refresh is left as it was. Any other non-empty id turns it off, and a null or empty id
        // does nothing.
        if (!StringUtils.isEmpty(externalAppId)) {
            Logger.info(LOG_TAG, "launch from external, need not refresh");
            if (!context.getApplicationContext().getPackageName().equals(externalAppId)) {
                mainViewModel.setNewsFeedAutoRefresh(false);
            }
        }
    }

    /**
     * Called only from the constructor. APP_BOX, CCT, DEEPLINK_DEFAULT, HARMONY_FA, WEB_UI and
     * COMMON all lead to handleDeepLink, which chooses by scene code rather than by type.
     * Shortcut, widget search and scan types have no entry, so they reach
     * processShortcutOrSearchWidgetIntent through the fallback.
     */
    private void registerActions() {
        actionsByTabOpenType.put(
                TabOpenType.REUSE_URL_MATCHING_TAB_ELSE_NEW_TAB,
                DefaultIntentDelegate::onReuseUrlMatchingTab);
        actionsByTabOpenType.put(
                TabOpenType.BRING_TAB_TO_FRONT,
                this::onBringTabToFront);
        actionsByTabOpenType.put(
                TabOpenType.CLOBBER_CURRENT_TAB,
                this::onClobberCurrentTab);
        actionsByTabOpenType.put(
                TabOpenType.SHORTCUT_FROM_LAUNCHER,
                this::onShortcutFromLauncher);
        actionsByTabOpenType.put(
                TabOpenType.FAVORITES_WEBURL,
                this::onFavoritesWebUrl);
        actionsByTabOpenType.put(
                TabOpenType.PUSH_NORMAL_WEBPAGE_NEW_TAB,
                this::onPushNormalWebpageNewTab);
        actionsByTabOpenType.put(
                TabOpenType.PUSH_NEWSFEEDDETAIL_NEW_TAB,
                this::onPushNewsFeedDetailNewTab);
        actionsByTabOpenType.put(
                TabOpenType.FAVORITES_NEWSFEEDDETAIL,
                this::onFavoritesNewsFeedDetail);
        actionsByTabOpenType.put(
                TabOpenType.REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB,
                this::onReuseAppIdMatchingTab);
        actionsByTabOpenType.put(
                TabOpenType.EXTRA_SEARCH_TEXT,
                this::onExtraSearchText);
        actionsByTabOpenType.put(
                TabOpenType.OPEN_NEW_TAB,
                this::onOpenNewTab);
        actionsByTabOpenType.put(
                TabOpenType.OPEN_NEW_INCOGNITO_TAB,
                DefaultIntentDelegate::onOpenNewIncognitoTab);
        actionsByTabOpenType.put(
                TabOpenType.OPEN_BOOKMARKS_WITH_NEW_TABS,
                this::onOpenBookmarksWithNewTabs);
        actionsByTabOpenType.put(
                TabOpenType.OFFLINE_WEBPAGE_GO_HOME,
                this::onOfflineWebpageGoHome);
        actionsByTabOpenType.put(
                TabOpenType.FORCE_REUSE_TAB,
                this::onForceReuseTab);
        actionsByTabOpenType.put(
                TabOpenType.FORCE_REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB,
                this::onForceReuseAppIdTab);
        actionsByTabOpenType.put(
                TabOpenType.APP_BOX,
                this::onAppBox);
        actionsByTabOpenType.put(
                TabOpenType.CCT,
                this::onCct);
        actionsByTabOpenType.put(
                TabOpenType.DEEPLINK_DEFAULT,
                this::onDeepLinkDefault);
        actionsByTabOpenType.put(
                TabOpenType.SCAN_RESULT_URL,
                this::onScanResultUrl);
        actionsByTabOpenType.put(
                TabOpenType.HARMONY_FA,
                this::onHarmonyFa);
        actionsByTabOpenType.put(
                TabOpenType.DEFAULT_BROWSER_SETTING,
                this::onDefaultBrowserSetting);
        actionsByTabOpenType.put(
                TabOpenType.WEB_UI,
                this::onWebUi);
        actionsByTabOpenType.put(
                TabOpenType.COMMON,
                this::onCommon);
    }

    private boolean isUrlParamsValid(@Nullable UrlParamsInfo urlParamsInfo) {
        // Null-safe: a missing UrlParamsInfo counts as invalid.
        return urlParamsInfo != null && urlParamsInfo.isValid();
    }

    @Nullable
    private String toSceneId(@Nullable TabOpenType tabOpenType) {
        // Only three open types map to a scene id; every other value, null included, gives null.
        if (tabOpenType == TabOpenType.APP_BOX) {
            return "3";
        }
        if (tabOpenType == TabOpenType.HARMONY_FA) {
            return "6";
        }
        if (tabOpenType == TabOpenType.WEB_UI) {
            return "7";
        }
        return null;
    }

    private void onBringTabToFront(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "TabOpenType: BRING_TAB_TO_FRONT");
        mainViewModel.setIntentInfo(intentInfo);
    }

    private void onOpenNewTab(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "processUrlViewIntent, OPEN_NEW_TAB");
        mainViewModel.setIntentInfo(intentInfo);
    }

    private void onOpenBookmarksWithNewTabs(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "processUrlViewIntent, OPEN_BOOKMARKS_WITH_NEW_TABS");
        ArrayList<String> urlList = intentInfo.getExternalUrlList();
        ArrayList<Integer> favoriteIdList = intentInfo.getExternalUrlTypeList();
        // The source comes from the loading info when present; otherwise null is passed.
        String source = Optional.ofNullable(intentInfo.getLoadingInfo()).map(
                SearchRequest::getSource).orElse(null);
        mainViewModel.createBookmarkHistoryTabs(urlList, favoriteIdList, source);
    }

    private void onOfflineWebpageGoHome(IntentInfo intentInfo) {
        // The intent info is ignored; the view model goes home and refreshes the news feed.
        mainViewModel.goHomeAndRefreshNewsFeed();
    }

    private void onForceReuseTab(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "TabOpenType: FORCE_REUSE_TAB");
        mainViewModel.setIntentInfo(intentInfo);
    }

    private void onForceReuseAppIdTab(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "TabOpenType: FORCE_REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB");
        mainViewModel.setIntentInfo(intentInfo);
    }

    private void onAppBox(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "TabOpenType: APP_BOX");
        handleDeepLink(intentInfo);
    }

    private void onCct(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "TabOpenType: CCT");
        handleDeepLink(intentInfo);
    }

    private void onDeepLinkDefault(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "TabOpenType: DEEPLINK_DEFAULT");
        handleDeepLink(intentInfo);
    }

    private void onScanResultUrl(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "TabOpenType: SCAN_RESULT_URL");
        Tab currentTab = mainViewModel.getCurrentTab();
        // With a current tab, the tab is marked as allowed behavior before the URL is loaded into
        // it. Without one, the intent info is handed over.
        if (currentTab != null) {
            currentTab.setIsAllowedBehavior(true);
            mainViewModel.onLoadUrl(intentInfo.getRealUrl());
        } else {
            mainViewModel.setIntentInfo(intentInfo);
        }
    }

    private void onClobberCurrentTab(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "TabOpenType: CLOBBER_CURRENT_TAB");
        mainViewModel.setIntentInfo(intentInfo);
    }

    private void onHarmonyFa(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "TabOpenType: HARMONY_FA");
        handleDeepLink(intentInfo);
    }

    private void onDefaultBrowserSetting(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "TabOpenType: DEFAULT_BROWSER_SETTING");
        mainViewModel.setIntentInfo(intentInfo);
    }

    private void onWebUi(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "TabOpenType: WEB_UI");
        handleDeepLink(intentInfo);
    }

    private void onCommon(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "TabOpenType: COMMON");
        handleDeepLink(intentInfo);
    }

    private void onShortcutFromLauncher(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "TabOpenType: SHORTCUT_FROM_LAUNCHER");
        mainViewModel.setIntentInfo(intentInfo);
    }

    private void onFavoritesWebUrl(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "processUrlViewIntent, FAVORITES_WEBURL");
        boolean isCastScreen = CastScreenUtil.isCastScreen();
        // Casting is checked here and passed on, so loadUrlOrSetIntent can leave news-feed auto
        // refresh on while the screen is cast.
        loadUrlOrSetIntent(intentInfo, isCastScreen);
    }

    private void onPushNormalWebpageNewTab(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "processUrlViewIntent, PUSH_NORMAL_WEBPAGE_NEW_TAB");
        mainViewModel.setIntentInfo(intentInfo);
    }

    private void onPushNewsFeedDetailNewTab(IntentInfo intentInfo) {
        // Invalid or missing URL parameters drop the intent silently, with no log and no
        // view-model call.
        if (isUrlParamsValid(intentInfo.getUrlParamsInfo())) {
            JumpToTabUtil.updateChannelState(intentInfo);
            mainViewModel.setIntentInfo(intentInfo);
        }
    }

    private void onFavoritesNewsFeedDetail(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "processUrlViewIntent, FAVORITES_NEWSFEEDDETAIL");
        openIntentOrLoadUrl(intentInfo);
        // Auto refresh is turned off unconditionally, unlike the favorites web URL path, which
        // keeps it while casting.
        mainViewModel.setNewsFeedAutoRefresh(false);
    }

    private void loadUrlOrSetIntent(@NonNull IntentInfo intentInfo, boolean isCastScreen) {
        // Bookmark and history opens always go through setIntentInfo, even when a tab exists.
        // Other opens load into the current tab with the intent's loading info.
        if (mainViewModel.getCurrentTab() == null || StringUtils.equals(
                "EXTRA_OPEN_BOOKMARK_URL", intentInfo.getExtraOpenUrl())
                || StringUtils.equals("EXTRA_OPEN_HISTORY_URL", intentInfo.getExtraOpenUrl())) {
            mainViewModel.setIntentInfo(intentInfo);
        } else {
            mainViewModel.onLoadUrl(intentInfo.getRealUrl(), intentInfo.getLoadingInfo());
        }

        if (!isCastScreen) {
            mainViewModel.setNewsFeedAutoRefresh(false);
        }
    }

    private void openIntentOrLoadUrl(@NonNull IntentInfo intentInfo) {
        // Same choice as loadUrlOrSetIntent, without the bookmark and history extras or the auto
        // refresh change.
        if (mainViewModel.getCurrentTab() == null) {
            mainViewModel.setIntentInfo(intentInfo);
        } else {
            mainViewModel.onLoadUrl(intentInfo.getRealUrl(), intentInfo.getLoadingInfo());
        }
    }

    private void onReuseAppIdMatchingTab(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "processUrlViewIntent, REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB");
        mainViewModel.setIntentInfo(intentInfo);
    }

    private void onExtraSearchText(IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "processUrlViewIntent, EXTRA_SEARCH_TEXT");
        mainViewModel.setIntentInfo(intentInfo);
    }

    private void processShortcutOrSearchWidgetIntent(@NonNull IntentInfo intentInfo) {
        final TabOpenType tabOpenType = intentInfo.getTabOpenType();
        Logger.info(LOG_TAG, "processShortcutOrSearchWidgetIntent, tabOpenType is " + tabOpenType);
        // 1 when the widget search fell back to the search page for lack of a hotword
        int hotwordMissing = 0;
        String widgetSearchType;
        // Only SHORTCUT_DOWNLOAD and SHORTCUT_HISTORY fill and start this Intent.
        Intent intent = new Intent();
        final Hotword widgetHotWord = intentInfo.getHotword();
        // Checked before the switch because switching on a null enum throws NullPointerException.
        if (tabOpenType == null) {
            Logger.error(LOG_TAG, "processShortcutOrSearchWidgetIntent, tabOpenType == null");
            return;
        }
        switch (tabOpenType) {
            case SHORTCUT_SEARCH:
                Logger.info(LOG_TAG, "processShortcutOrSearchWidgetIntent, SHORTCUT_SEARCH");
                mainViewModel.handleExternalLaunchSearch(TabOpenType.SHORTCUT_SEARCH,
                        searchViewModel, null);
                StartTypeUtils.setStartType(MetricsDataModel.EStartType.SHORTCUT_SEARCH.startType);
                break;
            case WIDGET_SEARCH:
            case WIDGET_VOICE_SEARCH:
                Logger.info(LOG_TAG, "processShortcutOrSearchWidgetIntent, " + tabOpenType);
                mainViewModel.handleExternalLaunchSearch(tabOpenType, searchViewModel,
                        widgetHotWord);
                StartTypeUtils.setStartType(MetricsDataModel.EStartType.WIDGET.startType);
                break;
            case WIDGET_DO_SEARCH:
            case WIDGET_DO_SEARCH_FROM_BAR:
            case WIDGET_DO_SEARCH_FROM_BUBBLE_WORD:
                Logger.info(LOG_TAG, "processShortcutOrSearchWidgetIntent, " + tabOpenType);
                // A missing hotword falls back to the plain widget search page and sets
                // hotwordMissing to 1 for the report below.
                if (widgetHotWord == null) {
                    Logger.info(LOG_TAG, "processShortcutOrSearchWidgetIntent, widgetHotWord is empty!");
                    hotwordMissing = 1;
                    mainViewModel.handleExternalLaunchSearch(TabOpenType.WIDGET_SEARCH,
                            searchViewModel, null);
                } else {
                    // For example, WIDGET_DO_SEARCH_FROM_BUBBLE_WORD becomes
                    // widget_from_bubble_word_web_search_type. processWebSearchIntent turns that
                    // back into the same open type and leaves it out of history and keyword
                    // reports.
                    widgetSearchType = getWidgetSearchType(tabOpenType);
                    processWebSearchIntent(widgetHotWord.getHotwordContent(), widgetSearchType,
                            widgetHotWord, tabOpenType);

                    // The search view's hotwords are set only when the view model returns a
                    // PageApi.
                    Optional.ofNullable(mainViewModel.get(PageApi.class))
                            .ifPresent(pageApi -> setSearchViewHotwords(widgetHotWord, pageApi));
                }
                // The start type is set even when processWebSearchIntent returned early on empty
                // hotword content.
                StartTypeUtils.setStartType(MetricsDataModel.EStartType.WIDGET.startType);
                // Event 596 covers only the button variant and carries 0 or 1 from hotwordMissing.
                if (tabOpenType == TabOpenType.WIDGET_DO_SEARCH) {
                    EventReporter.getInstance().reportEvent(596,
                            new PopupStatsModels.TypeMetrics(hotwordMissing));
                }
                break;
            case MUTABLE_WIDGET_SEARCH:
                Logger.info(LOG_TAG, "processShortcutOrSearchWidgetIntent, MUTABLE_WIDGET_SEARCH");
                mainViewModel.handleExternalLaunchSearch(TabOpenType.MUTABLE_WIDGET_SEARCH,
                        searchViewModel, null);
                StartTypeUtils.setStartType(MetricsDataModel.EStartType.WIDGET.startType);
                break;
            case FA_WIDGET_SEARCH:
                Logger.info(LOG_TAG, "processShortcutOrSearchWidgetIntent, FA_WIDGET_SEARCH");
                mainViewModel.handleExternalLaunchSearch(TabOpenType.FA_WIDGET_SEARCH,
                        searchViewModel, null);
                StartTypeUtils.setStartType(MetricsDataModel.EStartType.WIDGET.startType);
                break;
            case WIDGET_SCAN:
                Logger.info(LOG_TAG, "processShortcutOrSearchWidgetIntent, WIDGET_SCAN");
                // The widget scan and the shortcut scan pass different scene ids, "2" here and "4"
                // below.
                mainViewModel.onScanBarCode("2");
                StartTypeUtils.setStartType(MetricsDataModel.EStartType.WIDGET.startType);
                break;
            case BACK_FROM_WIDGET_OR_SHORTCUT_SCAN:
                Logger.info(LOG_TAG, "processShortcutOrSearchWidgetIntent, BACK_FROM_WIDGET_OR_"
                        + "SHORTCUT_SCAN");
                mainViewModel.setIntentInfo(intentInfo);
                break;
            case WIDGET_HOT_LIST:
                Logger.info(LOG_TAG, "processShortcutOrSearchWidgetIntent, WIDGET_OPEN_HOT_LIST");
                mainViewModel.setIntentInfo(intentInfo);
                break;
            case WIDGET_HOT_SEARCH:
                Logger.info(LOG_TAG, "processShortcutOrSearchWidgetIntent, WIDGET_HOT_SEARCH");
                mainViewModel.setIntentInfo(intentInfo);
                break;
            case SHORTCUT_SCAN:
                Logger.info(LOG_TAG, "processShortcutOrSearchWidgetIntent, SHORTCUT_SCAN");
                mainViewModel.onScanBarCode("4");
                StartTypeUtils.setStartType(MetricsDataModel.EStartType.SHORTCUT_SCAN.startType);
                break;
            case SHORTCUT_DOWNLOAD:
                Logger.info(LOG_TAG, "processShortcutIntent, will start DownloadRecordsActivity");
                intent.setClass(AppContextHolder.getAppContext(), DownloadRecordsActivity.class);
                StartTypeUtils.setStartType(MetricsDataModel.EStartType.SHORTCUT_DOWNLOAD.startType);
                IntentUtils.safeStartActivity(context, intent);
                break;
            case SHORTCUT_HISTORY:
                Logger.info(LOG_TAG, "processShortcutIntent, will start BookmarkHistoryActivity");
                intent.setClass(AppContextHolder.getAppContext(), BookmarkHistoryActivity.class);
                IntentUtils.safeStartActivity(context, intent);
                StartTypeUtils.setStartType(MetricsDataModel.EStartType.SHORTCUT_BOOKMARK.startType);
                break;
            // Types not listed are only logged; nothing is handed to the view model.
            default:
                Logger.error(LOG_TAG, "Unknown TabOpenType: " + tabOpenType);
                break;
        }
    }

    private void setSearchViewHotwords(Hotword hotword, PageApi pageApi) {
        pageApi.setSearchViewHotwords(searchViewModel, hotword);
    }

    private void onUnknownTabOpenType(TabOpenType tabOpenType, IntentInfo intentInfo) {
        Logger.info(LOG_TAG, "Unknown TabOpenType: " + tabOpenType);
        // Receives every type without an entry in actionsByTabOpenType, plus null from
        // processUrlViewIntent. processShortcutOrSearchWidgetIntent then logs and returns for
        // null.
        processShortcutOrSearchWidgetIntent(intentInfo);
    }

    // Reports the search keyword of an opened url and records opens from bookmarks or history
    private void reportOpenedUrl(Intent intent, @Nullable String url) {
        String query = SearchPageIdentifier.extractKeyword(url);
        // A URL with no search keyword ends here, so neither the report nor the record below is
        // made.
        if (query == null || StringUtils.isEmpty(query)) {
            return;
        }
        String openUrl = IntentUtils.safeGetStringExtra(intent, "EXTRA_OPEN_URL");
        String searchType;
        // If EXTRA_OPEN_URL equals EXTRA_OPEN_BOOKMARK_URL or EXTRA_OPEN_HISTORY_URL, the report
        // uses searchType address; a missing or other extra reports common.
        if ("EXTRA_OPEN_BOOKMARK_URL".equals(openUrl)
                || "EXTRA_OPEN_HISTORY_URL".equals(openUrl)) {
            searchType = "address";
        } else {
            searchType = "common";
        }

        EventReporter.getInstance().reportEvent(493,
                new SearchReportKeys.SearchTypeMetrics(
                        query,
                        "ps",
                        searchType,
                        null));

        // The record needs a tab id, so without a current tab only the report above is sent.
        Tab currentTab = mainViewModel.getCurrentTab();
        if (currentTab == null) {
            return;
        }

        // This checks the separate EXTRA_OPEN_SOURCE extra, not the EXTRA_OPEN_URL extra used for
        // the search type above.
        String source = IntentUtils.safeGetStringExtra(intent, "EXTRA_OPEN_SOURCE");
        if (StringUtils.equals("EXTRA_OPEN_FROM_BOOKMARK", source)
                || StringUtils.equals("EXTRA_OPEN_FROM_HISTORY", source)) {
            SearchRecordReportManager.getInstance().putRecordData(url, currentTab.getId(), true);
        }
    }

    private void reportFaExtInfo(@NonNull final IntentInfo intentInfo) {
        // A missing deep-link info, extra info or parse result leaves the Optional empty, and
        // nothing is reported.
        Optional<FaExtInfo> ex = Optional.ofNullable(intentInfo.getDeepLinkInfo())
                .map(DeepLinkInfo::getExtInfo)
                .map(DefaultIntentDelegate::parseFaExtInfo);
        if (!ex.isPresent()) {
            return;
        }

        FaExtInfo faExtInfo = ex.get();

        // A dtype of "5" becomes 5. An unparseable dtype falls back to -1 and is sent as null, as
        // is a literal "-1".
        int parsedType = StringUtils.parseInt(faExtInfo.getDtype(), -1);
        Integer dType = parsedType != -1 ? Integer.valueOf(parsedType) : null;

        // Any missing step in the configuration chain gives null. Otherwise only the skeleton type
        // is wrapped in a fresh LpOpenStyle and sent as its JSON string.
        String skeletonType = Optional.ofNullable(faExtInfo.getLpPageConfiguration())
                .map(LpPageConfiguration::getLpConfigFS)
                .map(LpConfigFS::getLpOpenStyle)
                .map(LpOpenStyle::getSkeletonType)
                .map(LpOpenStyle::new)
                .map(DefaultIntentDelegate::toJsonString)
                .orElse(null);

        MetricsDataModel.NewsDocData data = new MetricsDataModel.NewsDocData(
                faExtInfo.getCpId(),
                faExtInfo.getDocId(),
                dType,
                faExtInfo.getUuid(),
                faExtInfo.getRealCpId(),
                faExtInfo.getOrigDocId(),
                String.valueOf(faExtInfo.getCpCooperationMode()),
                faExtInfo.getSource(),
                faExtInfo.getSourceId(),
                faExtInfo.getCategory(),
                faExtInfo.getTrafficTraceInfo(),
                faExtInfo.getDocExtInfo(),
                faExtInfo.getPageType(),
                skeletonType
        );
        EventReporter.getInstance()
                .reportEvent(10031, data);
    }

    private static FaExtInfo parseFaExtInfo(String faExtInfo) {
        // Parses the deep link's extra-info JSON into FaExtInfo for reportFaExtInfo.
        return GsonUtils.instance().fromJson(faExtInfo, FaExtInfo.class);
    }

    private static String toJsonString(LpOpenStyle lpOpenStyle) {
        // Serialises the reduced LpOpenStyle that carries only the skeleton type.
        return GsonUtils.instance().toJson(lpOpenStyle);
    }
}
