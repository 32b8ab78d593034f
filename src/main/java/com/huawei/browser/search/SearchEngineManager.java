package com.huawei.browser.search;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import app.search.report.SearchUrlUtils;
import searchscene.SearchSceneHelper;
import com.huawei.browser.agd.utils.AgReportUtils;
import com.huawei.browser.cache.HomePageCache;
import com.huawei.browser.cache.SearchEngineDivisionCache;
import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.configserver.model.Search;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.omnibox.UrlChannelHelper;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.model.SearchDiversionResult;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.hwsearch.HwSearchUrlChannelHelper;
import com.huawei.browser.services.glide.GlideHelper;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.browser.utils.UserAgentManager;
import com.huawei.browser.utils.UserAgentUtil;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Resolves the search engines and builds the search urls, using a cloud search url first
 * and falling back to the user's or the default search engine.
 */
public class SearchEngineManager {
    private static final String TAG = "SearchEngineManager";

    private static final String GOOGLE_HOST_PART = "google.";

    private static final String BAIDU_HOST_PART = "baidu.";

    private static final String TOUTIAO_HOST_PART = "toutiao.";

    private static final String SOGOU_HOST_PART = "sogou.";

    private static final String SM_HOST_PART = "sm.";

    private static final String SO_HOST_PART = "so.";

    private static final String UNKNOWN_COUNTRY = "unknown";

    private static final String COUNTRY_PLACEHOLDER = "country";

    public static final String BAIDU_NAME="baidu";

    // Search keywords longer than this are truncated
    private static final int MAX_KEYWORD_LENGTH = 256;

    /**
     * This class has only static members and is never instantiated.
     */
    private SearchEngineManager() {}

    /**
     * Get the search url, using the cloud search url if there is one, else the user engine.
     *
     * @param keyword the keyword
     * @param searchScenarioType the search scenario
     * @param paramMap the map for smart search
     * @param channelId the channel id
     * @return the search url promise.
     */
    @NonNull
    public static Promise<String> getUserEngineSearchUrlAsync(@Nullable String keyword,
            @NonNull String searchScenarioType, @Nullable Map<String, String> paramMap,
            @Nullable String channelId) {
        // The next step reads the cloud result's value. An empty value makes the user's engine
        // build the url instead.
        return ChainedPromise.of(getCloudSearchUrlAsync(keyword, searchScenarioType, channelId))
                .thenCompose(result -> getUserEngineSearchUrl(paramMap, keyword, searchScenarioType, result));
    }

    /**
     * Replace the existing query parameter value if it does exist, regardless of position.
     * Otherwise, insert one at the end with the given value.
     *
     * @param uri    {@link android.net.Uri Uri}to replace the parameter in
     * @param name  the parameter name to search for and replace
     * @param value the value to use
     * @return the Uri with the parameter replaced or inserted
     */
    private static Uri replaceQueryParameter(Uri uri, String name, String value) {
        // Every query parameter is rebuilt in the order the key set gives. Each key is added once,
        // so a repeated key keeps a single value. For example, "?q=a&client=x" with client set to
        // "ms-1" becomes "?q=a&client=ms-1", and "?q=a" becomes "?q=a&client=ms-1".
        Set<String> keys = UriUtils.getQueryParameterNames(uri);
        Uri.Builder builder = uri.buildUpon().clearQuery();

        boolean replacedValue = false;
        for (String key : keys) {
            if (key.equals(name)) {
                builder.appendQueryParameter(key, value);
                replacedValue = true;
                Logger.d(TAG, "replace query parameter with " + value);
            } else {
                builder.appendQueryParameter(key, UriUtils.getQueryParameter(uri, key));
            }
        }

        if (!replacedValue) {
            builder.appendQueryParameter(name, value);
            Logger.d(TAG, "insert query parameter " + value);
        }

        return builder.build();
    }

    /**
     * Determine whether the url is a Baidu search engine.
     *
     * @param url the url for determine
     * @return true if url's host include 'baidu.', else false
     */
    public static boolean isBaiduUrl(@Nullable String url) {
        return isHostMatch(url, BAIDU_HOST_PART);
    }

    /**
     * Determine whether the url is a Google search engine.
     *
     * @param url the url for determine
     * @return true if url's host include 'google.', else false
     */
    public static boolean isGoogleUrl(@Nullable String url) {
        return isHostMatch(url, GOOGLE_HOST_PART);
    }

    /**
     * Determine whether the url is a so.com search engine.
     *
     * @param url the url for determine
     * @return true if url's host include "so.", else false
     */
    public static boolean isSoUrl(@Nullable String url) {
        return isHostMatch(url, SO_HOST_PART);
    }

    /**
     * Determine whether the url is a Sm search engine.
     *
     * @param url the url for determine
     * @return true if url's host include 'sm.', else false
     */
    public static boolean isSmUrl(@Nullable String url) {
        return isHostMatch(url, SM_HOST_PART);
    }

    /**
     * Determine whether the url is a Sogou search engine.
     *
     * @param url the url for determine
     * @return true if url's host include 'sogou.', else false
     */
    public static boolean isSogouUrl(@Nullable String url) {
        return isHostMatch(url, SOGOU_HOST_PART);
    }

    /**
     * Determine whether the url is a Toutiao search engine.
     *
     * @param url the url for determine
     * @return true if url's host include 'toutiao.', else false
     */
    public static boolean isToutiaoUrl(@Nullable String url) {
        return isHostMatch(url, TOUTIAO_HOST_PART);
    }

    private static boolean isHostMatch(@Nullable String url, @NonNull String matchKey) {
        String host = UriUtil.getHostByURI(url);
        return !TextUtils.isEmpty(host) && host.contains(matchKey);
    }

