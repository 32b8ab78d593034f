/*
 * Opens a hot-list item from its third-party link info by trying targets in a fixed order. It
 * tries a native app through the redirect manager, then a fast app URL, then a web page URL, and
 * finally a search for the item's title. Each successful path records a numeric open type on the
 * delegate: 3, 2, 1 or 4 in that order. The search path resolves a URL asynchronously, from the
 * cloud or a default engine, and opens it on the UI thread. In parallel it queries engine
 * diversion info for the click report. Two switch tables turn the scenario number into a channel
 * code and an event type.
 */
package com.huawei.browser.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.omnibox.UrlChannelHelper;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.SearchReportBuilder;
import com.huawei.browser.report.model.SearchDiversionResult;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchEngineType;
import com.huawei.browser.search.appsearch.utils.FastViewUrlUtils;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.common.listeners.FastViewListener;
import com.huawei.feedskit.hotlist.api.view.HotListItemClickListener.ItemOpenTypeDelegate;
import com.huawei.feedskit.hotlist.repository.ZalneLix;
import com.huawei.feedskit.hotlist.repository.ThirdZalneLixInfo;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import redirect.DirectSearchRedirectManager;
import searchscene.SearchSceneHelper;

import java.util.List;
import java.util.Optional;

public class ThirdZalneLixLinkUtil {
    private static final String TAG = "ThirdZalneLixLinkUtil";

    /**
     * Joins the event-type prefix and the tab's URL policy, as in "17_" plus the policy.
     */
    public static final String SEPARATOR = "_";

    /**
     * Get Third Hot Event Info.
     *
     * @param zalneLix ZalneLix
     * @return ThirdZalneLixInfo
     */
    @Nullable
    public static ThirdZalneLixInfo getThirdZalneLixInfo(@Nullable ZalneLix zalneLix) {
        // Null when the item or its link info is missing.
        if (zalneLix == null || zalneLix.getZalneLixLinkInfo() == null) {
            return null;
        }
        return zalneLix.getZalneLixLinkInfo().getThirdZalneLixInfo();
    }

    @Nullable
    public static ThirdZalneLixInfo parseThirdZalneLixInfo(String thirdZalneLixInfo) {
        // Null input returns null without parsing.
        if (thirdZalneLixInfo == null) {
            return null;
        }
        // The JSON is parsed as a whole ZalneLix; only its link info is returned.
        ZalneLix zalneLix = GsonUtils.instance().fromJson(
                thirdZalneLixInfo, ZalneLix.class);
        // Reuses the null-tolerant accessor, so JSON without link info also gives null.
        return getThirdZalneLixInfo(zalneLix);
    }

    public static void openZalneLix(
            @Nullable ThirdZalneLixInfo thirdZalneLixInfo,
            @NonNull MainViewModel viewModel,
            @NonNull ItemOpenTypeDelegate delegate,
            int scenario) {
        if (thirdZalneLixInfo == null) {
            Logger.errorLog(TAG, "jump info is null, return");
            return;
        }
        // Tries the app URL first. True means an activity was launched, so the open type is set
        // and the chain stops.
        if (DirectSearchRedirectManager.getInstance().startActivityByUrlIfAvailable(
                thirdZalneLixInfo.getAppUrl(), viewModel.uiChangeViewModel)) {
            Logger.infoLog(TAG, "jump to native app success");
            delegate.setItemOpenType(3);
        } else {
            openFastApp(thirdZalneLixInfo, viewModel, delegate, scenario);
        }
    }

