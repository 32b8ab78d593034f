/*
 * Feeds search words into the cloud diversion analysis kept by SearchWordCloudDiversionManager, as
 * a lazily created singleton. checkSearchHistoryData reads stored history records asynchronously,
 * then passes their titles to onDataUpdate with tag 7. onDataUpdate removes duplicate words and
 * routes them by tag to either a database or an in-memory update. onHotWordUpdate turns hot words
 * directly into analysis results and saves them without a cloud query. Every entry point returns
 * early unless SearchEngineDiversionManager.needQueryAnalysisWithHwSearch() is true.
 */
package com.huawei.browser.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.search.report.SearchWordQueryTimeUtils;

import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.model.server.SearchAnalysisResult;
import com.huawei.browser.search.appsearch.model.server.TraceInfo;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StreamUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Data update manager
 *
 */
public class DataUpdateManager {
    private static final String TAG = "DataUpdateManager";
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    @Nullable
    private static volatile DataUpdateManager instance;

    private DataUpdateManager() {
    }

    /**
     * get a singleton instance
     *
     * @return DataUpdateManager
     */
    public static DataUpdateManager getInstance() {
        // The unlocked check skips locking once the instance exists. The second check inside the
        // lock stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (DataUpdateManager.class) {
                if (instance == null) {
                    instance = new DataUpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Completion handler for the asynchronous history query; the result is cast unchecked to a
     * list of SearchHistory. Each record contributes its URL title, and duplicates are removed
     * later in onDataUpdate, e.g. titles "a", "b", "a" become onDataUpdate(7, [a, b, a]) and then
     * [a, b].
     */
    private void onSearchHistoryResult(Promise.Result result) {
        List<SearchHistory> histories = (List<SearchHistory>) result.getResult();
        if (histories == null || ListUtil.isEmpty(histories)) {
            return;
        }
        onDataUpdate(7,
                histories.stream().map(SearchHistory::getUrlTitle).collect(Collectors.toList()));
    }

    /**
     * Filter for onHotWordUpdate that drops hot words whose content is null or empty, before they
     * are deduplicated by content.
     */
    private static boolean hasValidWord(Hotword h) {
        return StringUtils.isNotEmpty(h.getHotwordContent());
    }

    /**
     * Copies the acceptable flag and the content as the query, and attaches a new empty TraceInfo.
     * It returns null for empty content, but in onHotWordUpdate such words have already been
     * removed by hasValidWord.
     */
    @Nullable
    private SearchAnalysisResult toSearchAnalysisResult(@NonNull Hotword h) {
        final String query = h.getHotwordContent();
        if (query == null || StringUtils.isEmpty(query)) {
            return null;
        }
        SearchAnalysisResult result = new SearchAnalysisResult();
        result.setAcceptable(h.getAcceptable());
        result.setQuery(query);
        result.setTraceInfo(new TraceInfo());
        return result;
    }

    /**
     * check for search history data
     */
    public void checkSearchHistoryData() {
        // need to check cloud search turn on before query from cloud
        if (!SearchEngineDiversionManager.getInstance().needQueryAnalysisWithHwSearch()) {
            return;
        }
        // Check whether query before.
        if (SearchWordQueryTimeUtils.isQueryDue(7)) {
            // The query runs asynchronously; onSearchHistoryResult runs only when the returned
            // promise completes.
            SearchHistoryProvider.getInstance().findAllRecordsByChannelIdAsync(
                    "HW_SEARCH_GENERAL_H5_ZH", false)
                    .thenAccept(this::onSearchHistoryResult);
        } else {
            Logger.infoLog(TAG, "needQuerySearchWordByTTL is false when checkSearchHistoryData");
        }
    }

    /**
     * data update
     *
     * @param tag data update tag
     * @param words raw text
     */
    public void onDataUpdate(int tag, @Nullable List<String> words) {
        // Null and empty lists are treated alike and rejected before the engine check, so they
        // only produce a warning.
        if (words == null || ListUtil.isEmpty(words)) {
            Logger.warnLog(TAG, "onDataUpdate, word list empty.");
            return;
        }

        // cloud search switch turn on and be default search engine then analysis and cache data
        if (!SearchEngineDiversionManager.getInstance().needQueryAnalysisWithHwSearch()) {
            return;
        }
        Logger.infoLog(TAG, "onDataUpdate, type:" + tag);
        // Taken once, so every word in the batch shares one timestamp in the database update.
        long curTime = System.currentTimeMillis();
        // distinct() keeps the first occurrence of each word, in its original order.
        List<String> distinctWords = words.stream().distinct().collect(Collectors.toList());
        // Tags 1, 4 and 7 go to the database path together with the tag and time. Tags 5 and 6 go
        // to the memory path, which receives neither. Any other tag is only logged and then
        // dropped.
        switch (tag) {
            case 1:
            case 4:
            case 7:
                // save analysis results to db
                SearchWordCloudDiversionManager.getInstance()
                        .queryAnalysisAndUpdateDb(distinctWords, curTime, tag);
                return;
            case 5:
            case 6:
                // save or update search word result to memory
                SearchWordCloudDiversionManager.getInstance()
                        .queryAnalysisAndUpdateMemory(distinctWords);
                return;
            default:
                return;
        }
    }

    /**
     * hot word update, the input is analysis result, no need to call cloud query
     *
     * @param tag data update tag
     * @param hotWordList hot word result
     */
    public void onHotWordUpdate(int tag, @Nullable List<Hotword> hotWordList) {
        if (hotWordList == null || ListUtil.isEmpty(hotWordList)) {
            Logger.warnLog(TAG, "onHotWordUpdate, hotWordList empty.");
            return;
        }
        if (!SearchEngineDiversionManager.getInstance().needQueryAnalysisWithHwSearch()) {
            return;
        }

        long curTime = System.currentTimeMillis();
        // The filter order matters: nulls go before hasValidWord dereferences them, and empty
        // words go before distinctByKey keeps the first hot word for each content. For example,
        // [x, null, "", x] yields one result for x, and the whole batch is saved with one time and
        // tag.
        List<SearchAnalysisResult> hotRes = hotWordList.stream()
                .filter(Objects::nonNull)
                .filter(DataUpdateManager::hasValidWord)
                .filter(StreamUtils.distinctByKey(Hotword::getHotwordContent))
                .map(this::toSearchAnalysisResult)
                .collect(Collectors.toList());
        SearchWordCloudDiversionManager.getInstance().saveQueryAnalysisResults(hotRes, curTime, tag);
    }
}
