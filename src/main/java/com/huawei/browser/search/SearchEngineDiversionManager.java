/*
 * Decides whether a search keyword should be diverted to another search engine address, and holds
 * the division config that drives that decision. A config is stored only when its engine id equals
 * the current engine id. When stored, it is also pushed to CloudQueryConfigHolder,
 * SearchRankingConfigManager and the query word library. queryDiversion tries a channel URL first,
 * then each query word config in list order until one yields a search URL. Each config checks
 * source engine, scene and availability, then URL validity, then the local word lists, then cloud
 * analysis. resolveFallbackResult then turns a miss into a scene URL or a no-diversion result.
 */
package com.huawei.browser.search;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.cache.SearchEngineDivisionCache;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.configserver.model.HwSearchEngineCfg;
import com.huawei.browser.configserver.model.QueryWordSearchEngineCfg;
import com.huawei.browser.configserver.model.QueryWordsFile;
import com.huawei.browser.configserver.model.SearchChannelFrame;
import com.huawei.browser.configserver.model.SearchChannelMaterial;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.configserver.model.SearchEngineDivisionCfg;
import com.huawei.browser.configserver.model.SearchFrameConfig;
import com.huawei.browser.configserver.model.SearchSceneCfg;
import com.huawei.browser.customtab.BrowserCustomTabActivity;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.SearchDiversionResult;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.hwsearch.CloudQueryConfigHolder;
import com.huawei.browser.search.hwsearch.HwSearchUrlChannelHelper;
import com.huawei.browser.search.hwsearch.QueryWordLibraryManager;
import com.huawei.browser.search.ranking.SearchRankingConfigManager;
import com.huawei.browser.utils.SearchChannelUtils;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * SearchEngineDiversionManager handle search engine diversion.
 *
 */
public class SearchEngineDiversionManager {

    private static final String TAG = "SearchEngineDiversionManager";

    /**
     * Custom engine ID
     */
    public static final String CUSTOM_ENGINE_ID = "-1";

    /**
     * Characters removed from a query word before it is looked up in the query words library
     */
    @VisibleForTesting
    static final String INVALID_CHAR_REGEX = "[^a-zA-Z0-9\u4e00-\u9fa5]";

    /**
     * Built once in the constructor and refilled from queryWordCfgs by updateConfig and
     * onCfgFileDownloaded. analyzeQueryWord reads it by the sha256 of a config's query words file.
     */
    @NonNull
    private final QueryWordLibraryManager queryWordLibraryCache;

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    @Nullable
    private static volatile SearchEngineDiversionManager instance;

    /**
     * query word name_url list
     */
    @Nullable
    private List<QueryWordSearchEngineCfg> queryWordCfgs;

    /**
     * search scene cfg
     */
    @Nullable
    private List<SearchSceneCfg> searchSceneCfgs;

    /**
     * have self search url cfg
     */
    @Nullable
    private HwSearchEngineCfg hwSearchEngineCfg;

    /**
     * search frame cfg
     */
    @Nullable
    private SearchFrameConfig searchFrameConfig;

    /**
     * The library manager is created first because updateConfig calls its updateConfigs. The
     * cached body is applied with needUpdate false, so a cached config for another engine is
     * dropped without a cache refresh.
     */
    private SearchEngineDiversionManager() {
        this.queryWordLibraryCache = new QueryWordLibraryManager();
        updateConfig(SearchEngineDivisionCache.getInstance().getCachedBody(), false);
    }