    private static void openFastApp(
            @NonNull ThirdZalneLixInfo info,
            @NonNull MainViewModel viewModel,
            @NonNull ItemOpenTypeDelegate delegate,
            int scenario) {
        Context context = AppContextHolder.getAppContext();
        // A null context stops the chain without trying the web page or search.
        if (context == null) {
            Logger.errorLog(TAG, "context is null!");
            return;
        }

        final String fastAppUrl = info.getFastAppUrl();
        // A URL that is not a fast-view URL skips straight to the web page step.
        if (!FastViewUtil.isFastViewUrl(fastAppUrl)) {
            openWebPage(info, viewModel, delegate, scenario);
            return;
        }
        // Launches the URL with browser mode appended and keeps the original URL alongside it in
        // FastAppInfo.
        String appendUrl = FastViewUrlUtils.appendBrowserMode(fastAppUrl);
        FastViewUtil.startFastViewWithCheck(
                context,
                new FastAppInfo(appendUrl, fastAppUrl, FastAppInfo.SceneType.COLOMBO_HOT_LIST),
                new FastViewListener() {
                    @Override
                    public void onFastViewStartSuccess(
                            int showMode,
                            int errorCode,
                            @Nullable FastAppInfo fastAppInfo) {
                        Logger.infoLog(TAG, "jump to fast app success");
                        delegate.setItemOpenType(2);
                    }

                    @Override
                    public void onFastViewStartFailed(
                            int showMode,
                            int errorCode,
                            @Nullable FastAppInfo fastAppInfo) {
                        // Only launch errors fall back to the web page. Other failure codes are
                        // logged, and no open type is set.
                        if (FastViewUtil.isLaunchErrorCode(errorCode)) {
                            openWebPage(info, viewModel, delegate, scenario);
                        } else {
                            Logger.infoLog(TAG, "jump to fast app success, but "
                                    + "lunch error, error code:" + errorCode);
                        }
                    }
                });
    }

    public static void openWebPage(
            @NonNull ThirdZalneLixInfo info,
            @NonNull MainViewModel viewModel,
            @NonNull ItemOpenTypeDelegate delegate,
            int scenario) {
        String webPageUrl = info.getUrl();
        // An empty URL moves on to the title search instead of loading.
        if (StringUtils.isEmpty(webPageUrl)) {
            Logger.errorLog(TAG, "webPageUrl is empty");
            openWithSearchEngine(info, viewModel, delegate, scenario);
            return;
        }

        // open web page
        viewModel.loadUrl(webPageUrl, null, null, null, null);
        Logger.infoLog(TAG, "jump to webPage success");
        delegate.setItemOpenType(1);
    }

    private static void openWithSearchEngine(
            @NonNull ThirdZalneLixInfo info,
            @NonNull MainViewModel viewModel,
            @NonNull ItemOpenTypeDelegate delegate,
            int scenario) {
        String keyword = info.getTitle();
        // An empty title ends the chain with nothing opened and no open type set.
        if (StringUtils.isEmpty(keyword)) {
            Logger.infoLog(TAG, "openWithSearchEngine, title is empty");
            return;
        }

        // get search engine from cloud and open
        String channelId = viewModel.getSearchChannelId(getSearchChannelCode(scenario));
        Tab tab = viewModel.getCurrentTab();
        String currentUrl = (tab == null) ? "" : tab.getUrl();
        // The search URL request and what follows it run asynchronously, and this method returns
        // at once.
        ChainedPromise.of(requestSearchEngineUrl(keyword, scenario, channelId))
                .subscribe(promiseResult -> handleSearchRequestResult(
                        viewModel,
                        keyword,
                        scenario,
                        delegate,
                        channelId,
                        currentUrl,
                        info,
                        promiseResult));
    }

    @NonNull
    private static Promise<String> requestSearchEngineUrl(
            String keyword, int scenario, @Nullable String externalChannelId) {
        Logger.infoLog(TAG, "getSearchEngine");
        // Asks the cloud for a search URL, then falls back to a default engine in
        // handleSearchEngineResult.
        return ChainedPromise.of(
                SearchEngineManager.getCloudSearchUrlAsync(
                        keyword, getSearchChannelCode(scenario), externalChannelId))
                .thenCompose(diversionResult -> handleSearchEngineResult(keyword, diversionResult));
    }

    private static Promise handleSearchEngineResult(String searchText, Promise.Result promiseResult) {
        // A null Result and a null value both become a null URL.
        String searchUrl = (String) Optional.ofNullable(promiseResult)
                .map(Promise.Result::getResult).orElse(null);
        // A non-empty cloud URL is used as is.
        if (!StringUtils.isEmpty(searchUrl)) {
            return Promise.success(searchUrl);
        }

        // can not get search url from cloud, use default engine
        SearchEngine engine = findDefaultSearchEngine();
        // Without a usable default engine the promise fails.
        if (engine == null) {
            Logger.errorLog(TAG, "default engine is null");
            return Promise.fail();
        }
        // build the search url
        return Promise.success(
                SearchEngineManager.buildEngineSearchUrl(null, engine, searchText));
    }

