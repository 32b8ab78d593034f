/*
 * Turns a search engine's suggestion response into a filtered word list plus two parameter maps.
 * The constructor picks the address and suggest URL, preferring the current engine's smart values
 * over those in the passed related URL. If both are HTTPS, the response is read as a JSON object
 * whose "result" array holds objects with a "word" field, and the two maps are resolved against
 * it. Otherwise it is read as a JSON array whose second element lists the words. In both cases the
 * words then pass through the blocklist manager, and all state is set once in the constructor.
 */
package com.huawei.browser.configserver.model;

import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchEngineService;
import com.huawei.browser.search.SearchSugBlocklistManager;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.search.report.SearchUrlUtils;

/**
 * Search for the recommended thesaurus set of the engine.
 *
 */
public class SearchEngineSuggestResult {

    private static final String TAG = "SearchEngineSuggestResult";

    private static final String RESULT_KEY = "result";

    private static final String WORD_KEY = "word";

    /**
     * The normal-format array needs at least two elements, because the words are read from index
     * 1.
     */
    private static final int JSON_RESULT_NUM = 2;

    /**
     * Caps the word count in both formats; for example, a response with 25 entries yields at most
     * the first 20.
     */
    private static final int MAX_SUGGEST_NUM = 20;

    @Nullable
    private List<String> suggestWords = null;

    @Nullable
    private Map<String, String> suggestParams = null;

    @Nullable
    private Map<String, String> suggestUrlParams = null;


    /**
     * Construction method for searching for the engine recommendation thesaurus.
     *
     * @param searchRelatedUrl relevant link for the search engine
     * @param keyword          search keyword
     * @param responseData     response data
     */
    public SearchEngineSuggestResult(@NonNull SearchRelatedUrl searchRelatedUrl, String keyword, String responseData) {
        // Returning here leaves all three fields null, so every getter returns null instead of an
        // empty collection.
        if (StringUtils.isEmpty(responseData)) {
            Logger.errorLog(TAG, "responseData is null");
            return;
        }
        // These empty defaults survive when smart parsing throws before replacing them, and the
        // maps also stay empty on the normal path.
        List<String> oldSuggestWords = new ArrayList<>();
        Map<String, String> suggestParams = new HashMap<>();
        Map<String, String> suggestUrlParams = new HashMap<>();
        SearchEngine currentSearchEngine = SearchEngineManager.getCurrentSearchEngine();

        // Prefer the smart addresses of the current search engine; fall back to the related URL's.
        String oldSmartAddr = SearchEngineService.getSmartAddress(currentSearchEngine);
        String oldSmartSuggestUrl = SearchEngineService.getSmartSuggestUrl(currentSearchEngine);
        String searchAddr = StringUtils.isNotEmpty(oldSmartAddr) ? oldSmartAddr
                                                                 : searchRelatedUrl.getSmartAddr();
        String suggestUrl = StringUtils.isNotEmpty(oldSmartSuggestUrl) ? oldSmartSuggestUrl
                                                                       : searchRelatedUrl.getSmartSuggestUrl();

        // When both smart addresses are HTTPS, the response is parsed in the smart format.
        // Otherwise, it is parsed in the normal suggestion format.
        if (searchAddr != null && URLUtil.isHttpsUrl(searchAddr) && suggestUrl != null && URLUtil
            .isHttpsUrl(suggestUrl)) {
            try {
                JSONObject jsonObject = new JSONObject(responseData);
                suggestParams = getSmartQueryParameter(searchAddr, jsonObject);
                suggestUrlParams = getSmartQueryParameter(suggestUrl, jsonObject);
                oldSuggestWords = getSmartSuggestList(jsonObject);
            } catch (JSONException e) {
                Logger.errorLog(TAG, "SearchEngineService JSONException");
            }
        } else {
            oldSuggestWords = getNormalSuggestList(responseData);
        }

        this.suggestParams = suggestParams;
        this.suggestWords = dealSuggestWords(keyword, oldSuggestWords);
        this.suggestUrlParams = suggestUrlParams;
    }


    @NonNull
    private List<String> dealSuggestWords(String keyword, @NonNull List<String> oldSuggestWords) {
        // Mutates and returns the same list, so both parsers must hand over a mutable list; each
        // returns an ArrayList.
        oldSuggestWords.removeIf(
            relatedSearch -> SearchSugBlocklistManager.getInstance().blockKeyWord(keyword, relatedSearch, "2"));
        Logger.infoLog(TAG, "dealSuggestWords end suggestWords size: " + oldSuggestWords.size());
        return oldSuggestWords;
    }