    /**
     * Determine whether default engine is baidu
     *
     * @return return true if default engine is baidu, or return false.
     */
    public static boolean isDefaultEngineBaidu() {
        SearchEngine searchEngine = SearchEngineManager.getCurrentSearchEngine();
        return searchEngine != null && SearchEngineManager.isBaiduUrl(searchEngine.getAddr());
    }

    /**
     * is DefaultEngine google
     *
     * @return true if the DefaultEngine is from google
     */
    public static boolean isDefaultEngineGoogle() {
        SearchEngine searchEngine = getCurrentSearchEngine();
        return searchEngine != null && SearchEngineManager.isGoogleUrl(searchEngine.getAddr());
    }

    /**
     * Fix up search url, include hot word search scene.
     *
     * @param tabEngineInfo            the search engine info of the tab
     * @param searchCmd                the query str or url str
     * @param isInsideHotWordSearch    is inside hot word search
     * @param smartSearchParams        the smart search params
     * @param getCloudSearchUrlPromise the promise of get cloud search url
     * @return result promise complete with success and result with fixup url
     */
    private static Promise fixUpSearchUrl(EngineInfo tabEngineInfo, String searchCmd,
            boolean isInsideHotWordSearch, Map smartSearchParams,
            Promise.Result getCloudSearchUrlPromise) {
        // Steps run in a fixed order: cloud url, current engine check, hot word url, then the tab
        // engine or the current engine. Each successful path resets the tab's
        // user-set-engine-changed flag, and failures leave it as it was.
        String cloudSearchUrl = (String) Optional.ofNullable(getCloudSearchUrlPromise)
                .map(Promise.Result::getResult).orElse(null);
        if (!TextUtils.isEmpty(cloudSearchUrl)) {
            Logger.i(TAG, "get query cloud search url");
            tabEngineInfo.setUserSetEngineChanged(false);
            return Promise.success(cloudSearchUrl);
        }
        SearchEngine searchEngine = getCurrentSearchEngine();
        // Without a current engine the search fails here, even if the tab has its own engine
        // address.
        if (searchEngine == null) {
            Logger.e(TAG, "fixUpSearchUrl : search engine is null!");
            return Promise.fail();
        }
        String searchEngineUrl = SearchUrlUtils.getValidEngineUrl(searchEngine);
        // Only http and https engine urls are used. Anything else fails the search.
        if (!URLUtil.isHttpsUrl(searchEngineUrl) && !URLUtil.isHttpUrl(searchEngineUrl)) {
            Logger.e(TAG, "fixUpSearchUrl : search engine url is invalid!");
            return Promise.fail();
        }
        // Truncate the search keyword if it is longer than 256 characters.
        String keyword = searchCmd;
        if (searchCmd != null && searchCmd.length() > MAX_KEYWORD_LENGTH) {
            keyword = searchCmd.substring(0, MAX_KEYWORD_LENGTH);
        }
        // The tab engine is only used when shouldUseTabEngine's three conditions all hold.
        // Otherwise the current engine both picks the hot word engine and builds the url.
        boolean isShouldUseTabEngine = shouldUseTabEngine(tabEngineInfo);
        Logger.i(TAG, "shouldUseTabEngine = " + isShouldUseTabEngine);
        String hotWordUrl;
        if (isInsideHotWordSearch) {
            hotWordUrl = getHotWordSearchUrl(
                    isShouldUseTabEngine ? tabEngineInfo.getEngineAddr()
                            : searchEngine.getAddr(), searchCmd, smartSearchParams);
            if (!TextUtils.isEmpty(hotWordUrl)) {
                tabEngineInfo.setUserSetEngineChanged(false);
                return Promise.success(hotWordUrl);
            }
        }
        if (isShouldUseTabEngine) {
            hotWordUrl = getFixUpSearchUrlWithTabEngine(smartSearchParams, searchEngineUrl,
                    keyword, tabEngineInfo);
        } else {
            hotWordUrl = buildEngineSearchUrl(smartSearchParams, searchEngine, keyword);
        }
        tabEngineInfo.setUserSetEngineChanged(false);
        return Promise.success(hotWordUrl);
    }

    private static void completePromiseWithReport(Promise.Result result, Promise<String> promise,
            Tab tab, String searchCmd, boolean isSearchAgain) {
        // Code 0 means success: the url gets the client param and is then passed to the so-url
        // rewrite using the tab's current url. Any other code is passed through unchanged.
        if (result.getCode() == 0) {
            String tencentSearchUrlResult = appendClientParam((String) result.getResult());
            String modifiedSoUrl = SearchSceneHelper.rewriteSoSearchUrl(tab.getUrl(),
                    searchCmd, tencentSearchUrlResult, isSearchAgain);
            promise.complete(0, modifiedSoUrl);
        } else {
            promise.complete(result.getCode(), (String) result.getResult());
        }
    }

    private static Promise completeOnUiThread(Tab tab, String searchCmd, boolean isSearchAgain,
            Promise.Result result) {
        // The promise is returned still pending. It completes later on the UI thread, where the
        // tab is read.
        Promise<String> promise = new Promise<>();
        ThreadUtils.runOnUiThread(
                () -> completePromiseWithReport(result, promise, tab, searchCmd, isSearchAgain));
        return promise;
    }