    private static void handleSearchRequestResult(
            MainViewModel viewModel,
            String keyword,
            int scenario,
            ItemOpenTypeDelegate delegate,
            String externalChannelId,
            String currentUrl,
            ThirdZalneLixInfo info,
            Promise.Result promiseResult) {
        // Opening is posted to the UI thread. The report query below starts right away and does
        // not wait for the page to open.
        ThreadUtils.runOnUiThread(
                () -> openWithSearchEngine(promiseResult, viewModel, keyword, scenario, delegate));

        // report
        requestDiversionResult(keyword, scenario, externalChannelId)
                .thenAccept(searchEngineInfo ->
                        reportSearchResult(
                                viewModel,
                                scenario,
                                currentUrl,
                                keyword,
                                info,
                                searchEngineInfo));
    }

    private static void openWithSearchEngine(
            Promise.Result promiseResult,
            MainViewModel viewModel,
            String keyWord,
            int scenario,
            ItemOpenTypeDelegate delegate) {
        String searchUrl = (String) Optional.ofNullable(promiseResult)
                .map(Promise.Result::getResult).orElse(null);
        // No URL, for example when both the cloud and the default engine failed, opens nothing and
        // sets no open type.
        if (StringUtils.isEmpty(searchUrl)) {
            Logger.infoLog(TAG, "openWithSearchEngine, not found search engine");
            return;
        }

        // jump to search engine from cloud
        String cloudSearchUrl = SearchSceneHelper.rewriteSoSearchUrl(
                viewModel.getCurrentUrl(), keyWord, searchUrl, false);
        viewModel.getSearchLister().onLoadUrlOrSearch(
                cloudSearchUrl, null, getSearchChannelCode(scenario), false);

        Logger.infoLog(TAG, "jump to search engine success ");
        delegate.setItemOpenType(4);
    }