    @NonNull
    private List<String> getNormalSuggestList(String responseData) {
        List<String> suggestList = new ArrayList<>();
        try {
            // The suggestion words are the array at index 1 of the response array.
            JSONArray jsonArray = new JSONArray(responseData);
            if (jsonArray.length() < JSON_RESULT_NUM) {
                Logger.errorLog(TAG, "return json result numbers is error");
                return suggestList;
            }
            JSONArray sugArray = jsonArray.getJSONArray(1);
            if (sugArray == null) {
                return suggestList;
            }
            for (int i = 0; i < sugArray.length(); i++) {
                // Returning instead of breaking gives the same result: the list with its first
                // MAX_SUGGEST_NUM words.
                if (i >= MAX_SUGGEST_NUM) {
                    return suggestList;
                }
                // A JSONException midway keeps the words already added, because the catch falls
                // through to the return.
                suggestList.add(sugArray.getString(i));
            }
        } catch (JSONException e) {
            Logger.errorLog(TAG, "SearchEngineService JSONException");
        }
        return suggestList;
    }

    @NonNull
    private Map<String, String> getSmartQueryParameter(String smartUrl, JSONObject jsonSuggest) {
        Map<String, String> suggestQueryParams = new HashMap<>();
        // Only values recognised as known placeholders are kept. For example, p=%Position% maps p
        // to "%Position%" unchanged. A known value under key k maps k to the response's "k"
        // string, and k is dropped if the response lacks it.
        Map<String, String> urlParamMap = SearchUrlUtils.getUrlParamMap(smartUrl);
        for (Map.Entry<String, String> entry : urlParamMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!SearchUrlUtils.UrlParams.isKnownParam(value)) {
                continue;
            }

            if ("%Position%".equals(value)
                || "%Origin%".equals(value)
                || "%OriginPosition%".equals(value)
            ) {
                suggestQueryParams.put(key, value);
                continue;
            }

            String queryParam = null;
            // The lookup uses the URL parameter's name, not its placeholder value.
            if (jsonSuggest.has(key)) {
                try {
                    queryParam = jsonSuggest.getString(key);
                } catch (JSONException e) {
                    Logger.errorLog(TAG, "SearchEngineService JSONException");
                }
                if (queryParam != null) {
                    suggestQueryParams.put(key, queryParam);
                }
            }
        }
        return suggestQueryParams;
    }

    @NonNull
    private List<String> getSmartSuggestList(JSONObject jsonSuggest) {
        List<String> suggestList = new ArrayList<>();
        // A missing "result" array is not treated as an error; the caller receives an empty list.
        if (!jsonSuggest.has(RESULT_KEY)) {
            Logger.infoLog(TAG, "no result");
            return suggestList;
        }
        try {
            JSONArray resultArray = jsonSuggest.getJSONArray(RESULT_KEY);
            for (int i = 0; i < resultArray.length(); i++) {
                // The index counts entries rather than collected words, so entries without "word"
                // still use up the cap.
                if (i >= MAX_SUGGEST_NUM) {
                    return suggestList;
                }

                // An entry that is not an object throws, which ends the loop with the words
                // gathered so far.
                JSONObject wordObj = resultArray.getJSONObject(i);
                if (wordObj.has(WORD_KEY)) {
                    suggestList.add(wordObj.getString(WORD_KEY));
                }
            }
        } catch (JSONException e) {
            Logger.errorLog(TAG, "SearchEngineService JSONException");
        }
        return suggestList;
    }

    /**
     * Obtain and search for the configuration of the engine's recommendation thesaurus to obtain the query parameters.
     *
     * @return the query parameters of the search engine recommendation thesaurus
     */
    @Nullable
    public Map<String, String> getSuggestParams() {
        return suggestParams;
    }

    /**
     * Parameters resolved from the suggest URL, while getSuggestParams holds those from the search
     * address. This is null only when the response was empty.
     */
    @Nullable
    public Map<String, String> getSuggestUrlParams() {
        return suggestUrlParams;
    }

    /**
     * Obtain the recommended keywords.
     *
     * @return the recommended keywords.
     */
    @Nullable
    public List<String> getSuggestWords() {
        // Holds words that survived blocklist filtering, at most MAX_SUGGEST_NUM of them.
        return suggestWords;
    }
}