    /**
     * Get Cloud Engine Report Data.
     *
     * @param queryEngineReportResult the result of queryEngineReport
     * @return Promise of SearchEngineInfo
     */
    private static Promise getCloudEngineReportData(Promise.Result queryEngineReportResult) {
        // The promise fails only when the whole result is missing. A missing diversion result
        // succeeds with null, and an empty cloud url succeeds with null ids. When no channel info
        // is found, it succeeds with empty strings.
        if (queryEngineReportResult == null) {
            Logger.w(TAG, "getCloudEngineReportData result is null");
            return Promise.fail();
        }
        SearchDiversionResult searchDiversionResult =
                (SearchDiversionResult) queryEngineReportResult.getResult();
        if (searchDiversionResult == null) {
            Logger.i(TAG, "getCloudEngineReportData getResult is null");
            return Promise.success(null);
        }
        if (StringUtils.isEmpty(searchDiversionResult.getSearchUrl())) {
            Logger.i(TAG, "cloud engine address is empty.");
            return Promise.success(
                    new SearchEngineInfo(null, null, null, searchDiversionResult));
        }
        String searchUrlCloud = searchDiversionResult.getSearchUrl();
        // The Hw frame lookup is tried first. Channel info parsed from the url is only the
        // fallback, and only the frame path sets a pendant channel.
        HwSearchUrlChannelHelper.SearchUrlInfo searchUrlInfo =
                SearchEngineDiversionManager
                        .getInstance()
                        .getHwSearchEngineFrame(searchUrlCloud);
        if (searchUrlInfo == null) {
            UrlChannelHelper.ChannelInfo channelInfo
                    = UrlChannelHelper.getChannelInfoByUrl(searchUrlCloud);
            if (channelInfo == null) {
                Logger.i(TAG, "channelInfo is empty.");
                return Promise.success(new SearchEngineInfo("", "",
                        "", searchDiversionResult));
            }
            String channelId = UrlChannelHelper.getChannelFromUri(
                    Uri.parse(searchUrlCloud),
                    channelInfo.getChannelName());
            return Promise.success(new SearchEngineInfo(
                    channelInfo.getEngineId(),
                    channelInfo.getEngineName(),
                    channelId,
                    searchDiversionResult));
        } else {
            SearchEngineInfo searchEngineInfo = new SearchEngineInfo(
                    searchUrlInfo.getEngineId(),
                    searchUrlInfo.getEngineName(),
                    searchUrlInfo.getChannelValue(),
                    searchDiversionResult);
            searchEngineInfo.setPendantChannel(searchUrlInfo.getPendantChannel());
            return Promise.success(searchEngineInfo);
        }
    }

    private static Promise getCloudSearchUrl(String searchCmd,
            Promise.Result queryEngineReportResult) {
        if (queryEngineReportResult == null) {
            Logger.w(TAG, "getCloudSearchUrl result is null");
            return Promise.fail();
        }
        SearchDiversionResult searchDiversionResult =
                (SearchDiversionResult) queryEngineReportResult.getResult();
        if (searchDiversionResult == null) {
            Logger.i(TAG, "getCloudSearchUrl getResult is null");
            return Promise.fail();
        }
        String cloudSearchUrl = searchDiversionResult.getSearchUrl();
        if (cloudSearchUrl == null || StringUtils.isEmpty(cloudSearchUrl)) {
            Logger.i(TAG, "find no cloud search url");
            return Promise.fail();
        }
        // Reporting happens before encoding and validation, so a diverted query is reported even
        // when this step then fails.
        if (searchDiversionResult.isDiversion()) {
            reportQueryWord(searchCmd, cloudSearchUrl, searchDiversionResult.getHitType());
        }
        String encodeKeyword = AgReportUtils.encodeUtf8(searchCmd);
        // An empty encoded keyword fails the promise, and the caller falls back to the user's
        // engine.
        if (StringUtils.isEmpty(encodeKeyword)) {
            Logger.i(TAG, "encoded keyword is null");
            return Promise.fail();
        }
        String result;
        if (cloudSearchUrl.contains("%HuaweiSearch%")) {
            result = cloudSearchUrl.replaceAll("%HuaweiSearch%", encodeKeyword);
        } else {
            result = cloudSearchUrl.concat(encodeKeyword);
        }
        // The final url must pass URLUtil.isValidUrl. A malformed cloud template fails here and is
        // not loaded.
        if (!URLUtil.isValidUrl(result)) {
            Logger.e(TAG, "cloud search url is invalid");
            return Promise.fail();
        }
        return Promise.success(result);
    }

    private static Promise getSearchEngineReport(Promise.Result result) {
        SearchEngineInfo searchEngineInfo =
                (SearchEngineInfo) Optional.ofNullable(result).map(Promise.Result::getResult)
                        .orElse(null);
        // Optional.of relies on the diversion result never being null. Every constructor call in
        // this class passes one.
        if (searchEngineInfo != null && (boolean) Optional.of(searchEngineInfo.getDiversionResult())
                .map(SearchDiversionResult::hasSearchUrl).orElse(false)) {
            return Promise.success(searchEngineInfo);
        } else {
            SearchEngine searchEngine = SearchEngineManager.getCurrentSearchEngine();
            // Unlike getHotWordEngineReport, this fails when there is no current engine.
            if (searchEngine == null) {
                return Promise.fail();
            }
            SearchDiversionResult searchDiversionResult;
            if (searchEngineInfo != null) {
                searchDiversionResult = searchEngineInfo.getDiversionResult();
            } else {
                // With no query result, a no-diversion result is made with code "99" so the info
                // always carries a diversion result.
                searchDiversionResult = SearchDiversionResult.createNoDiversion("99");
            }
            String channelId = UrlChannelHelper.getChannelIdFromEngine(searchEngine);
            return Promise.success(new SearchEngineInfo(
                    searchEngine.getId(),
                    searchEngine.getName(),
                    channelId,
                    searchDiversionResult));
        }
    }

