/*
 * Turns URL-bar, voice and hot-word input into page loads for the MainViewModel, and handles
 * clicks on hot-list items. Typed or voice text goes through doSearch. When there is no origin
 * type and the text is non-empty, the text is classified as URL or keyword, reported, and loaded
 * through loadUrlOrSearch. loadUrlOrSearch prepares the current (or a new) tab, hands the load to
 * WebPageListener, and then resets forward state on the UI thread. A hot word instead looks up the
 * search engine asynchronously; onHotWordSearchResult then runs on the UI thread and drops the
 * load if the page mode changed in the meantime. onItemClick reads pageMode, which changes only
 * after registerPageModeListener has been called.
 */
package com.huawei.browser.viewmodel.listener.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.DoSearchOriginType;
import com.huawei.browser.ExternalOpenH5DetailHelper;
import com.huawei.browser.HomePageDelegate;
import com.huawei.browser.PageModeManager;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.SearchWidgetPreference;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.SearchReportBuilder;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.ThirdZalneLixLinkUtil;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.browser.viewmodel.listener.WebPageListener;
import com.huawei.feedskit.NewsFeedView;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.hotlist.api.view.HotListItemClickListener;
import com.huawei.feedskit.hotlist.repository.ZalneLixLinkInfo;
import com.huawei.feedskit.hotlist.repository.HwZalneLixLinkInfo;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.Map;
import java.util.Optional;

/**
 * Default search listener implementation.
 *
 */