    /**
     * Null is never usable.
     */
    private static boolean isSearchEngineUsable(SearchEngine searchEngine) {
        if (searchEngine == null) {
            return false;
        }

        // The push-allowed flag picks which of the two SearchEngineManager address checks an
        // engine has to pass.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return SearchEngineManager.isBaiduUrl(searchEngine.getAddr());
        } else {
            return SearchEngineManager.isGoogleUrl(searchEngine.getAddr());
        }
    }

    private static void reportSearchResult(
            MainViewModel viewModel,
            int scenario,
            String currentUrl,
            String keyword,
            ThirdZalneLixInfo info,
            Promise.Result promiseResult) {
        // A null Result or null info skips the report entirely.
        if (promiseResult == null) {
            return;
        }
        SearchEngineManager.SearchEngineInfo searchEngineInfo = (SearchEngineManager.SearchEngineInfo)
                promiseResult.getResult();
        if (searchEngineInfo != null) {
            // Event type uses the URL captured before the search request.
            String eventType = getEventType(viewModel, scenario, currentUrl);
            ModuleReporter.reportSearchClick(
                    SearchReportBuilder.createWithZalneLix(
                            new SearchReportInfo(
                                    eventType,
                                    SearchReportInfo.isEntryEvent(eventType)),
                            viewModel.searchOrigin,
                            keyword,
                            searchEngineInfo,
                            info));
        }
    }

    @NonNull
    private static Promise<SearchEngineManager.SearchEngineInfo> requestDiversionResult(
            String searchText, int scenario, @Nullable String externalChannelId) {
        String serverChanelCode = getSearchChannelCode(scenario);

        // Queries the engine report data, then fills gaps with the default engine in
        // handleDiversionResult.
        return ChainedPromise.of(
                SearchEngineManager.queryEngineReport(searchText, serverChanelCode, externalChannelId))
                .thenCompose(ThirdZalneLixLinkUtil::handleDiversionResult);
    }

    private static Promise handleDiversionResult(Promise.Result promiseResult) {
        SearchEngineManager.SearchEngineInfo searchEngineInfo =
                (SearchEngineManager.SearchEngineInfo) Optional.ofNullable(promiseResult)
                        .map(Promise.Result::getResult)
                        .orElse(null);

        // Info whose diversion result has a search URL passes through unchanged.
        if (searchEngineInfo != null) {
            // A null getDiversionResult() counts as having no search URL.
            boolean hasSearchUrl = Optional.ofNullable(searchEngineInfo.getDiversionResult())
                    .map(SearchDiversionResult::hasSearchUrl)
                    .orElse(Boolean.FALSE);
            if (hasSearchUrl) {
                return Promise.success(searchEngineInfo);
            }
        }

        // Otherwise the default engine supplies the id, name and channel ID. An existing diversion
        // result is kept even without a search URL.
        SearchEngine engine = findDefaultSearchEngine();
        if (engine != null) {
            // With no info or no diversion result, a no-diversion result is created so the report
            // can still name the default engine.
            final SearchDiversionResult diversionResult =
                    searchEngineInfo == null || searchEngineInfo.getDiversionResult() == null
                    ? SearchDiversionResult.createNoDiversion("99")
                    : searchEngineInfo.getDiversionResult();
            return Promise.success(
                    new SearchEngineManager.SearchEngineInfo(
                            engine.getId(),
                            engine.getName(),
                            UrlChannelHelper.getChannelIdFromEngine(engine),
                            diversionResult));
        }

        // No info with a search URL and no default engine fails the promise.
        return Promise.fail();
    }

    private static @Nullable
    SearchEngine findDefaultSearchEngine() {
        // Cooperative engines from the server are searched first.
        List<SearchEngine> serverSearchEngines =
                SearchEngineManager.getServerSearchEngines(SearchEngineType.COOPERATIVE_SEARCH_ENGINE);
        // An empty server list falls back to the local engine list.
        if (ListUtil.isEmpty(serverSearchEngines)) {
            Logger.infoLog(TAG, "No server search engines");
            return findSearchEngine(com.huawei.browser.SearchEngineManager.getSearchEngines());
        }

        SearchEngine engine = findSearchEngine(serverSearchEngines);
        if (engine != null) {
            return engine;
        }

        // Also falls back when the server list has entries but none pass isSearchEngineUsable.
        Logger.infoLog(TAG, "Not found server search engine");
        return findSearchEngine(com.huawei.browser.SearchEngineManager.getSearchEngines());
    }

    private static @Nullable
    SearchEngine findSearchEngine(@Nullable List<SearchEngine> engines) {
        Logger.infoLog(TAG, "findSearchEngine");
        if (engines == null || ListUtil.isEmpty(engines)) {
            Logger.infoLog(TAG, "No search engines");
            return null;
        }
        // Returns the first usable engine in list order, or null.
        return engines.stream().filter(ThirdZalneLixLinkUtil::isSearchEngineUsable)
                .findFirst().orElse(null);
    }

    @NonNull
    private static String getSearchChannelCode(int scenario) {
        // For example, scenario 3 gives "11" and scenario 8 gives "17". Any unlisted scenario
        // gives "".
        switch (scenario) {
            case 0:
                return "9";
            case 1:
                return "10";
            case 2:
                return "19";
            case 3:
                return "11";
            case 4:
                return "12";
            case 5:
                return "14";
            case 6:
                return "13";
            case 7:
                return "15";
            case 8:
                return "17";
            default:
                return "";
        }
    }

    @NonNull
    private static String getEventType(
            @NonNull MainViewModel viewModel,
            int scenario,
            @Nullable String currentUrl) {
        // Same codes as getSearchChannelCode for 0 to 7. Scenario 8 adds the URL policy, for
        // example "17_" plus the policy, or "17_0" when there is no tab.
        switch (scenario) {
            case 0:
                return "9";
            case 1:
                return "10";
            case 2:
                return "19";
            case 3:
                return "11";
            case 4:
                return "12";
            case 5:
                return "14";
            case 6:
                return "13";
            case 7:
                return "15";
            case 8:
                return getNormalWebpageEventType(
                        viewModel,
                        "17",
                        currentUrl);
            default:
                return "";
        }
    }

    @NonNull
    private static String getNormalWebpageEventType(
            @NonNull MainViewModel viewModel, String prefix, @Nullable String currentUrl) {
        Tab tab = viewModel.getCurrentTab();
        if (tab == null) {
            Logger.infoLog(TAG, "getNormalWebpageEventType, tab is null");
            return prefix + "_0";
        }
        // The policy comes from the current tab, applied to the URL captured at click time.
        return prefix + SEPARATOR + tab.getUrlPolicy(currentUrl);
    }
}