    private static Promise getHotWordEngineReport(Promise.Result result) {
        SearchEngineInfo searchEngineInfo =
                (SearchEngineInfo) Optional
                        .ofNullable(result)
                        .map(Promise.Result::getResult)
                        .orElse(null);
        // if search url is diversion, use diversion result search url directly.
        if (searchEngineInfo != null && (boolean) Optional.of(
                        searchEngineInfo.getDiversionResult())
                .map(SearchDiversionResult::hasSearchUrl).orElse(false)) {
            return Promise.success(searchEngineInfo);
        }

        SearchEngine searchEngine = SearchEngineManager.getCurrentSearchEngine();
        if (searchEngine == null) {
            // With no current engine this succeeds with null rather than failing, unlike
            // getSearchEngineReport.
            return Promise.success(null);
        }
        SearchDiversionResult searchDiversionResult;
        if (searchEngineInfo != null) {
            searchDiversionResult = searchEngineInfo.getDiversionResult();
        } else {
            searchDiversionResult = SearchDiversionResult
                    .createNoDiversion("99");
        }
        // if not diversion scene, check if use hot word search.
        SearchEngine insideHotWordDestEngine =
                HotWordSearchEngineConfigManager.getInstance().getDestSearchEngine();
        // If the current engine's address is intercepted and a destination engine is set, the
        // destination engine is reported in its place. The diversion result stays the same.
        if (insideHotWordDestEngine != null) {
            String engineAddr = searchEngine.getAddr();
            if (shouldUseHotWordEngine(engineAddr, insideHotWordDestEngine)) {
                String channelId =
                        UrlChannelHelper.getChannelIdFromEngine(insideHotWordDestEngine);
                return Promise.success(
                        new SearchEngineInfo(insideHotWordDestEngine.getId(),
                                insideHotWordDestEngine.getName(), channelId,
                                searchDiversionResult));
            }
        }

        String channelId = UrlChannelHelper.getChannelIdFromEngine(searchEngine);
        return Promise.success(new SearchEngineInfo(
                searchEngine.getId(),
                searchEngine.getName(),
                channelId,
                searchDiversionResult));
    }

    private static Promise getUserEngineSearchUrl(Map smartSearchParams, String searchCmd,
            String from, Promise.Result queryEngineReportResult) {
        String cloudSearchUrl = (String) Optional.ofNullable(
                        queryEngineReportResult)
                .map(Promise.Result::getResult).orElse(null);
        // A cloud url is used as is. The no-jc params are added only to urls built from the user's
        // engine.
        if (!TextUtils.isEmpty(cloudSearchUrl)) {
            return Promise.success(cloudSearchUrl);
        }
        SearchEngine searchEngine = getCurrentSearchEngine();
        if (searchEngine == null) {
            return Promise.fail();
        }
        Logger.i(TAG, "use user engine to get search url");
        String eidUrl = buildEngineSearchUrl(smartSearchParams, searchEngine,
                searchCmd);
        eidUrl = appendNoJcParam(eidUrl, searchEngine, from);
        return Promise.success(eidUrl);
    }

    /**
     * Preload default set of search engine icon.
     *
     * @param search the cache of search content
     */
    public static void preloadIcons(@Nullable Search search) {
        if (search == null) {
            Logger.e(TAG, "preloadIcon cache search is null.");
            return;
        }
        List<SearchEngine> searchEngines = search.getSearchEngines();
        if (searchEngines == null || searchEngines.isEmpty()) {
            Logger.e(TAG, "preloadIcon searchEngines is null or empty.");
            return;
        }
        // Preload search engine icons.
        for (SearchEngine searchEngine : searchEngines) {
            Logger.i(TAG, "search engine big icon is ", searchEngine.getBigIcon());
            GlideHelper.withContext(AppContextHolder.getAppContext())
                    .load(searchEngine.getIcon())
                    .preload();
        }
    }

    /**
     * Report the query word of a diverted search.
     *
     * @param searchCmd the content on the search box
     * @param cloudUrl the cloud search engine url
     * @param code the hit type of the diversion result
     */
    private static void reportQueryWord(String searchCmd, @Nullable String cloudUrl,@Nullable String code) {
        SearchEngine currentSearchEngine = getCurrentSearchEngine();
        if (currentSearchEngine == null) {
            Logger.e(TAG, "reportQueryWord but engine is null");
            return;
        }

        SearchReportKeys.SearchWordMetrics searchWordMetrics =
                new SearchReportKeys.SearchWordMetrics(searchCmd, cloudUrl,
                        currentSearchEngine.isCustomEngine() ? "-1"
                                : currentSearchEngine.getName(), code);
        EventReporter.getInstance().reportEvent(665, searchWordMetrics);
    }

    /**
     * Reset search engine to default cooperation engine.
     */
    public static void resetSearchEngine() {
        Logger.i(TAG, "resetSearchEngine");
        SearchEngine userEngine = getCurrentSearchEngine();
        SearchEngine defaultEngine = getDefaultCooperativeEngine();
        // This does nothing but clear the changed flag when either engine is missing or the user's
        // engine is already the default. A real switch goes through setUserChooseEngine, which
        // sets the flag to true, and is then reported.
        if (userEngine == null || defaultEngine == null || userEngine.equals(defaultEngine)) {
            SearchPageIdentifier.getInstance().setUserSetEngineChanged(false);
            return;
        }
        setUserChooseEngine(defaultEngine);
        // Report search engine switch event
        EventReporter.getInstance().reportEvent(147,
                new SearchReportKeys.IdNameMetrics(defaultEngine.getId(), defaultEngine.getName()));
    }

    /**
     * Save custom engine to sp.
     *
     * @param engine is user setting engine.
     *
     */
    public static void saveCustomEngine(@Nullable SearchEngine engine) {
        // save to SP
        String engineGson = GsonUtils.instance().toJson(engine);
        // A null result is stored as an empty string. getCustomEngineFromSp reads that back as no
        // custom engine.
        if (engineGson == null) {
            Logger.i(TAG,
                    "saveCustomEngineToSp: engineGson is null. userCustomEngine is null ? " + (
                            engine == null));
            engineGson = "";
        }
        BrowserPreferenceManager.getInstance().setCustomEngineJson(engineGson);
    }