    /**
     * get a singleton instance
     *
     * @return SearchEngineDiversionManager
     */
    public static SearchEngineDiversionManager getInstance() {
        if (instance == null) {
            synchronized (SearchEngineDiversionManager.class) {
                if (instance == null) {
                    instance = new SearchEngineDiversionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Collections.binarySearch requires the library to be sorted in natural String order and
     * stored in the same normalized form. That form keeps only ASCII letters, digits and the given
     * Han range, lower-cased, e.g. "Foo-Bar 1" becomes "foobar1". A word made only of removed
     * characters becomes empty and never matches.
     */
    private boolean isQueryWordInLibrary(@Nullable List<String> queryWordLibrary,
        @NonNull String queryWord) {
        if (ListUtil.isEmpty(queryWordLibrary)) {
            return false;
        }
        String word = queryWord
            .replaceAll(INVALID_CHAR_REGEX, "").toLowerCase(Locale.ENGLISH);
        if (TextUtils.isEmpty(word)) {
            return false;
        }
        return Collections.binarySearch(queryWordLibrary, word) >= 0;
    }

    /**
     * The words listed in the config are checked before the downloaded library, and the two hits
     * are marked "0" and "1". A miss in both returns createNoDiversion("0"), and an empty word
     * returns null.
     */
    @Nullable
    private SearchDiversionResult analyzeQueryWord(@NonNull QueryWordSearchEngineCfg queryWordCfg,
        @Nullable String queryWord, @Nullable String url) {
        if (queryWord == null || queryWord.isEmpty()) {
            return null;
        }
        // match the query words of the config first
        if (isQueryWordInLibrary(queryWordCfg.getQueryWords(), queryWord)) {
            return SearchDiversionResult.createDiversion(url, "0");
        }
        // then match the downloaded query words library identified by its sha256
        String sha256 = Optional.of(queryWordCfg).map(QueryWordSearchEngineCfg::getQueryWordsFile)
            .map(QueryWordsFile::getSha256).orElse("");
        if (isQueryWordInLibrary(queryWordLibraryCache.getQueryWords(sha256), queryWord)) {
            return SearchDiversionResult.createDiversion(url, "1");
        }
        return SearchDiversionResult.createNoDiversion("0");
    }

    /**
     * update the diversion config
     *
     * @param searchEngineDivisionCfg searchEngineDivisionCfg
     * @param needUpdate request a cache update when the config belongs to another search engine
     */
    public void updateConfig(
            @Nullable SearchEngineDivisionCfg searchEngineDivisionCfg, boolean needUpdate) {
        // A null config leaves every field as it was.
        if (searchEngineDivisionCfg == null) {
            Logger.infoLog(TAG, "searchEngineDivisionCfg is null");
            return;
        }
        // discard the old config when the current search engine has been changed.
        if (!TextUtils.equals(getCurrentEngineId(), searchEngineDivisionCfg.getCurrentSearchEngineId())) {
            Logger.infoLog(TAG, "currentSearchEngineId is not equals, needUpdate = " + needUpdate);
            // reloadConfig passes true and the constructor passes false. In both cases the
            // previous fields stay in use when the engine ids differ.
            if (needUpdate) {
                SearchEngineDivisionCache.getInstance().invalidateAndUpdate();
            }
            return;
        }
        // The cloud query config is derived from the new list immediately. searchFrameConfig must
        // be assigned before getChannelFrames, which reads it. The library is updated last, from
        // the same list.
        queryWordCfgs = searchEngineDivisionCfg.getQueryWordCfg();
        CloudQueryConfigHolder.getInstance().setConfig(findCloudQueryConfig(queryWordCfgs));
        searchSceneCfgs = searchEngineDivisionCfg.getSearchSceneCfg();
        hwSearchEngineCfg = searchEngineDivisionCfg.getHwSearchEngine();
        searchFrameConfig = searchEngineDivisionCfg.getSearchFrameConfig();
        List<SearchChannelFrame> channelFrames = getChannelFrames();
        SearchRankingConfigManager.getInstance().updateSearchChannelConfig(channelFrames);
        queryWordLibraryCache.updateConfigs(queryWordCfgs);
    }

    /**
     * Clear Data
     */
    public void clearData() {
        // The query word library keeps its contents. With queryWordCfgs null, queryDiversion
        // answers non-channel searches with a null result until the next accepted config.
        Logger.infoLog(TAG, "clearData");
        queryWordCfgs = null;
        searchSceneCfgs = null;
        hwSearchEngineCfg = null;
        searchFrameConfig = null;
        CloudQueryConfigHolder.getInstance().clear();
    }

    /**
     * getChannelIdByScene
     *
     * @param sceneId sceneId
     * @return channelId
     */
    @Nullable
    public String getChannelIdByScene(@Nullable String sceneId) {
        // Resolved by HwSearchUrlChannelHelper against the current frame config, which may still
        // be null before any config is accepted.
        return HwSearchUrlChannelHelper.getChannelIdForScene(searchFrameConfig, sceneId);
    }

    /**
     * getHwSearchEngineFrame
     *
     * @param url url
     * @return SearchUrlInfo
     */
    @Nullable
    public HwSearchUrlChannelHelper.SearchUrlInfo getHwSearchEngineFrame(@Nullable String url) {
        // Parsing uses hwSearchEngineCfg, which is null until a config is accepted and again after
        // clearData.
        return HwSearchUrlChannelHelper.parseSearchUrl(hwSearchEngineCfg, url);
    }

    /**
     * The channel of the search page the url shows, so a search started from it stays in that
     * channel; null when the url is no search page of the engine.
     */
    @Nullable
    public String getInvokePage(@Nullable String url) {
        HwSearchUrlChannelHelper.SearchUrlInfo searchUrlInfo = getHwSearchEngineFrame(url);
        // Yields null when the helper recognizes no search page in the URL.
        return searchUrlInfo == null ? null : searchUrlInfo.getChannelValue();
    }

    /**
     * getChannelFrames
     *
     * @return SearchChannelFrame list
     */
    @NonNull
    public List<SearchChannelFrame> getChannelFrames() {
        // updateConfig also calls this to push the new frames to SearchRankingConfigManager.
        return HwSearchUrlChannelHelper.getAllSearchChannelFrames(searchFrameConfig);
    }

    /**
     * getHwSearchEngineId
     *
     * @param url url
     * @return keyword
     */
    @Nullable
    public String getHwSearchEngineId(@Nullable String url) {
        // Reads the keyword out of the URL as configured by hwSearchEngineCfg.
        return HwSearchUrlChannelHelper.getKeywordFromUrl(hwSearchEngineCfg, url);
    }

    /**
     * getHwSearchEngineName
     *
     * @param url url
     * @return pendant channel
     */
    @Nullable
    public String getHwSearchEngineName(@Nullable String url) {
        return HwSearchUrlChannelHelper.getPendantChannelFromUrl(hwSearchEngineCfg, url);
    }

    /**
     * getChannelFrame
     *
     * @param channelId channelId
     * @return SearchChannelFrame
     */
    @Nullable
    public SearchChannelFrame getChannelFrame(@Nullable String channelId) {
        // Looked up in the current searchFrameConfig; queryDiversion reaches it through the static
        // findChannelFrame.
        return HwSearchUrlChannelHelper.findChannelFrame(searchFrameConfig, channelId);
    }

    /**
     * query diversion
     *
     * @param keyword keyword
     * @param scenarioType scenarioType
     * @param channelId channelId
     * @return Promise
     */
    @NonNull
    public Promise<SearchDiversionResult> queryDiversion(@Nullable String keyword,
        @NonNull String scenarioType, @Nullable String channelId) {
        // A channel id that hasContent accepts and whose frame has a channel URL returns
        // createPendantMiss at once, without checking the keyword. Otherwise the search continues
        // on the keyword path.
        String channelUrl = Optional.ofNullable(channelId)
                .filter(SearchEngineDiversionManager::hasContent)
                .map(SearchEngineDiversionManager::findChannelFrame)
                .map(SearchChannelFrame::getChannelMaterialInfo)
                .map(SearchChannelMaterial::getChannelUrl).orElse(null);
        if (!StringUtils.isEmpty(channelUrl)) {
            Logger.infoLog(TAG, "find search channel url");
            return Promise.success(SearchDiversionResult.createPendantMiss(channelUrl));
        }
        if (TextUtils.isEmpty(keyword)) {
            Logger.warnLog(TAG, "keyword is empty");
            return Promise.success(null);
        }
        // Read into a local once, so a concurrent updateConfig or clearData cannot swap the list
        // between the check and its use.
        List<QueryWordSearchEngineCfg> cfgList = queryWordCfgs;
        if (cfgList == null || ListUtil.isEmpty(cfgList)) {
            Logger.infoLog(TAG, "queryWordCfg list is empty");
            return Promise.success(null);
        }
        // The current engine id is read once, so every config in the chain is judged against the
        // same engine.
        return ChainedPromise.of(chainEngineQueries(keyword, cfgList, scenarioType, getCurrentEngineId()))
            .thenCompose(result -> resolveFallbackResult(scenarioType, result));
    }

    /**
     * True for any id that SearchChannelUtils does not treat as a general channel, so general
     * channel ids skip the channel URL lookup.
     */
    private static boolean hasContent(String id) {
        return !SearchChannelUtils.isGeneralChannel(id);
    }

    /**
     * Static bridge to the singleton so it can be used as a method reference in the Optional
     * chain.
     */
    private static SearchChannelFrame findChannelFrame(String channelId) {
        return getInstance().getChannelFrame(channelId);
    }

    /**
     * A chain result with a search URL wins. Otherwise the scene URL is used, marked "5".
     * Otherwise a no-diversion result is returned, carrying the miss type of whatever the chain
     * ended with, or "5" when it carried nothing.
     */
    private Promise resolveFallbackResult(String scenarioType, Promise.Result result) {
        SearchDiversionResult claeRes = (SearchDiversionResult) Optional.ofNullable(result)
                .map(Promise.Result::getResult).orElse(null);
        // 校验匹配查询词库是否成功
        if (claeRes != null && !StringUtils.isEmpty(claeRes.getSearchUrl())) {
            Logger.infoLog(TAG, "find query word search url");
            return Promise.success(claeRes);
        }
        String searchUrl = getSceneSearchUrl(scenarioType);
        if (!StringUtils.isEmpty(searchUrl)) {
            Logger.infoLog(TAG, "find scene search url");
            return Promise.success(SearchDiversionResult.createDiversion(searchUrl, "5"));
        }
        return Promise.success(SearchDiversionResult.createNoDiversion(Optional.ofNullable(claeRes)
            .map(SearchDiversionResult::getMissType).orElse("5")));
    }

    /**
     * Forwards the previous step's result unchanged when it has code 0 and a search URL, so the
     * remaining configs are skipped. Otherwise it tries the config at index, and the earlier
     * outcome is discarded. The first step receives success(null), so config 0 is always tried.
     */
    private Promise tryNextEngine(String keyword, List queryWordCfgs, int index, String scenarioType, String currentEngineId, Promise.Result lastResult) {
        boolean hasSearchUrl = Optional.ofNullable(((SearchDiversionResult) lastResult.getResult())).map(SearchDiversionResult::hasSearchUrl).orElse(false);
        if (lastResult.getCode() == 0 && hasSearchUrl) {
            return Promise.success((SearchDiversionResult) lastResult.getResult());
        }
        return matchEngineConfig(keyword, (QueryWordSearchEngineCfg)queryWordCfgs.get(index), scenarioType, currentEngineId);
    }

    @NonNull
    private Promise<SearchDiversionResult> chainEngineQueries(@NonNull String keyword, @NonNull List<QueryWordSearchEngineCfg> queryWordCfgs, @NonNull String scenarioType, @Nullable String currentEngineId) {
        // One thenCompose step is added per config, in list order. finalI is needed because the
        // lambda can only capture an effectively final copy of the index. queryDiversion never
        // calls this with an empty list.
        Promise promise = Promise.success(null);
        for (int i = 0; i < queryWordCfgs.size(); i++) {
            final int finalI = i;
            promise = promise.thenCompose((Function<Promise.Result, Promise>) result -> tryNextEngine(keyword, queryWordCfgs, finalI, scenarioType, currentEngineId, result));
        }
        return promise;
    }

    /**
     * Checks run cheapest first. Each rejection fails the step, mostly with a no-diversion code,
     * so tryNextEngine moves on to the next config.
     */
    private Promise<SearchDiversionResult> matchEngineConfig(@NonNull String keyword, QueryWordSearchEngineCfg queryWordCfg,
        @NonNull String scenarioType, @Nullable String currentEngineId) {
        if (queryWordCfg == null) {
            return Promise.fail();
        }

        // can not match this queryWordCfg, do not call cloud.
        if (queryWordCfg.getSourceEngineIds() == null || ListUtil.isEmpty(queryWordCfg.getSourceEngineIds())
            || !queryWordCfg.getSourceEngineIds().contains(currentEngineId)) {
            // The source engine list must be non-empty and contain the current engine id; "-1"
            // stands for any custom engine.
            return Promise.fail(SearchDiversionResult.createNoDiversion("11"));
        }

        // can not match this queryWordCfg, do not query cloud
        if (queryWordCfg.getSceneIds() != null && !queryWordCfg.getSceneIds().isEmpty()
            && !queryWordCfg.getSceneIds().contains(scenarioType)) {
            // A null or empty scene list accepts every scene; otherwise scenarioType must appear
            // in it.
            return Promise.fail(SearchDiversionResult.createNoDiversion("12"));
        }
        String targetEngineAddr = queryWordCfg.getTargetEngineAddr();

        // check the scene only when the address matches the target engine url
        if (isTargetEngineUrl(targetEngineAddr)) {
            // check for diversion available in this scene (child mode, trial mode, ...)
            Pair<Boolean, String> res = checkSceneAvailability(scenarioType);
            // Child, trial, cross-package and custom-tab checks apply only when the target address
            // is a target engine URL. Other targets skip them.
            if (!res.first) {
                return Promise.fail(SearchDiversionResult.createNoDiversion(res.second));
            }
        }
        // check target address
        if (!URLUtil.isValidUrl(targetEngineAddr)) {
            // Fails without a value, so resolveFallbackResult falls back to miss type "5" if this
            // is the final step.
            return Promise.fail();
        }

        // match from query word library
        SearchDiversionResult clResult = analyzeQueryWord(queryWordCfg, keyword, targetEngineAddr);
        // The local no-diversion result is not returned; the step either goes on to the cloud or
        // fails without a value.
        if (clResult != null && clResult.isDiversion()) {
            Logger.infoLog(TAG, "isQueryWordMatch");
            return Promise.success(clResult);
        }

        // query cloud analysis (if enabled)
        if (!queryWordCfg.isCloudQueryEnable()) {
            return Promise.fail();
        }
        return queryCloudAnalysis(keyword, queryWordCfg, targetEngineAddr);
    }

    @NonNull
    private static Promise<SearchDiversionResult> queryCloudAnalysis(@NonNull String keyword, @NonNull QueryWordSearchEngineCfg queryWordCfg, @Nullable String targetEngineAddr) {
        // The promise is returned unfinished and completed by the callback. Both outcomes use code
        // 0, but a no-diversion result has no search URL, so tryNextEngine still goes on to the
        // next config.
        Promise<SearchDiversionResult> promise = new Promise<>();
        DiversionAnalysisResultCallback callBack = new DiversionAnalysisResultCallback() {
            @Override
            public void onResult(@NonNull DiversionResult diversionResult) {
                Logger.infoLog(TAG, "queryAnalysisFromSever onResult");
                DiversionInfo resultInfo = diversionResult.getResultInfo();
                if (resultInfo != null && resultInfo.isNeedDiversion()) {
                    promise.complete(0, SearchDiversionResult.createDiversion(targetEngineAddr, SearchDiversionResult.convertToMissType(diversionResult)));
                } else {
                    promise.complete(0, SearchDiversionResult.createNoDiversion(SearchDiversionResult.convertToHitType(diversionResult)));
                }
            }

            @Override
            public void onTimeOut(long timeoutMills) {
                // The metric records the config's maximum waiting time rather than the
                // timeoutMills passed to the callback. The step then completes with no-diversion
                // "3".
                reportCloudQueryTimeout(keyword, queryWordCfg.getCloudQueryMaxWaitingTime());
                promise.complete(0, SearchDiversionResult.createNoDiversion("3"));
            }
        };

        SearchWordCloudDiversionManager.getInstance().queryWordCloudDiversionResult(keyword, callBack);
        return promise;
    }

    /**
     * Sends event 752 with the word and the waiting time through EventReporter.
     */
    private static void reportCloudQueryTimeout(String word, long cloudQueryMaxWaitingTime) {
        Logger.infoLog(TAG, "reportCloudQueryTimeout");
        EventReporter.getInstance().reportEvent(
           752,
           new SearchReportKeys.WordMetrics(word, cloudQueryMaxWaitingTime));
    }

    /**
     * Only the first config with cloud query enabled is used. A null list, an empty list or no
     * enabled config gives null, and that is what CloudQueryConfigHolder receives.
     */
    @Nullable
    private QueryWordSearchEngineCfg findCloudQueryConfig(@Nullable List<QueryWordSearchEngineCfg> queryWordCfgList) {
        // find the first config enable cloud query in the config list
        return Optional.ofNullable(queryWordCfgList).orElse(new ArrayList<>()).stream()
            .filter(QueryWordSearchEngineCfg::isCloudQueryEnable).findFirst().orElse(null);
    }

    /**
     * diversion available check for a scene
     */
    @NonNull
    private Pair<Boolean, String> checkSceneAvailability(@NonNull String scenarioType) {
        // Text that does not parse becomes 0, which takes the common path. For example, "3" and
        // "10005" run checkDiversionAvailable, while "10002" returns (false, "5").
        int scenario = StringUtils.parseInt(scenarioType, 0);
        if (scenario < 10000) {
            // common scene
            return checkDiversionAvailable();
        }
        switch (scenario) {
            case 10001:
            case 10005:
            case 10006:
                return checkDiversionAvailable();
            default:
                return new Pair<>(false, "5");
        }
    }

    /**
     * diversion available check
     */
    @NonNull
    private Pair<Boolean, String> checkDiversionAvailable() {
        // user in child mode
        if (ChildModeManager.getInstance().isChildMode()) {
            return new Pair<>(false, "9");
        }
        // in trial mode
        if (ServiceModeManager.getInstance().isTrialMode()) {
            return new Pair<>(false, "7");
        }
        // cross package version
        if (ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
            return new Pair<>(false, "8");
        }
        // in custom tab
        if (BrowserActivityManager.getInstance().getCurrentActivity() instanceof BrowserCustomTabActivity) {
            return new Pair<>(false, "10");
        }
        return new Pair<>(true, null);
    }

    /**
     * get SceneSearchUrl
     *
     * @param scenarioType scenarioType
     * @return return url
     */
    @Nullable
    public String getSceneSearchUrl(@Nullable String scenarioType) {
        if (TextUtils.isEmpty(scenarioType)) {
            Logger.warnLog(TAG, "searchScenarioType is empty");
            return null;
        }
        // Copied into a local so the loop keeps using one list even if the field is replaced
        // meanwhile.
        List<SearchSceneCfg> searchSceneCfgs = this.searchSceneCfgs;
        if (searchSceneCfgs == null || ListUtil.isEmpty(searchSceneCfgs)) {
            Logger.infoLog(TAG, "searchSceneCfg list is empty");
            return null;
        }

        // Returns the first entry whose scene id equals scenarioType and whose address is a valid
        // URL. A later entry for the same scene is used when an earlier one has an invalid URL.
        for (SearchSceneCfg cfg : searchSceneCfgs) {
            if (cfg == null || !TextUtils.equals(scenarioType, cfg.getSceneId())) {
                continue;
            }
            String url = cfg.getSearchEngineAddr();
            if (!URLUtil.isValidUrl(url)) {
                continue;
            }
            return url;
        }
        return null;
    }

    /**
     * Reload the cached config, requesting a cache update when it belongs to another search engine.
     */
    public void reloadConfig() {
        // Unlike the constructor, this requests a cache refresh when the cached config belongs to
        // another engine.
        updateConfig(SearchEngineDivisionCache.getInstance().getCachedBody(), true);
    }

    /**
     * cloud query available ?
     *
     * @return true : cloud query available.
     *         false : cloud query unavailable.
     *
     */
    public boolean needQueryAnalysisWithHwSearch() {
        // Both conditions must hold. The holder's config comes from findCloudQueryConfig on each
        // accepted updateConfig. DataUpdateManager uses this method as its gate for every update.
        if (!CloudQueryConfigHolder.getInstance().isCloudQueryEnabled()) {
            Logger.warnLog(TAG, "needQueryAnalysisWithHwSearch, cloud divert not Enable");
            return false;
        }
        if (!this.isSearchEngineSupported()) {
            Logger.warnLog(TAG, "needQueryAnalysisWithHwSearch not support hw search engine");
            return false;
        }
        return true;
    }

    /**
     * The callback which download query words file success,
     * reloads the query word library from the current config.
     */
    public void onCfgFileDownloaded() {
        Logger.infoLog(TAG, "onCfgFileDownloadSuccess");
        // Re-feeds the current configs, so a newly downloaded query words file can be found by its
        // sha256.
        queryWordLibraryCache.updateConfigs(queryWordCfgs);
    }

    /**
     * Get the id of the search engine in use
     *
     * @return default engine id
     */
    @Nullable
    public static String getCurrentEngineId() {
        // Custom engines all map to "-1", so configs name them by that id. Null is returned when
        // no engine is in use, and updateConfig compares it with TextUtils.equals.
        SearchEngine searchEngineUse = SearchEngineManager.getCurrentSearchEngine();
        if (searchEngineUse == null) {
            Logger.errorLog(TAG, "searchEngineUse is null");
            return null;
        }
        return searchEngineUse.isCustomEngine() ? CUSTOM_ENGINE_ID : searchEngineUse.getId();
    }

    /**
     * Check if it's huawei search url.
     *
     * @param url string
     * @return true if it's Huawei search or false if it isn't.
     */
    public boolean isHwSearchUrl(@Nullable String url) {
        // Matched against the domain settings in hwSearchEngineCfg.
        return HwSearchUrlChannelHelper.matchesSearchDomain(hwSearchEngineCfg, url);
    }

    /**
     * Check if it's match the target engine url.
     *
     * @param url string
     * @return true if it matches the target engine url or false if it doesn't.
     */
    public boolean isTargetEngineUrl(@Nullable String url) {
        // Used by matchEngineConfig to decide whether the scene availability checks apply.
        return HwSearchUrlChannelHelper.isSearchUrl(hwSearchEngineCfg, url);
    }

    /**
     * Check if search engine is supported.
     *
     * @return true if it's supported or false if it isn't.
     */
    public boolean isSearchEngineSupported() {
        // The same checks as checkDiversionAvailable except the custom-tab one, so it does not
        // depend on the activity in front.
        return !ChildModeManager.getInstance().isChildMode()
            && !ServiceModeManager.getInstance().isTrialMode()
            && !ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext());
    }

}