public final class SearchListenerImpl
        implements SearchListener, PageModeManager.PageModeChangeListener, HotListItemClickListener {
    private static final String TAG = "DefaultSearchListerImpl";

    /**
     * When this is null, loadUrlOrSearch logs an error and returns after preparing the tab, so no
     * page is loaded.
     */
    @Nullable
    private final WebPageListener webPageListener;

    private final MainViewModel viewModel;

    /**
     * Starts at 0 and is written only by onPageModeChange, with the oldPageMode value it receives.
     * onItemClick reads it to choose the home-page handling.
     */
    private int pageMode = 0;

    /**
     * Instantiates a new Default search lister impl.
     *
     * @param viewModel        the view model
     * @param webPageListener the web page actions delegate
     */
    public SearchListenerImpl(@NonNull MainViewModel viewModel, @Nullable WebPageListener webPageListener) {
        this.viewModel = viewModel;
        this.webPageListener = webPageListener;
    }

    @Override
    public void onLoadUrlWithInsideHotWord(@Nullable String insideHotWord,
            @Nullable DoSearchOriginType doSearchOriginType, boolean ignoreEmptyContent,
            @Nullable Action1<SearchHistory> saveHistoryAction, @Nullable Hotword hotword,
            boolean maybeSearchAgain, boolean clickBubble) {
        // The current URL-bar value is passed as urlOrKeyWord. Non-empty typed text without an
        // origin type therefore wins over the hot word in doSearch.
        doSearchFromText(insideHotWord, doSearchOriginType, ignoreEmptyContent, saveHistoryAction, hotword,
                viewModel.currentUrlOrKeyWord.getValue(), maybeSearchAgain, clickBubble);
    }

    @Override
    public void onSearchVoiceResult(@Nullable String voiceResult,
            Action1<SearchHistory> saveHistoryAction, SearchReportInfo searchEntryData, @Nullable String traceId) {
        // Voice text becomes urlOrKeyWord, with an empty hot word and no origin type. Non-empty
        // voice text takes the typed-text path. Otherwise doSearch returns at the blank hot-word
        // check, since ignoreEmptyContent is false here.
        doSearch("", null, false, saveHistoryAction, null, voiceResult,
            searchEntryData, traceId, true, false);
    }

    @Override
    public void onLoadUrl(@Nullable String url, @Nullable String title,
            @Nullable Action1<SearchHistory> saveHistoryAction, @Nullable String returnPath) {
        viewModel.loadUrl(url, title, saveHistoryAction, returnPath, null);
    }

    @Override
    public void onLoadUrlOrSearch(@Nullable String keyWord, @Nullable Action1<SearchHistory> saveHistoryAction,
            @Nullable Map<String, String> smartSearchParams, @NonNull String searchScenario,
            boolean maybeSearchAgain) {
        // User-entered loads are never flagged as initiative URL loads or inside-hot-word
        // searches.
        loadUrlOrSearch(keyWord, saveHistoryAction, smartSearchParams, false, false, searchScenario,
                maybeSearchAgain);
    }

    @Override
    public void onLoadUrlOrSearch(@Nullable String keyWord, @Nullable Action1<SearchHistory> saveHistoryAction,
            @NonNull String searchScenario, boolean maybeSearchAgain) {
        // Same as the overload above, with no smart-search parameters.
        onLoadUrlOrSearch(keyWord, saveHistoryAction, null, searchScenario, maybeSearchAgain);
    }

    @Override
    public void onUrlUpdate(@Nullable String url) {
        // A null URL is stored as an empty string. Any select-all state is cleared.
        viewModel.currentUrlOrKeyWord.setValue(UrlUtils.nullToEmpty(url));
        viewModel.urlBarSelectAll.setValue(Boolean.FALSE);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Places the cursor. Empty text puts it at 0. For a partial edit it goes to start + count;
        // for example, typing "x" at 1 in "abc" gives "axbc", start 1, count 1, so the cursor
        // lands at 2. When count equals the whole length, as in a paste that replaces all the
        // text, it goes to the end.
        String textString = String.valueOf(text);
        if (TextUtils.isEmpty(textString)) {
            viewModel.urlBarSelection.setValue(0);
        } else if (count != textString.length()) {
            viewModel.urlBarSelection.setValue(start + count);
        } else {
            viewModel.urlBarSelection.setValue(textString.length());
        }
    }

    private void doSearchFromText(@Nullable String insideHotWord,
            @Nullable DoSearchOriginType doSearchOriginType, boolean ignoreEmptyContent,
            @Nullable Action1<SearchHistory> saveHistoryAction, @Nullable Hotword hotword,
            String urlOrKeyWord, boolean maybeSearchAgain, boolean clickBubble) {
        doSearch(insideHotWord, doSearchOriginType, ignoreEmptyContent,
                saveHistoryAction, hotword, urlOrKeyWord, null, null,
                maybeSearchAgain, clickBubble);
    }

    private void doSearch(@Nullable String insideHotWord,
            @Nullable DoSearchOriginType doSearchOriginType, boolean ignoreEmptyContent,
            @Nullable Action1<SearchHistory> saveHistoryAction, @Nullable Hotword hotword,
            @Nullable String urlOrKeyWord, @Nullable SearchReportInfo searchEntryData,
            @Nullable String traceId, boolean maybeSearchAgain, boolean clickBubble) {
        // Only when the caller asked to ignore empty content and both texts are empty: hide the
        // keyboard and stop.
        if (ignoreEmptyContent && StringUtils.isEmpty(urlOrKeyWord) && StringUtils.isEmpty(insideHotWord)) {
            viewModel.hideKeyBoard();
            return;
        }
        boolean isTextEmpty = StringUtils.isEmpty(urlOrKeyWord, true);
        String searchOrigin = viewModel.searchOrigin;
        // Typed-text path: no origin type and the text is not empty under the first emptiness
        // check. The page id is refreshed before any report so that every report uses the new id.
        if (!hasSearchOriginType(doSearchOriginType) && !isTextEmpty) {
            viewModel.updatePageId();
            String reportIsUrlOrSearch;
            String searchScene;
            String tempUrl;
            boolean result;
            // URL input passes true as isInitiativeLoadingUrl with scene "0". The reported value
            // is the fixed-up URL after SearchPageIdentifier, while the load below still uses the
            // raw text.
            if (UrlUtils.isUrlType(urlOrKeyWord)) {
                EventReporter.getInstance().reportEvent(
                    270, new SearchReportKeys.PageOriginMetrics(viewModel.getPageId(), searchOrigin));
                tempUrl = urlOrKeyWord;
                result = true;
                reportIsUrlOrSearch = "address";
                searchScene = "0";
                tempUrl = SearchPageIdentifier.getInstance().identify(UrlUtils.fixupUrl(tempUrl)).getValue();
            } else {
                // Keyword input is reported as a click. The search scene comes from
                // ModuleReporter.resolveSearchOrigin, and isInitiativeLoadingUrl is false.
                viewModel.searchClickInputReport(urlOrKeyWord, true, searchEntryData, traceId);
                String reportOrigin = searchOrigin;
                tempUrl = urlOrKeyWord;
                searchScene = ModuleReporter.resolveSearchOrigin(searchEntryData, reportOrigin);
                result = false;
                reportIsUrlOrSearch = "input";
            }
            // Both branches set reportIsUrlOrSearch to a non-empty literal, so only an empty
            // tempUrl (for example, an empty identify result) skips this report.
            if (StringUtils.isNotEmpty(tempUrl) && StringUtils.isNotEmpty(reportIsUrlOrSearch)) {
                EventReporter.getInstance().reportEvent(
                    493,
                    new SearchReportKeys.SearchTypeMetrics(tempUrl, "ps", reportIsUrlOrSearch, null));
            }
            this.loadUrlOrSearchDefault(urlOrKeyWord, saveHistoryAction, result, false, searchScene,
                    maybeSearchAgain);
            return;
        }
        // The hot-word path needs a non-blank hot word.
        if (StringUtils.isEmpty(insideHotWord, true)) {
            return;
        }
        // Holds when the text counts as empty under the first check but not under the check with
        // the false flag. With no origin type, reaching this point already implies isTextEmpty, so
        // that case stops here.
        boolean biOpenHotword = isTextEmpty && !StringUtils.isEmpty(urlOrKeyWord, false);
        if (!hasSearchOriginType(doSearchOriginType) && biOpenHotword) {
            return;
        }
        viewModel.updatePageId();
        String searchOriginId = getSearchOriginId(doSearchOriginType, searchOrigin);
        // The page mode is captured before the async lookup so that onHotWordSearchResult can
        // compare it with the mode at completion. It falls back to 0 if there is no manager.
        int pageMode = Optional.of(viewModel)
                .map(MainViewModel::getPageModeManager)
                .map(PageModeManager::getCurrentPageMode)
                .orElse(0);

        // The engine lookup completes off the UI thread. Its result is moved to the UI thread
        // before any view-model work.
        SearchEngineManager
                .getHotWordEngineReportAsync(insideHotWord,
                        searchOriginId, viewModel.getSearchChannelId(searchOriginId))
                .thenAccept(result -> ThreadUtils.runOnUiThread(() -> onHotWordSearchResult(pageMode, result,
                                doSearchOriginType, searchOrigin, clickBubble, hotword, searchOriginId,
                                insideHotWord, saveHistoryAction, maybeSearchAgain)));
    }

    private void loadUrlOrSearch(@Nullable String keyWord, @Nullable Action1<SearchHistory> saveHistoryAction,
            @Nullable Map<String, String> smartSearchParams, boolean isInitiativeLoadingUrl,
            boolean isInsideHotWordSearch, @NonNull String searchScenario, boolean maybeSearchAgain) {
        if (Logger.isDebuggable()) {
            Logger.debug(TAG, "onLoadUrlOrSearch: " + keyWord);
        }
        // The tab is prepared (engine info, page id, allowed-behavior flag) before the listener
        // check and the detail-page check, so these updates happen even when no load follows.
        Tab tab = viewModel.getCurrentTabOrCreate();

        if (tab == null) {
            Logger.error(TAG, "onLoadUrlOrSearch tab is null!");
            return;
        }
        tab.updateEngineInfo();
        tab.updatePageId();
        tab.setIsAllowedBehavior(isInitiativeLoadingUrl);
        // The URL is taken before the load so that resetForwardState can compare the old URL with
        // the one the tab ends up on.
        String tabUrl = tab.getUrl();

        if (webPageListener == null) {
            Logger.error(TAG, "onLoadUrlOrSearch, webPageListener == null");
            return;
        }
        // Keywords that ExternalOpenH5DetailHelper claims open a detail page and bypass
        // WebPageListener. If such a keyword is null, nothing opens.
        if (ExternalOpenH5DetailHelper.shouldOpenInDetailPage(keyWord, null)) {
            if (keyWord == null) {
                return;
            }
            ExternalOpenH5DetailHelper.openDetailPage(keyWord, this);
            return;
        }

        // When the load promise completes, whatever its result, forward-navigation state is reset
        // on the UI thread.
        webPageListener.loadUrlOrSearch(viewModel, keyWord, saveHistoryAction, tab, smartSearchParams,
                isInsideHotWordSearch, searchScenario, maybeSearchAgain).thenAccept(
                result -> resetForwardStateOnUi(tab, tabUrl, result));
    }

    private void resetForwardState(Tab tab, String tabUrl) {
        // The page mode manager sees the tab's new URL first. Forward navigation is then disabled
        // based on the old URL and the new one.
        viewModel.getPageModeManager().onLoadUrlOrSearch(tab.getUrl());
        viewModel.disableCanForwardState(tabUrl, tab.getUrl());
    }

    private void loadUrlOrSearchDefault(@Nullable String keyWord, @Nullable Action1<SearchHistory> saveHistoryAction,
            boolean isInitiativeLoadingUrl, boolean isInsideHotWordSearch, @NonNull String searchScenario,
            boolean maybeSearchAgain) {
        loadUrlOrSearch(keyWord, saveHistoryAction, null, isInitiativeLoadingUrl, isInsideHotWordSearch,
                searchScenario, maybeSearchAgain);
    }

    /**
     * The promise result is ignored; only the tab and its pre-load URL matter.
     */
    private void resetForwardStateOnUi(Tab tab, String tabUrl, Promise.Result result) {
        ThreadUtils.runOnUiThread(() -> resetForwardState(tab, tabUrl));
    }

    @Nullable
    private String getSearchOriginCode(@Nullable DoSearchOriginType doSearchOriginType, @Nullable String searchOrigin) {
        if (!hasSearchOriginType(doSearchOriginType)) {
            return searchOrigin;
        }
        if (doSearchOriginType == DoSearchOriginType.DO_SEARCH_FROM_BAR) {
            return "15";
        }
        if (doSearchOriginType == DoSearchOriginType.DO_SEARCH_FROM_UNDERSIDE_HOTWORD) {
            return "16";
        }
        return "6";
    }

    @NonNull
    private String getSearchOriginId(@Nullable DoSearchOriginType doSearchOriginType, @Nullable String searchOrigin) {
        if (hasSearchOriginType(doSearchOriginType)) {
            if (doSearchOriginType == DoSearchOriginType.DO_SEARCH_FROM_BAR) {
                return "8";
            }
            if (doSearchOriginType == DoSearchOriginType.DO_SEARCH_FROM_UNDERSIDE_HOTWORD) {
                return "16";
            }
            return "6";
        }
        if ("6".equals(searchOrigin)) {
            return "20";
        }
        return "1";
    }

    /**
     * These static helpers each wrap a single call so that onItemClick can pass them to
     * Optional.ifPresent as method references or short lambdas.
     */
    private static void interceptInfoFlowReport(NewsFeedView feedView) {
        feedView.setIsInterceptInfoFlowReport(true);
    }

    private static void selectHomeChannel(String tabName, HomePageDelegate homePageDelegate) {
        homePageDelegate.changeCurrentTab(tabName);
    }

    private static void scrollToHotTopicAd(String itemId, NewsFeedView feedView) {
        feedView.scrollToAdFromHotTopic(itemId);
    }

    private static void setInfoFlowHomeMode(NewsFeedView feedView) {
        feedView.setInfoFlowMode(true, 8);
    }

    private static void openHotNewsFeedTab(Tab tab) {
        // Forward history is pruned before the load, so the hot news feed home becomes the tab's
        // newest entry.
        tab.pruneForwardHistory();
        tab.loadUrl("hwwebview://newtab/newsfeed/homepage?isHotNewsFeedHome=true");
    }

    private static void interceptInfoFlowReportForHome(NewsFeedView homePageView) {
        homePageView.setIsInterceptInfoFlowReport(true);
    }

    private static void selectHomeChannelTab(String tabName, HomePageDelegate homePageDelegate) {
        homePageDelegate.changeCurrentTab(tabName);
    }

    private static void scrollToHotTopicAdTab(String itemId, NewsFeedView homePageView) {
        homePageView.scrollToAdFromHotTopic(itemId);
    }

    private boolean hasSearchOriginType(@Nullable DoSearchOriginType doSearchOriginType) {
        return doSearchOriginType != null;
    }

    private void onHotWordSearchResult(int pageMode, Promise.Result<SearchEngineManager.SearchEngineInfo> result,
            DoSearchOriginType doSearchOriginType, String searchOrigin, boolean hotwordBubbleClick,
            Hotword hotword, String searchOriginId, String insideHotWord,
            Action1<SearchHistory> saveAction, boolean urlBarFocusChange) {
        int currentPageMode = Optional.of(viewModel)
                .map(MainViewModel::getPageModeManager)
                .map(PageModeManager::getCurrentPageMode)
                .orElse(0);
        // Drops the result if the page mode moved since the lookup began, so a late engine answer
        // cannot load into a different mode.
        if (currentPageMode != pageMode) {
            Logger.warn(TAG, "pageMode changed, stop loadUrl. oldPageMode: ");
            return;
        }
        // A null result, or a result holding null, gives no engineInfo. The engine reports and the
        // red-dot reset are then skipped, but the load below still runs.
        SearchEngineManager.SearchEngineInfo engineInfo = Optional.ofNullable(result)
                .map(Promise.Result::getResult)
                .orElse(null);
        // The last metric is the hot word's style for a bubble click that has a hot word, and
        // otherwise this 0.
        int clickTimes = 0;
        if (engineInfo != null) {
            String searchResult = viewModel.getSearchOmniboxDelegate() == null
                ? ""
                : viewModel.getSearchOmniboxDelegate().getQuickSearchResult();
            EventReporter.getInstance().reportEvent(206,
                    new SearchReportKeys.SearchResultMetrics(engineInfo.getEngineName(),
                        engineInfo.getEngineId(), viewModel.getPageId(),
                        searchResult, getSearchOriginCode(doSearchOriginType, searchOrigin),
                        hotwordBubbleClick && hotword != null
                        ? hotword.getStyle()
                        : clickTimes));
            ModuleReporter.reportSearchClick(SearchReportBuilder.createWithHotWord(
                    new SearchReportInfo(searchOriginId,
                            SearchReportInfo.isNormalScenario(searchOriginId)),
                    searchOrigin, insideHotWord, engineInfo, hotword,
                    hotwordBubbleClick));
            SearchWidgetPreference.getInstance().setRedDotShowTime(0L);
        }
        if (StringUtils.isNotEmpty(insideHotWord) && StringUtils.isNotEmpty("hotword")) {
            EventReporter.getInstance().reportEvent(
                493,
                new SearchReportKeys.SearchTypeMetrics(insideHotWord, "ps", "hotword", null));
        }
        // The searchOriginId is also used as the search scenario. The hot word counts as an
        // inside-hot-word search only when the id is "1", that is, no origin type and a
        // searchOrigin other than "6". The last argument is the caller's maybeSearchAgain value.
        loadUrlOrSearchDefault(insideHotWord, saveAction, false,
                TextUtils.equals(searchOriginId, "1"),
                searchOriginId, urlBarFocusChange);
    }

    /**
     * Registers this listener for page mode changes.
     *
     * @param pageModeManager page mode manager
     */
    public void registerPageModeListener(PageModeManager pageModeManager) {
        // Without this call, pageMode stays at its last value (0 initially) and onItemClick treats
        // clicks accordingly.
        pageModeManager.addPageModeListener(this);
    }

    @Override
    public void onItemClick(ZalneLixLinkInfo zalneLixLinkInfo,
            @NonNull HotListItemClickListener.ItemOpenTypeDelegate itemOpenTypeDelegate) {
        // Source 0 is handled here as a news feed detail page. Every other source goes to
        // ThirdZalneLixLinkUtil.
        if (zalneLixLinkInfo.getSource() == 0) {
            // Source 0 items get a detail URL built from the item's id, origin URL and the
            // hot-info origin type. The item's channel is reused as the home tab to select.
            HwZalneLixLinkInfo hwZalneLixLinkInfo = zalneLixLinkInfo.getHwZalneLixLinkInfo();
            String currentTitle = hwZalneLixLinkInfo.getChannel();
            NewsFeedInfo newsFeedInfo = new NewsFeedInfo("");
            // For detail page, only Uuid, fromType and orgUrl is needed.
            newsFeedInfo.setUuid(hwZalneLixLinkInfo.getId());
            newsFeedInfo.setFromType(FromType.FROM_HOT_INFO);
            newsFeedInfo.setOrgUrl(hwZalneLixLinkInfo.getOrgUrl());
            String url = UrlUtils.getFakeNewsFeedDetailUrl(newsFeedInfo);
            // Uses the pageMode field, not a fresh query of the page mode manager.
            boolean isFromHomePage = PageModeManager.isHomePageMode(pageMode);
            boolean isNewsFeedInHomePage = SafeUnbox.unbox(viewModel.isNewsFeedInHomePage.getValue());
            Logger.info(TAG, "onHotClick: isFromHomePage = ["
                    + isFromHomePage + "], isNewsFeedInHomePage = [" + isNewsFeedInHomePage + "]");
            Optional<NewsFeedView> optional = viewModel.getHomePageDelegate()
                    .map(HomePageDelegate::getNewsFeedView);
            NewsFeedView homePageView = optional.orElse(null);
            // In home mode with the feed off the home page, the report is intercepted, the home
            // tab switches to the item's channel, the URL loads, and the view scrolls to the item.
            // If the feed is already on the home page, only the load and the info-flow mode change
            // happen.
            if (isFromHomePage) {
                if (!isNewsFeedInHomePage) {
                    Optional.ofNullable(homePageView).ifPresent(SearchListenerImpl::interceptInfoFlowReport);
                    viewModel.getHomePageDelegate()
                            .ifPresent(homePageDelegate -> selectHomeChannel(currentTitle, homePageDelegate));
                    viewModel.onLoadUrl(url);
                    Optional.ofNullable(homePageView)
                            .ifPresent(feedView -> scrollToHotTopicAd(currentTitle, feedView));
                } else {
                    viewModel.onLoadUrl(url);
                    Optional.ofNullable(homePageView).ifPresent(SearchListenerImpl::setInfoFlowHomeMode);
                }
            } else {
                // Outside home mode, the current tab is first reset to the hot news feed home. The
                // same intercept, channel, load and scroll steps then follow.
                Optional.ofNullable(viewModel.getCurrentTab()).ifPresent(SearchListenerImpl::openHotNewsFeedTab);
                Optional.ofNullable(homePageView)
                        .ifPresent(SearchListenerImpl::interceptInfoFlowReportForHome);
                viewModel.getHomePageDelegate()
                        .ifPresent(homePageDelegate -> selectHomeChannelTab(currentTitle, homePageDelegate));
                viewModel.onLoadUrl(url);
                Optional.ofNullable(homePageView)
                        .ifPresent(feedView -> scrollToHotTopicAdTab(currentTitle, feedView));
            }
            // Open type 0 is set here only for source 0; other sources pass 0 to
            // ThirdZalneLixLinkUtil, which receives the delegate.
            itemOpenTypeDelegate.setItemOpenType(0);
        } else {
            ThirdZalneLixLinkUtil.openZalneLix(zalneLixLinkInfo.getThirdZalneLixInfo(), viewModel,
                    itemOpenTypeDelegate, 0);
        }
    }

    @Override
    public void onPageModeChange(int oldPageMode, int newPageMode) {
        this.pageMode = oldPageMode;
    }
}