    /**
     * Clear user choose engine data.
     */
    public static void clearUserChooseEngine() {
        setUserChooseEngine(null);
    }

    /**
     * Set user choose search engine.
     *
     * @param userSetEngine is user setting engine.
     */
    public static void setUserChooseEngine(@Nullable SearchEngine userSetEngine) {
        // save to SP
        String engineGson = GsonUtils.instance().toJson(userSetEngine);
        // A null result is stored as an empty string. getUserChooseEngine reads an empty string as
        // no choice, which makes clearUserChooseEngine work.
        if (engineGson == null) {
            Logger.i(TAG,
                    "setUserChooseEngine: engineGson is null. userSetEngine is null ? "
                            + (userSetEngine == null));
            engineGson = "";
        }
        // Steps run in this order: notify listeners, mark the engine as changed, save the JSON,
        // then invalidate the division cache. The cache is invalidated last, after the new choice
        // is saved.
        BrowserDispatcher.getInstance().send(17, userSetEngine);
        SearchPageIdentifier.getInstance().setUserSetEngineChanged(true);
        BrowserPreferenceManager.getInstance().setUserChooseEngineJson(engineGson);
        SearchEngineDivisionCache.getInstance().invalidateAndUpdate();
    }

    /**
     * Use hot word engine to search as below:
     * 1) A user is in the hot word search experiment.
     * 2) An {@link HotWordSearchEngineConfigManager#shouldInterceptEngine(String)}  engine} has
     *    been set.
     *
     * @param engineAddr the engine to be checked
     * @param insideHotWordDestEngine the destination engine
     * @return {@code true} if the engine should be intercepted and a destination engine is set,
     *         {@code false} otherwise.
     */
    private static boolean shouldUseHotWordEngine(@Nullable String engineAddr,
            @Nullable SearchEngine insideHotWordDestEngine) {
        HotWordSearchEngineConfigManager configManager =
                HotWordSearchEngineConfigManager.getInstance();
        // Both conditions are needed: the address must be intercepted and a destination must be
        // set.
        return configManager.shouldInterceptEngine(engineAddr) && insideHotWordDestEngine != null;
    }

    /**
     * Get custom engine from sp.
     * @return custom engine
     */
    @Nullable
    public static SearchEngine getCustomEngineFromSp() {
        String gsonSearchEngine = BrowserPreferenceManager.getInstance().getCustomEngineJson();
        // Null or empty JSON returns null without parsing.
        if (gsonSearchEngine == null || gsonSearchEngine.isEmpty()) {
            Logger.e(TAG, "getCustomEngineFromSp: searchEngine is null or empty.");
            return null;
        }
        return GsonUtils.instance().fromJson(gsonSearchEngine, SearchEngine.class);
    }

    /**
     * Get user choose search engine data.
     * @return user choose engine
     */
    @Nullable
    public static SearchEngine getUserChooseEngine() {
        String gsonSearchEngine = BrowserPreferenceManager.getInstance().getUserChooseEngineJson();
        // Null or empty JSON means no choice was made, and getCurrentSearchEngine falls back to
        // the default engine.
        if (gsonSearchEngine == null || gsonSearchEngine.isEmpty()) {
            Logger.e(TAG, "getUserChooseEngine: searchEngine is null or empty.");
            return null;
        }
        return GsonUtils.instance().fromJson(gsonSearchEngine, SearchEngine.class);
    }

    /**
     * Decide whether to use the search engine address in the current Tab.
     * 1) Webpage search with the cooperative engine is enabled
     * 2) Current activation engine is cooperative engine
     * 3) User does not modify the search engine in the Tab
     * @param tabEngineInfo the search engine info of the tab
     */
    private static boolean shouldUseTabEngine(@NonNull EngineInfo tabEngineInfo) {
        // The tab engine is used only when cooperative-engine webpage search is on, the tab's
        // engine is cooperative, and the user has not changed it in the tab.
        return HotWordSearchEngineConfigManager.getInstance().getUseCpWebpageSearch()
                && tabEngineInfo.isCooperativeEngine() && !tabEngineInfo.isUserSetEngineChanged();
    }

    /**
     * Use hot word engine to search as below:
     * 1) A user is in the hot word search experiment.
     * 2) An {@link HotWordSearchEngineConfigManager#shouldInterceptEngine(String)}  engine} has
     *    been set.
     *
     * @param engineAddr the engine to be checked
     * @param searchCmd the query str or url str
     * @param smartSearchParams the map of smart search params
     * @return the engine url
     */
    @Nullable
    static String getHotWordSearchUrl(@Nullable String engineAddr, @Nullable String searchCmd,
            @Nullable Map<String, String> smartSearchParams) {
        HotWordSearchEngineConfigManager configManager =
                HotWordSearchEngineConfigManager.getInstance();
        SearchEngine insideHotWordDestEngine = configManager.getDestSearchEngine();
        // Gives null unless the engine address is intercepted and a destination engine exists. A
        // built url is always channel-rewritten.
        if (shouldUseHotWordEngine(engineAddr, insideHotWordDestEngine)) {
            String searchUrl = SearchUrlUtils.getSearchUrlForEngine(insideHotWordDestEngine,
                    searchCmd, smartSearchParams);
            return UrlChannelHelper.rewriteChannelUrl(searchUrl);
        }
        return null;
    }

