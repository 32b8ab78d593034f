/*
 * Fetches search-engine suggestions for a keyword and turns them into suggestion models, each with
 * its own copy of the engine's extra parameters. getSuggestions clears at once on an empty
 * keyword; otherwise fetchSuggestions runs on the search executor. A blocked keyword gets an empty
 * list, and any other keyword runs a SearchEngineRunnable inline. Its result is posted to the UI
 * thread, where the models are built, reported as exposed and handed to the callback.
 */
package app.search.suggest;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.model.SearchEngineSuggestResult;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.model.SearchSuggestionModel;
import com.huawei.browser.search.appsearch.utils.SearchQuerySugReportUtils;
import com.huawei.browser.search.SearchSugBlocklistManager;
import com.huawei.browser.search.searchengine.SearchEngineRunnable;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Search engine suggestions
 *
 */
public class SearchEngineSuggestionSource {
    private static final String SEARCH_ENGINE_LOG_TAG = "SearchEngineSuggestionSource";

    /**
     * Returns every key whose value equals value, in the map's iteration order. Callers use only
     * the first match, so when several keys match, the choice depends on that order.
     */
    private static <K, V> List<K> findKeysByValue(Map<K, V> map, V value) {
        return map.entrySet().stream()
                .filter(e -> isValueEqual(value, e))
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    /**
     * The keys holding the three placeholders are found once, before the loop. Each word then gets
     * its own copy of the params: the position key is set to the word's index, the origin key to a
     * fixed tag, and the origin-position key keeps its placeholder value. Example: params
     * {p=%Position%} and words [a, b] give two models with p=0 and p=1.
     */
    @NonNull
    private static List<BaseSuggestionModel> buildEngineSuggestions(@Nullable SearchEngineSuggestResult result) {
        List<BaseSuggestionModel> suggestionModels = new ArrayList<>();
        if (result == null || ArrayUtils.isEmpty(result.getSuggestWords())) {
            Logger.infoLog(SEARCH_ENGINE_LOG_TAG, "getSuggestion result is empty.");
            return suggestionModels;
        }
        String positionKey = "";
        String originKey = "";
        String originPositionKey = "";
        Map<String, String> sugParams = result.getSuggestParams();
        if (sugParams != null) {
            List<String> positionKeyList = findKeysByValue(sugParams, "%Position%");
            List<String> originKeyList = findKeysByValue(sugParams, "%Origin%");
            List<String> originPositionKeyList = findKeysByValue(sugParams, "%OriginPosition%");
            if (!ListUtil.isEmpty(positionKeyList)) {
                positionKey = positionKeyList.get(0);
            }
            if (!ListUtil.isEmpty(originKeyList)) {
                originKey = originKeyList.get(0);
            }
            if (!ListUtil.isEmpty(originPositionKeyList)) {
                originPositionKey = originPositionKeyList.get(0);
            }
        }
        List<String> suggestWords = result.getSuggestWords();
        if (suggestWords == null) {
            Logger.errorLog(SEARCH_ENGINE_LOG_TAG, "getSuggestion, suggestWords == null");
            return suggestionModels;
        }
        for (int i = 0; i < suggestWords.size(); i++) {
            String word = suggestWords.get(i);
            boolean isUrl = UrlUtils.isUrlType(word);
            SearchSuggestionModel model;
            // A word that looks like a URL goes into the second argument, with an empty first
            // argument and the URL flag set.
            if (isUrl) {
                model = new SearchSuggestionModel("", word, true);
            } else {
                model = new SearchSuggestionModel(word, "", false);
            }
            // Without engine params, the model carries no params at all.
            if (sugParams != null) {
                Map<String, String> params = new HashMap<>(sugParams);

                if (!TextUtils.isEmpty(positionKey)) {
                    params.put(positionKey, String.valueOf(i));
                }
                if (!TextUtils.isEmpty(originKey)) {
                    params.put(originKey, "suggest_hw");
                }
                if (!TextUtils.isEmpty(originPositionKey)) {
                    params.put(originPositionKey, "%OriginPosition%");
                }
                model.setParams(params);
            }
            suggestionModels.add(model);
            if (Logger.isDebugEnabled()) {
                Logger.debugLog(SEARCH_ENGINE_LOG_TAG, "Search association add search engine item: " + word);
            }
        }
        return suggestionModels;
    }

    /**
     * An empty keyword calls the callback at once on the caller's thread. Every other path reaches
     * the callback later on the UI thread.
     */
    public static void getSuggestions(String keyword, String searchReqId, String clientId,
                                      SearchQuerySugReportUtils searchQuerySugReportUtils,
                                      Action1<List<BaseSuggestionModel>> resultCallback) {
        if (StringUtils.isEmpty(keyword)) {
            Logger.infoLog(SEARCH_ENGINE_LOG_TAG, "clear search engine result");
            resultCallback.call(new ArrayList<>());
        } else {
            AppExecutors.getInstance().getSearch().submit(() -> fetchSuggestions(keyword, resultCallback, searchQuerySugReportUtils, searchReqId, clientId));
        }
    }

    private static boolean isValueEqual(Object value, Map.Entry e) {
        return Objects.equals(e.getValue(), value);
    }

    private static void postEmptySuggestions(Action1 action) {
        action.call(new ArrayList<>());
    }

    /**
     * Exposure is reported with the same list, even an empty one, before the callback receives it.
     */
    private static void handleSuggestResult(SearchEngineSuggestResult result, SearchQuerySugReportUtils searchQuerySugReportUtils, String keyword,
                                            String searchReqId, String clientId, Action1 action) {
        List<BaseSuggestionModel> suggestionModels = buildEngineSuggestions(result);
        Logger.infoLog(SEARCH_ENGINE_LOG_TAG,
                "search engine result suggestion size :" + suggestionModels.size());
        searchQuerySugReportUtils.reportExposeSug(suggestionModels, keyword, searchReqId, clientId);
        action.call(suggestionModels);
    }

    private static void postSuggestResult(SearchQuerySugReportUtils searchQuerySugReportUtils, String keyword, String searchReqId, String clientId,
                                          Action1 action, final SearchEngineSuggestResult result, long requestTime) {
        // Moves to the UI thread, so model building, reporting and the callback all run there.
        ThreadUtils.postOnUiThread(() ->
                handleSuggestResult(result, searchQuerySugReportUtils, keyword, searchReqId, clientId, action)
        );
    }

    private static void fetchSuggestions(String keyword, Action1 resultCallback,
                                         SearchQuerySugReportUtils searchQuerySugReportUtils,
                                         String searchReqId,
                                         String clientId) {
        // A blocked keyword is answered with an empty list on the UI thread, and no engine request
        // is made.
        boolean isBlockKeyWord = SearchSugBlocklistManager.getInstance()
                .blockWordForInput(keyword, "1");
        if (isBlockKeyWord) {
            Logger.infoLog(SEARCH_ENGINE_LOG_TAG, "getSuggestionList, current is blockKeyWord no sug");
            ThreadUtils.postOnUiThread(() -> postEmptySuggestions(resultCallback));
            return;
        }
        // run() is called directly, so the engine request executes on the current search-executor
        // thread.
        new SearchEngineRunnable(keyword, (result, requestTime) -> postSuggestResult(searchQuerySugReportUtils,
                keyword, searchReqId, clientId, resultCallback, result, requestTime)).run();
    }
}
