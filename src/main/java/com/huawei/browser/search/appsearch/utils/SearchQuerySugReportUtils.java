/*
 * Builds and sends suggestion-list analytics for a search query, in an exposure variant and a
 * click variant that share one builder. The instance keeps the current keyword, search request id
 * and session id, and only the click path reads them. The exposure path takes these values as
 * arguments and does not store them, so setCurrentKeyWord and the two setters must run before
 * reportClickSug for it to report anything. The builder serialises the suggestion list and the
 * search engine into a JSON string and reports it with the keyword and mode.
 */
package com.huawei.browser.search.appsearch.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.model.SearchSuggestionModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

/**
 * Description：search Query SugReport Utils
 */
public class SearchQuerySugReportUtils {
    private static final String TAG = "SearchQuerySugReportUtils";

    private static final String MODE_EXPOSE = "0";

    private static final String MODE_CLICK = "1";

    /**
     * Starts empty, so a click reported before setCurrentKeyWord is dropped by the empty-keyword
     * check.
     */
    private String currentKeyWord = "";

    @Nullable
    private String searchReqId;

    @Nullable
    private String sessionId;

    /**
     * 上报sug数据
     *
     * @param clickQuerySug 点击的sug
     * @param lastSearchEngineRecords 上次有结果的搜索记录
     * @param currentKeyWord 当前有结果的keyword
     * @param mode mode
     */
    private void reportSugRecords(@Nullable String clickQuerySug,
                                  @Nullable List<BaseSuggestionModel> lastSearchEngineRecords,
                                  @Nullable String currentKeyWord, @Nullable String searchReqId,
                                  @Nullable String sessionId, @NonNull String mode) {
        // An empty keyword or a missing current search engine ends the call with only a warning
        // log, and no event is sent.
        if ((currentKeyWord == null) || StringUtils.isEmpty(currentKeyWord)) {
            Logger.warnLog(TAG, "mCurrentKeyWord is null");
            return;
        }
        SearchEngine curSearchEngine = SearchEngineManager.getCurrentSearchEngine();
        if (curSearchEngine == null) {
            Logger.warnLog(TAG, "curSearchEngine is null");
            return;
        }
        // The suggestion array is later stored as its JSON text rather than as a nested array, so
        // sugList is a string inside this payload.
        JsonObject jsonObject = new JsonObject();
        // 表示sug词条
        JsonArray jsonArray = new JsonArray();
        // A null or empty list becomes [""], while a non-empty list holding no
        // SearchSuggestionModel entries yields [] because other model types are skipped below.
        if ((null == lastSearchEngineRecords) || ListUtil.isEmpty(lastSearchEngineRecords)) {
            jsonArray.add("");
        } else {
            for (BaseSuggestionModel baseSuggestionModel : lastSearchEngineRecords) {
                // url类型取url，否则取标题
                if (baseSuggestionModel instanceof SearchSuggestionModel) {
                    if (((SearchSuggestionModel) baseSuggestionModel).isUrl()) {
                        jsonArray.add(baseSuggestionModel.getUrl());
                    } else {
                        jsonArray.add(baseSuggestionModel.getTitle());
                    }
                }
            }
        }
        // 表示当前使用搜索引擎id
        jsonObject.addProperty("searchEngineId", curSearchEngine.getId());
        // 表示当前使用的搜索引擎名
        jsonObject.addProperty("searchEngineName", curSearchEngine.getName());
        // 表示点击的哪一条sug,空字符代表未点击
        jsonObject.addProperty("clickQuerySug", clickQuerySug);
        // 当前sug条目列表，为sug json数组
        jsonObject.addProperty("sugList", jsonArray.toString());
        // 搜索触发的搜索请求id
        jsonObject.addProperty("searchReqID", searchReqId);
        jsonObject.addProperty("sessionID", sessionId);
        // \p{C} matches Unicode control, format, private-use, surrogate and unassigned characters,
        // so a keyword "ab\ncd" is reported as "abcd"; the payload keeps clickQuerySug and the
        // list unfiltered.
        String eventKeyword = currentKeyWord.replaceAll("[\\p{C}]", "");
        SearchReportKeys.KeyModeMetrics keyModeMetrics = new SearchReportKeys.KeyModeMetrics(eventKeyword,
                jsonObject.toString(), mode);
        EventReporter.getInstance().reportEvent(30015, keyModeMetrics);
    }

    /**
     * 点击sug条目上报
     *
     * @param clickQuerySug 当前点击的sug
     * @param lastSearchEngineRecords 上次有结果的搜索记录
     */
    public void reportClickSug(@Nullable String clickQuerySug,
                               @Nullable List<BaseSuggestionModel> lastSearchEngineRecords) {
        // Uses the stored fields rather than arguments, so the click event pairs the clicked entry
        // with the keyword and ids from the most recent setter calls.
        reportSugRecords(clickQuerySug, lastSearchEngineRecords, currentKeyWord, searchReqId, sessionId, MODE_CLICK);
    }

    /**
     * 当前sug曝光上报
     *
     * @param lastSearchEngineRecords 上次有结果的搜索记录
     * @param currentKeyWord 当前keyword
     * @param searchReqId 搜索请求id
     * @param sessionId sid
     */
    public void reportExposeSug(@Nullable List<BaseSuggestionModel> lastSearchEngineRecords,
                                @Nullable String currentKeyWord, @Nullable String searchReqId,
                                @Nullable String sessionId) {
        // Passes an empty click value to mark that nothing was clicked; the supplied keyword and
        // ids apply to this event only and do not replace the stored fields.
        reportSugRecords("", lastSearchEngineRecords, currentKeyWord, searchReqId, sessionId, MODE_EXPOSE);
    }

    /**
     * 设置当前的关键字
     *
     * @param currentKeyWord 当前的关键字
     */
    public void setCurrentKeyWord(String currentKeyWord) {
        // Null is stored as given and makes the next reportClickSug return early.
        this.currentKeyWord = currentKeyWord;
    }

    public void setSearchReqId(@Nullable String searchReqId) {
        this.searchReqId = searchReqId;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }
}