    /**
     * Append client param for google.
     *
     * @param url is search url
     * @return the search url with client param
     */
    @Nullable
    public static String appendClientParam(@Nullable String url) {
        if (!isGoogleUrl(url)) {
            return url;
        }
        ServiceLocationManager instance = ServiceLocationManager.getInstance();
        // The client param is set only for Google hosts, only when isNotificationPushAllowed is
        // false, and only with a non-empty client id. An existing client value is replaced, not
        // duplicated.
        if (!instance.isNotificationPushAllowed()) {
            String clientId = getClientId();
            if (!TextUtils.isEmpty(clientId)) {
                Uri parsed = Uri.parse(url);
                Uri appended = replaceQueryParameter(parsed, "client", "ms-" + clientId);
                url = appended.toString();
            }
        }
        return url;
    }

    /**
     * Append no jc param for baidu.
     *
     * @param url is search url
     * @param engine is select search engine
     * @param from is search scene
     * @return the search url with no jc param
     */
    @Nullable
    private static String appendNoJcParam(@Nullable String url, @NonNull SearchEngine engine,
            @NonNull String from) {
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        // Only a from value of 10004 adds a param. A non-numeric from parses to 0 and leaves the
        // url unchanged.
        int fromValue = StringUtils.parseInt(from, 0);
        if (fromValue != 10004) {
            return url;
        }
        // Custom engines never get these params.
        if (engine.isCustomEngine()) {
            return url;
        }
        // The Baidu check runs first. Only one param is ever added: nojc=1 or j=1.
        if (isBaiduUrl(url)) {
            return Uri.parse(url).buildUpon()
                    .appendQueryParameter("nojc", "1")
                    .build().toString();
        }
        if (isSoUrl(url)) {
            return Uri.parse(url).buildUpon()
                    .appendQueryParameter("j", "1")
                    .build().toString();
        }
        return url;
    }

    /**
     * Report search failure.
     *
     * @param obj the error message to be reported
     */
    private static void reportSearchError(String obj) {
        // report error
        ErrorReport reportData = new ErrorReport(null, "101_008001", obj);
        EventReporter.getInstance().reportEvent(9999, reportData);
    }

    /**
     * Fix up search url with tab to build the final search url.
     *
     * @param searchCmd the query str or url str
     * @param tab       the target tab
     * @param smartSearchParams the map for smart search
     * @param isInsideHotWordSearch is inside hot word search
     * @param searchDetectFrom the from of search detecting
     * @param channelId the channel id
     * @return the concat promise
     */
    @NonNull
    private static Promise<String> fixUpSearchUrlWithTab(@Nullable String searchCmd,
            @NonNull Tab tab, @Nullable Map<String, String> smartSearchParams,
            boolean isInsideHotWordSearch, @NonNull String searchDetectFrom,
            @Nullable String channelId) {
        EngineInfo tabEngineInfo = tab.getEngineInfo();
        return ChainedPromise.of(getCloudSearchUrlAsync(searchCmd, searchDetectFrom, channelId))
                .thenCompose(result -> fixUpSearchUrl(tabEngineInfo, searchCmd, isInsideHotWordSearch,
                        smartSearchParams, result));
    }

    /**
     * Fix up search url to build the final search url.
     *
     * @param searchCmd the query str or url str or input str
     * @param tab       the target tab
     * @param smartSearchParams the map for smart search
     * @param isInsideHotWordSearch is inside hot word search
     * @param searchDetectFrom the from of search detecting
     * @param maybeSearchAgain whether the search may be performed again
     * @param channelId the channel id
     * @return the concat promise
     */
    @NonNull
    public static Promise<String> fixUrl(@Nullable String searchCmd,
        @NonNull Tab tab, @Nullable Map<String, String> smartSearchParams,
            boolean isInsideHotWordSearch, @NonNull String searchDetectFrom, boolean maybeSearchAgain,
            @Nullable String channelId) {
        Logger.i(TAG, "fixUrl start");
        // Such input is loaded as it is
        if (UrlUtils.isInternalBrowserUrl(searchCmd)) {
            return Promise.success(searchCmd);
        }
        // Non-url input becomes a search, completed on the UI thread. Url input is only fixed up.
        if (!UrlUtils.isUrlType(searchCmd)) {
            return ChainedPromise.of(
                    fixUpSearchUrlWithTab(searchCmd, tab, smartSearchParams, isInsideHotWordSearch,
                            searchDetectFrom, channelId))
                    .thenCompose(result ->
                            completeOnUiThread(tab, searchCmd, maybeSearchAgain, result)
                    );
        } else {
            // In desktop UA mode the fixed-up url skips the channel rewrite.
            if (UserAgentUtil.isDesktopMode(UserAgentManager.getUaMode())) {
                Logger.i(TAG, "The UA is desktop UA");
                return Promise.success(UrlUtils.fixupUrl(searchCmd));
            }
            Logger.i(TAG, "The UA is not desktop UA");
            return Promise.success(UrlChannelHelper.rewriteChannelUrl(UrlUtils
                    .fixupUrl(searchCmd)));
        }
    }

    /**
     * Get the MsClient ID
     *
     * @return the ID
     */
    public static String getClientId() {
        String id = EmuiBuildVersion.getMsClientId();
        // Locale.US keeps lowercasing the same on every device locale, for example with Turkish
        // dotted and dotless i.
        String country = EmuiBuildVersion.getHwCountry().toLowerCase(Locale.US);
        if(TextUtils.isEmpty(id)){
            Logger.d(TAG,"MsClientID is empty.");
            return "";
        }
        if (TextUtils.isEmpty(country)) {
            country = UNKNOWN_COUNTRY;
        }
        // The id must equal an entry exactly. Then "{country}" in it is filled with the lowercased
        // country. For example, entry "abc-{country}" with country "FR" gives "abc-fr", sent as
        // client=ms-abc-fr. No match gives "".
        for (String carrier : com.huawei.browser.SearchEngineManager.CARRIER_ENGINE_IDS) {
            if (TextUtils.equals(carrier,id)) {
                Logger.d(TAG,"getClientID full match: "+ id);
                return carrier.replaceAll("\\{"+COUNTRY_PLACEHOLDER+"\\}",country);
            }
        }
        return "";
    }

    /**
     * Call an interface to get search engine or no diversion info.
     *
     * @param keyword the keyword
     * @param from the from
     * @param channelId the channel id
     * @return searchEngineInfo Promise
     */
    @NonNull
    public static Promise<SearchEngineInfo> queryEngineReport(@Nullable String keyword,
            @NonNull String from, @Nullable String channelId) {
        return ChainedPromise
                .of(SearchEngineDiversionManager.getInstance().queryDiversion(keyword, from, channelId))
                .thenCompose(SearchEngineManager::getCloudEngineReportData);
    }

    /**
     * Get the search engine search url from a cloud server.
     *
     * @param keyword   the keyword
     * @param from      the source, such as pull down.
     * @param channelId the channel id
     * @return the search url promise.
     */
    @NonNull
    public static Promise<String> getCloudSearchUrlAsync(@Nullable String keyword,
            @NonNull String from, @Nullable String channelId) {
        // An empty keyword fails at once and no diversion query is sent. queryEngineReport has no
        // such check.
        if (TextUtils.isEmpty(keyword)) {
            Logger.w(TAG, "keyword is null");
            return Promise.fail();
        }
        return ChainedPromise
                .of(SearchEngineDiversionManager.getInstance().queryDiversion(keyword, from, channelId))
                .thenCompose(result -> getCloudSearchUrl(keyword, result));
    }

    @Nullable
    public static SearchEngine getDefaultCooperativeEngine() {
        List<SearchEngine> searchEngines = getSearchEngines(SearchEngineType.COOPERATIVE_SEARCH_ENGINE);
        // Null entries are skipped. This gives the first engine flagged default, or null when none
        // is.
        for (SearchEngine searchEngine : searchEngines) {
            if (searchEngine == null) {
                continue;
            }
            if (searchEngine.getIsdefault()) {
                return searchEngine;
            }
        }
        return null;
    }

    /**
     * Address of the current search engine, "" when there is no engine or it has no address.
     */
    @NonNull
    public static String getSearchEngine() {
        SearchEngine searchEngine = getCurrentSearchEngine();
        if (searchEngine == null || searchEngine.getAddr() == null) {
            return "";
        }
        return searchEngine.getAddr();
    }

    @Nullable
    public static String getDefaultEngineAddr() {
        SearchEngine searchEngine = getDefaultCooperativeEngine();
        // Gives "" when there is no default engine, but null when that engine has no address.
        if (searchEngine == null) {
            return "";
        }
        return searchEngine.getAddr();
    }

    public static String getGoogleEngineAddr() {
        List<SearchEngine> searchEngines = getSearchEngines(SearchEngineType.COOPERATIVE_SEARCH_ENGINE);
        // This gives the address of the first cooperative engine whose host matches "google.", or
        // "" when none matches or the address is null.
        for (SearchEngine searchEngine : searchEngines) {
            if (searchEngine == null) {
                continue;
            }
            if (isGoogleUrl(searchEngine.getAddr())) {
                return searchEngine.getAddr() != null ? searchEngine.getAddr() : "";
            }
        }
        return "";
    }

    /**
     * Get the search engine info, falling back to the current search engine.
     *
     * @param keyword   the keyword
     * @param from      the source, such as pull down.
     * @param channelId the channel id
     * @return the search result promise.
     */
    @NonNull
    public static Promise<SearchEngineInfo> getSearchEngineReportAsync(@Nullable String keyword,
            @NonNull String from, @Nullable String channelId) {
        return ChainedPromise
                .of(queryEngineReport(keyword, from, channelId))
                .thenCompose(SearchEngineManager::getSearchEngineReport);
    }

    /**
     * Get the search engine info, falling back to the hot word engine or the current search engine.
     *
     * @param keyword   the keyword
     * @param from      the source, such as pull down.
     * @param channelId the channel id
     * @return the search result promise.
     */
    @NonNull
    public static Promise<SearchEngineInfo> getHotWordEngineReportAsync(@Nullable String keyword,
            @NonNull String from, @Nullable String channelId) {
        return ChainedPromise
                .of(queryEngineReport(keyword, from, channelId))
                .thenCompose(SearchEngineManager::getHotWordEngineReport);
    }

    @Nullable
    private static String getFixUpSearchUrlWithTabEngine(@Nullable Map<String, String> smartSearchParams,
            @Nullable String searchEngineUrl, @Nullable String realUrl,
            @NonNull EngineInfo tabEngineInfo) {
        String tabEngineUrl = tabEngineInfo.getSearchUrl();
        // A tab url that is not http or https gives null rather than falling back to the current
        // engine.
        if (!URLUtil.isHttpsUrl(tabEngineUrl) && !URLUtil.isHttpUrl(tabEngineUrl)) {
            Logger.e(TAG, "getFixUpSearchUrlWithTabEngine : tab engine url is invalid!");
            return null;
        }
        // Smart search params are kept only when the tab url equals the current engine's url.
        // Otherwise the url is built from the keyword alone.
        if (!TextUtils.equals(searchEngineUrl, tabEngineUrl)) {
            smartSearchParams = null;
        }
        String searchUrl = SearchUrlUtils.getSearchUrl(tabEngineUrl, realUrl, smartSearchParams);
        return UrlChannelHelper.rewriteChannelUrl(searchUrl);
    }

    /**
     * Perform a search action from engine and null the result when search failed.
     *
     * @param smartSearchParams the map for smart search
     * @param searchEngine       the target searchEngine
     * @param searchCmd the query str or url str
     * @return the search url.
     */
    @Nullable
    @UiThread
    public static String buildEngineSearchUrl(@Nullable Map<String, String> smartSearchParams,
            @NonNull SearchEngine searchEngine, @Nullable String searchCmd) {
        String searchUrl = SearchUrlUtils.getSearchUrlForEngine(searchEngine, searchCmd,
                smartSearchParams);
        // Custom engine urls skip the channel rewrite, so they load as the user entered them.
        if (!searchEngine.isCustomEngine()) {
            searchUrl = UrlChannelHelper.rewriteChannelUrl(searchUrl);
        }
        return searchUrl;
    }

    /**
     * Engine id and name are fixed at construction. The channel ids can change later. The
     * diversion result is required, so callers can read it without a null check.
     */
    public static class SearchEngineInfo {
        @Nullable
        private final String engineId;

        @Nullable
        private final String engineName;

        @Nullable
        private String channelId;

        @Nullable
        private String pendantChannel;

        @NonNull
        private final SearchDiversionResult diversionResult;

        public SearchEngineInfo(@Nullable String engineId,
                @Nullable String engineName, @Nullable String channelId,
                @NonNull SearchDiversionResult diversionResult) {
            this.engineId = engineId;
            this.engineName = engineName;
            this.channelId = channelId;
            this.diversionResult = diversionResult;
        }

        @Nullable
        public String getEngineId() {
            return engineId;
        }

        @Nullable
        public String getEngineName() {
            return engineName;
        }

        @Nullable
        public String getChannelId() {
            return channelId;
        }

        @Nullable
        public String getPendantChannel() {
            return pendantChannel;
        }

        @NonNull
        public SearchDiversionResult getDiversionResult() {
            return diversionResult;
        }

        public void setChannelId(@Nullable String channelId) {
            this.channelId = channelId;
        }

        public void setPendantChannel(@Nullable String pendantChannel) {
            this.pendantChannel = pendantChannel;
        }
    }

    /**
     * get Cloud search engine list data.
     *
     * @param type the {@link SearchEngineType} of search engine list to get
     * @return the cloud cached search engine list, or {@code null} if there is no cache
     *         or the type is not supported.
     */
    @Nullable
    public static List<SearchEngine> getServerSearchEngines(@NonNull SearchEngineType type) {
        // Get cached homepage configuration data.
        HomePageResponse cache = HomePageCache.getInstance().getCache();
        // A missing cache or search section is reported as an error and gives null, which
        // getSearchEngines turns into defaults or an empty list.
        if (cache == null || cache.getBody() == null) {
            reportSearchError("getServerSearchEngines cache is null.");
            return null;
        }
        Search search = cache.getBody().getSearch();
        if (search == null) {
            reportSearchError("getServerSearchEngines cache search is null.");
            return null;
        }
        // Only cooperative and custom types are served. Any other type gives null.
        if (SearchEngineType.COOPERATIVE_SEARCH_ENGINE.equals(type)) {
            return search.getSearchEnginesFromCache();
        }
        if (SearchEngineType.CUSTOM_SEARCH_ENGINE.equals(type)) {
            return search.getCustomSearchEngines();
        }
        return null;
    }

    /**
     * get search engine list data.
     *
     * @param type the {@link SearchEngineType} of search engine list to get
     * @return the cached search engine list, notice the return is not null
     */
    @NonNull
    public static List<SearchEngine> getSearchEngines(SearchEngineType type) {
        List<SearchEngine> searchEngines = getServerSearchEngines(type);
        // The built-in lists replace a missing server list only for cooperative engines. Which
        // list is used follows isNotificationPushAllowed.
        if (searchEngines == null && SearchEngineType.COOPERATIVE_SEARCH_ENGINE.equals(type)) {
            if(ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
                searchEngines = com.huawei.browser.SearchEngineManager.getSearchEngines();
            }else {
                searchEngines = com.huawei.browser.SearchEngineManager.getRegionalSearchEngines();
            }
        }

        // A fresh ArrayList is always returned, so callers may add to it. Types other than
        // cooperative with no server list give an empty list, because only cooperative engines
        // have built-in defaults.
        return searchEngines == null ? new ArrayList<>() : new ArrayList<>(searchEngines);
    }

    /**
     * get search engine list data.
     *
     * @return the current search engine, notice the return maybe null
     */
    @Nullable
    public static SearchEngine getCurrentSearchEngine() {
        // The choice order is the user's saved choice, then the first engine flagged default, then
        // the first engine in the list, and null only when the list is empty. The saved choice is
        // matched by id against cooperative plus custom engines. The list entry is returned, not
        // the stored JSON copy, so current server fields win over what was saved.
        List<SearchEngine> allEngines = getSearchEngines(SearchEngineType.COOPERATIVE_SEARCH_ENGINE);

        //add custom engine from sp
        SearchEngine customEngine = getCustomEngineFromSp();
        if (customEngine != null) {
            // This appends to the copy made by getSearchEngines, so the cache is not touched.
            // Being last, the custom engine is reached by the first-entry fallback only when no
            // cooperative engine exists.
            allEngines.add(customEngine);
        }

        SearchEngine userChooseEngine = getUserChooseEngine();
        //find the user choose engine
        if (userChooseEngine != null) {
            for (SearchEngine searchEngine: allEngines) {
                // A saved engine without an id never matches.
                if (userChooseEngine.getId() != null &&
                        userChooseEngine.getId().equals(searchEngine.getId())) {
                    return searchEngine;
                }
            }
        }

        // if the user has not selected the search engine, select the default search engine.
        for (SearchEngine searchEngine: allEngines) {
            if (searchEngine.getIsdefault()) {
                return searchEngine;
            }
        }

        return ListUtil.isEmpty(allEngines) ? null : allEngines.get(0);
    }
}
