/*
 * Resolves a search word's diversion info through an LRU memory cache, the query-analysis database
 * and a cloud query, in that order. A lookup checks memory under LOCK on the caller's thread, then
 * moves to the database executor and, on a miss, registers or joins an entry in pendingRequests
 * before a network task queries the cloud. When the response arrives, or a scheduled timeout fires
 * first, the entry is removed under LOCK and each waiter gets onResult or onTimeOut. A separate
 * path queries words in batches of at most 50 and saves results to the database by scene.
 */
package com.huawei.browser.search;

import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.search.report.QueryAnalysisWordUtils;
import app.search.report.SearchWordQueryTimeUtils;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.model.server.AnalysisResultRsp;
import com.huawei.browser.search.appsearch.model.server.SearchAnalysisResult;
import com.huawei.browser.search.database.QueryAnalysisWordProvider;
import com.huawei.browser.search.database.entities.QueryAnalysisWord;
import com.huawei.browser.search.hwsearch.CloudQueryConfigHolder;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * SearchWord Cloud Diversion Manager, manager query result for cloud
 */
public final class SearchWordCloudDiversionManager {
    private static final String LOG_TAG = "SearchWordCloudDiversionManager";

    /**
     * Largest list queryAnalysisInBatches sends in one call: exactly 50 words go in one request,
     * while 51 take the split path.
     */
    private static final int MAX_BATCH_SIZE = 50;

    /**
     * Android's LruCache counts each entry as one by default, so memoryCache holds at most 100
     * words and evicts the least recently used beyond that.
     */
    private static final int MAX_CACHE_SIZE = 100;

    private static final SearchWordCloudDiversionManager INSTANCE = new SearchWordCloudDiversionManager();

    // 内存缓存（线程安全）
    private final LruCache<String, DiversionInfo> memoryCache = new LruCache<>(MAX_CACHE_SIZE);

    // 正在请求中的词，避免重复请求
    private final Map<String, DiversionPendingRequest> pendingRequests = new HashMap<>();

    /**
     * Guards the plain HashMap pendingRequests and makes a cache check plus pending registration
     * one step; every access to pendingRequests in this class holds it.
     */
    private final Object LOCK = new Object();

    private SearchWordCloudDiversionManager() {
    }

    public static SearchWordCloudDiversionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs queryAnalysisInBatches on the network executor, then handleCloudResult saves the result
     * for uiType. No memory filtering, pending entries, callbacks or timeouts are involved on this
     * path.
     */
    public void queryAnalysisAndUpdateDb(@NonNull List<String> wordList, long startTime, int uiType) {
        AppExecutors.getInstance()
                .getNetworkIo()
                .promise(() -> queryAnalysisInBatches(wordList))
                .thenAcceptAsync(result -> handleCloudResult(uiType, startTime, result));
    }

    /**
     * Query analysis and update memory
     *
     * @param wordList word list
     */
    public void queryAnalysisAndUpdateMemory(@NonNull List<String> wordList) {
        // Holding the lock across filter and registration means two concurrent calls for the same
        // word send it only once.
        synchronized (LOCK) {
            // Keeps non-empty words whose cached info is missing or stale and that are not already
            // pending; the filter ends before any put, so a word repeated in wordList passes
            // twice.
            List<String> wordsToRequest =
                    wordList.stream().filter(this::needsCloudQuery).collect(Collectors.toList());
            if (ArrayUtils.isEmpty(wordsToRequest)) {
                Logger.infoLog(LOG_TAG, "queryAnalysisAndUpdateMemory wordsToRequest empty.");
                return;
            }
            Logger.infoLog(LOG_TAG, "queryAnalysisAndUpdateMemory real");
            for (String word : wordsToRequest) {
                // These entries hold no callbacks; they mark the word as in flight and supply the
                // request time later stored as cloudQueryTime.
                DiversionPendingRequest pendingRequest = new DiversionPendingRequest(System.currentTimeMillis());
                pendingRequests.put(word, pendingRequest);
            }
            // A wait of 0 schedules no timeout, so these words stay pending until the cloud call
            // returns; submitting only enqueues, so LOCK is not held over network work.
            submitCloudQueryAsync(wordsToRequest, 0);
        }
    }

    /**
     * Query searchWord cloud diversion Result
     *
     * @param word searchWord for cloud diversion
     * @param callback callback for the diversion result
     */
    public void queryWordCloudDiversionResult(@NonNull String word, @NonNull DiversionAnalysisResultCallback callback) {
        Logger.infoLog(LOG_TAG, "querySearchWordCloudDiversionResult");
        // An empty word is answered at once on the caller's thread with FROM_UNKNOWN and no info.
        if (StringUtils.isEmpty(word)) {
            Logger.warnLog(LOG_TAG, "queryWordDiversionResult, word empty.");
            callback.onResult(new DiversionResult(DiversionResult.FROM_UNKNOWN, null));
            return;
        }
        synchronized (LOCK) {
            DiversionInfo diversionInfo = memoryCache.get(word);
            // A fresh hit is delivered synchronously, with LOCK held while the callback runs;
            // stale or missing entries fall through.
            if (isDiversionInfoFresh(diversionInfo)) {
                Logger.infoLog(LOG_TAG, "queryWordDiversionResult, result from memory");
                callback.onResult(new DiversionResult(DiversionResult.FROM_MEMORY, diversionInfo));
                return;
            }
        }

        // Database and cloud paths run on the database executor, so their callback arrives on
        // another thread after this method returns.
        AppExecutors.getInstance().getDb().submit(() -> queryFromDbOrCloud(word, callback));
    }

    /**
     * Save query analysis results
     *
     * @param analysisResultList analysisResult list
     * @param startTime          start time
     * @param uiType             type
     */
    public void saveQueryAnalysisResults(@NonNull List<SearchAnalysisResult> analysisResultList, long startTime,
            int uiType) {
        int dbSearchType = getDbTypeForScene(uiType);
        List<QueryAnalysisWord> queryAnalysisWords =
                QueryAnalysisWordUtils.toQueryAnalysisWords(dbSearchType, startTime, analysisResultList);
        // Search-history additions append records; every other scene calls replaceRecordsByType
        // for its own type, e.g. type 10 for HOT_WORD.
        if (uiType == SearchWordQueryAnalysisSceneType.ADD_SEARCH_HISTORY) {
            QueryAnalysisWordProvider.getInstance().addAllSync(queryAnalysisWords);
            return;
        }
        QueryAnalysisWordProvider.getInstance().replaceRecordsByType(dbSearchType, queryAnalysisWords);
    }

    /**
     * Adding and checking search history share type 0; USER_INPUT_KEYWORD, SUG_WORD and any
     * unknown scene all get 99.
     */
    private int getDbTypeForScene(int uiType) {
        switch (uiType) {
            case SearchWordQueryAnalysisSceneType.ADD_SEARCH_HISTORY: // fall through
            case SearchWordQueryAnalysisSceneType.CHECK_SEARCH_HISTORY:
                return 0;
            case SearchWordQueryAnalysisSceneType.HOT_WORD:
                return 10;
            case SearchWordQueryAnalysisSceneType.HOT_LIST:
                return 20;
            case SearchWordQueryAnalysisSceneType.NEWS_FEED_SEARCH_AFTER_CLICK:
                return 30;
            default:
                return 99;
        }
    }

    private void reportCheckHistoryTime(int uiType, long startTime) {
        // Only the check-history scene records its start time; other scenes do nothing here.
        if (uiType == SearchWordQueryAnalysisSceneType.CHECK_SEARCH_HISTORY) {
            SearchWordQueryTimeUtils.saveLastQueryTime(uiType, startTime);
        }
    }

    /**
     * Runs on the network executor and blocks on the cloud call. With a positive wait, a timeout
     * is scheduled first; if it wins, handleQueryTimeOut removes the words and sends onTimeOut,
     * and the late response still fills memoryCache but finds no pending entry to notify.
     */
    private void queryCloudAndUpdateMemory(long maxWaitingTime, List<String> requestWords) {
        // schedule超时任务
        ScheduledFuture<?> future = null;
        if (maxWaitingTime > 0) {
            future = AppExecutors.getInstance()
                    .getScheduler()
                    .schedule(() -> {
                        handleQueryTimeOut(requestWords, maxWaitingTime);
                    }, maxWaitingTime, TimeUnit.MILLISECONDS);
        }
        // do query
        BasicConfigServer.ConfigResult<AnalysisResultRsp> resultRspConfigResult =
                ConfigServerClient.getInstance().queryAnalysis(requestWords, StringUtils.generateUUID(), 0);
        // Stops a timeout that has not run yet; if it already ran, the loop below finds the
        // entries gone.
        if (future != null) {
            future.cancel(true);
        }
        List<SearchAnalysisResult> resultListFromResp = extractResults(resultRspConfigResult);
        Logger.infoLog(LOG_TAG, "querySearchWordFromCloudAndUpdateMemAsync, response result.");
        synchronized (LOCK) {
            for (String word : requestWords) {
                if (word == null || StringUtils.isEmpty(word)) {
                    continue;
                }
                // update memory
                DiversionPendingRequest pendingRequest = pendingRequests.remove(word);
                SearchAnalysisResult analysisResult = findResultForQuery(word, resultListFromResp);
                // The cache time is when the request was registered, not when it was answered, so
                // freshness counts from the request start; with no pending entry, the current time
                // is used.
                DiversionInfo resultInfo =
                        DiversionInfo.fromAnalysisResult(getRequestTimeMillis(pendingRequest), analysisResult);
                // A null result is not cached, so the next lookup for this word queries again.
                if (resultInfo != null) {
                    memoryCache.put(word, resultInfo);
                }
                // Waiters still receive a FROM_CLOUD result when resultInfo is null.
                notifyRequestResult(pendingRequest, resultInfo);
            }
        }
    }

    /**
     * Extract the result list from response.
     *
     * @param resultRspConfigResult cloud result body
     * @return result list or empty list if absent
     */
    @NonNull
    private List<SearchAnalysisResult> extractResults(
            @Nullable BasicConfigServer.ConfigResult<AnalysisResultRsp> resultRspConfigResult) {
        // A null config result, body or result list becomes an empty list, and entries with an
        // empty query are dropped, so this never returns null.
        return Optional.ofNullable(resultRspConfigResult)
                .map(BasicConfigServer.ConfigResult::getBody)
                .map(AnalysisResultRsp::getResult)
                .orElse(new ArrayList<>())
                .stream()
                .filter(SearchWordCloudDiversionManager::hasValidQuery)
                .collect(Collectors.toList());
    }

    /**
     * Check search query has a valid query word.
     *
     * @param analysisResult query result
     * @return true if contains a valid query word
     */
    private static boolean hasValidQuery(SearchAnalysisResult analysisResult) {
        return StringUtils.isNotEmpty(analysisResult.getQuery());
    }

    /**
     * Find query analysis result for the given query word.
     *
     * @param word              query word
     * @param resultListFromResp query result list
     * @return matched result or null if absent
     */
    @Nullable
    private SearchAnalysisResult findResultForQuery(
            @NonNull String word, @Nullable List<SearchAnalysisResult> resultListFromResp) {
        if (resultListFromResp == null) {
            return null;
        }

        // If several entries share the word, the first in response order wins.
        return resultListFromResp.stream()
                .filter(result -> isQueryMatch(word, result))
                .findFirst()
                .orElse(null);
    }

    private static boolean isQueryMatch(String word, SearchAnalysisResult result) {
        // A result attaches only to the word its query equals; results for other words are
        // ignored.
        return StringUtils.equal(result.getQuery(), word);
    }

    private boolean isDiversionInfoFresh(@Nullable DiversionInfo diversionInfo) {
        if (diversionInfo == null) {
            return false;
        }
        // 检查是否超过刷新间隔了，超过说明过期了
        long lastQueryTime = diversionInfo.getCloudQueryTime();
        long refreshInterval = CloudQueryConfigHolder.getInstance().getCloudQueryTtlMillis();
        // With a TTL of 60000 ms, info queried at T is fresh at T+59999 and stale at T+60000; null
        // info is never fresh.
        return (System.currentTimeMillis() - lastQueryTime) < refreshInterval;
    }

    /**
     * Called under LOCK from queryCloudAndUpdateMemory; every waiter gets the same
     * DiversionResult, then the list is cleared. pendingRequest is null when, for example, a
     * timeout already removed the entry.
     */
    private void notifyRequestResult(
            @Nullable DiversionPendingRequest pendingRequest, @Nullable DiversionInfo diversionInfoFromCloud) {
        if (pendingRequest == null) {
            Logger.warnLog(LOG_TAG, "dealWithRequestResult, pendingRequest is null");
            return;
        }
        Logger.infoLog(LOG_TAG, "dealWithDiversionRequestResult");
        DiversionResult result = new DiversionResult(DiversionResult.FROM_CLOUD, diversionInfoFromCloud);
        for (DiversionAnalysisResultCallback callback : pendingRequest.getCallbacks()) {
            if (callback == null) {
                continue;
            }
            callback.onResult(result);
        }
        pendingRequest.clearCallbacks();
    }

    /**
     * Same as notifyRequestResult but for timeouts: each waiter gets onTimeOut with
     * maxWaitingTime, then the list is cleared.
     */
    private void notifyRequestTimeOut(@Nullable DiversionPendingRequest pendingRequest, long maxWaitingTime) {
        if (pendingRequest == null) {
            Logger.warnLog(LOG_TAG, "dealWithDiversionRequestTimeOut, pendingRequest is null");
            return;
        }
        for (DiversionAnalysisResultCallback callback : pendingRequest.getCallbacks()) {
            if (callback == null) {
                continue;
            }
            callback.onTimeOut(maxWaitingTime);
        }
        pendingRequest.clearCallbacks();
    }

    /**
     * Runs on the scheduler. Removing the words under LOCK keeps the later response from also
     * notifying these waiters.
     */
    private void handleQueryTimeOut(List<String> requestWords, long maxWaitingTime) {
        Logger.infoLog(LOG_TAG, "querySearchWordFromCloud, deal time out in schedule");
        synchronized (LOCK) {
            // 从正在请求的缓存中移除，通知所有的请求，任务超时
            for (String word : requestWords) {
                if (word == null || StringUtils.isEmpty(word)) {
                    continue;
                }
                DiversionPendingRequest pendingRequest = pendingRequests.remove(word);
                notifyRequestTimeOut(pendingRequest, maxWaitingTime);
            }
        }
    }

    /**
     * Returns a raw List of SearchAnalysisResult. Up to 50 words use one call whose list, possibly
     * an immutable empty one, is returned as is; longer input is split and each chunk's results
     * are appended in order to the ArrayList above.
     */
    private List queryAnalysisInBatches(List<String> words) throws Exception {
        List<SearchAnalysisResult> resultList = new ArrayList<>();
        if (words.size() <= MAX_BATCH_SIZE) { // 词长小于等于每批次大小，直接查询并返回
            resultList = queryAnalysisInner(words);
            return resultList;
        }
        List<List<String>> wordsLists = ArrayUtils.splitList(words, MAX_BATCH_SIZE); // 进行预先切分
        for (List<String> subList : wordsLists) {
            if (subList == null) {
                Logger.infoLog(LOG_TAG, "words is null when queryAnalysisAndUpdateDb");
                continue;
            }
            resultList.addAll(queryAnalysisInner(subList));
        }
        return resultList;
    }

    @NonNull
    private List<SearchAnalysisResult> queryAnalysisInner(@NonNull List<String> words) {
        BasicConfigServer.ConfigResult<AnalysisResultRsp> resultRspResponse =
                ConfigServerClient.getInstance().queryAnalysis(words, StringUtils.generateUUID(), 0);
        // A null response, body or result list each give an empty list, never null.
        if (resultRspResponse == null) {
            Logger.warnLog(LOG_TAG, "resultRspResponse is null when queryAnalysisInner");
            return Collections.emptyList();
        }
        AnalysisResultRsp resultRsp = resultRspResponse.getBody();
        if (resultRsp == null) {
            Logger.warnLog(LOG_TAG, "resultRsp is null when queryAnalysisInner");
            return Collections.emptyList();
        }
        List<SearchAnalysisResult> resultList = resultRsp.getResult();
        if (resultList == null) {
            return Collections.emptyList();
        }
        return resultList;
    }

    /**
     * totalTime is the startTime given to queryAnalysisAndUpdateDb. A null or empty result saves
     * nothing and also skips recording the check-history time.
     */
    private void handleCloudResult(int scene, long totalTime, Promise.Result result) {
        List<SearchAnalysisResult> analysisList = (List<SearchAnalysisResult>) Optional.ofNullable(result)
                .map(Promise.Result::getResult)
                .orElse(null);
        if (analysisList == null || ListUtil.isEmpty(analysisList)) {
            Logger.infoLog(LOG_TAG, "resultList is empty when queryAnalysisAndUpdateDb");
            return;
        }
        reportCheckHistoryTime(scene, totalTime);
        SearchWordCloudDiversionManager.this.saveQueryAnalysisResults(analysisList, totalTime, scene);
    }

    private void submitCloudQueryAsync(List<String> requestWords, long maxWaitingTime) {
        Logger.infoLog(LOG_TAG, "querySearchWordFromCloudAndUpdateMemAsync,start");
        // 提交异步任务，不用futureTask
        AppExecutors.getInstance()
                .getNetworkIo()
                .submit(() -> {
                    queryCloudAndUpdateMemory(maxWaitingTime, requestWords);
                });
    }

    private long getRequestTimeMillis(@Nullable DiversionPendingRequest pendingRequest) {
        if (pendingRequest == null) {
            return System.currentTimeMillis();
        }
        return pendingRequest.getCloudQueryTime();
    }

    /**
     * Reads pendingRequests, so it must run under LOCK.
     */
    private boolean needsCloudQuery(String word) {
        return StringUtils.isNotEmpty(word)
                && !isDiversionInfoFresh(memoryCache.get(word))
                && !pendingRequests.containsKey(word);
    }

    /**
     * Timeout for a waiter that joined an existing request. Removing the wrapper and reading
     * notified under the LOCK used for delivery leaves two cases: a result or request timeout
     * already reached it, so nothing is sent, or it is removed first and only this onTimeOut
     * reaches the inner callback.
     */
    private void handleScheduledTimeOut(DiversionPendingRequest pendingRequest,
            TimeoutAwareCallback timeoutAwareCallback, DiversionAnalysisResultCallback callback, long maxWaitingTime) {
        Logger.infoLog(LOG_TAG, "queryWordDiversionResult, result in time-out schedule");
        // 先移除，再通知
        boolean alreadyNotified;
        synchronized (LOCK) {
            pendingRequest.removeCallback(timeoutAwareCallback);
            alreadyNotified = timeoutAwareCallback.notified;
        }
        if (alreadyNotified) {
            return;
        }
        callback.onTimeOut(maxWaitingTime);
    }

    /**
     * Runs on the database executor. A database record is returned as FROM_DATABASE with no
     * freshness check and without filling memoryCache; the database read holds no lock.
     */
    private void queryFromDbOrCloud(String word, DiversionAnalysisResultCallback callback) {
        // 检查数据库
        QueryAnalysisWord recordByWord = QueryAnalysisWordProvider.getInstance().getRecordByWordSync(word);
        if (recordByWord != null) {
            Logger.infoLog(LOG_TAG, "queryWordDiversionResult, result from db.");
            DiversionInfo diversionInfo = DiversionInfo.fromQueryAnalysisWord(recordByWord);
            callback.onResult(new DiversionResult(DiversionResult.FROM_DATABASE, diversionInfo));
            return;
        }
        // 判断缓存内是否正在请求
        synchronized (LOCK) {
            DiversionPendingRequest pendingRequest = pendingRequests.get(word);
            // Another lookup is already fetching this word, so this caller joins it with its own
            // timeout instead of sending a second request.
            if (pendingRequest != null) {
                Logger.infoLog(LOG_TAG, "queryWordDiversionResult, dealWithPendingRequest");
                addTimeoutCallback(callback, pendingRequest);
                return;
            }
            // 添加到请求缓存
            DiversionPendingRequest diversionPendingRequest =
                    new DiversionPendingRequest(System.currentTimeMillis());
            // The first caller is registered directly, unwrapped; the response releases it, or
            // handleQueryTimeOut does when the wait is positive.
            diversionPendingRequest.addCallback(callback);
            pendingRequests.put(word, diversionPendingRequest);
        }
        // 没有从db中查询到，且缓存内信息不在有效期，则查询云侧
        // 查询并更新到缓存内，通知对应的请求
        long maxWaitingTime = CloudQueryConfigHolder.getInstance()
                .getCloudQueryMaxWaitingTime();
        Logger.infoLog(LOG_TAG, "queryWordDiversionResult,maxWaitingTime:" + maxWaitingTime);
        // With a zero or negative configured wait no timeout is scheduled, so this caller waits
        // for the response alone, while joiners fall back to 200 ms.
        submitCloudQueryAsync(Collections.singletonList(word), maxWaitingTime);
    }

    /**
     * Called under LOCK. finalMaxWaitingTime copies the adjusted value because a lambda can
     * capture only an effectively final local.
     */
    private void addTimeoutCallback(
            @NonNull DiversionAnalysisResultCallback callback, DiversionPendingRequest pendingRequest) {
        long maxWaitingTime = CloudQueryConfigHolder.getInstance().getCloudQueryMaxWaitingTime();
        if (maxWaitingTime <= 0) {
            maxWaitingTime = 200L;
        }
        TimeoutAwareCallback timeoutAwareCallback = new TimeoutAwareCallback(callback);
        long finalMaxWaitingTime = maxWaitingTime;
        timeoutAwareCallback.setTimeoutFuture(AppExecutors.getInstance()
                .getScheduler()
                .schedule(
                        () -> {
                            handleScheduledTimeOut(
                                    pendingRequest,
                                    timeoutAwareCallback,
                                    callback,
                                    finalMaxWaitingTime);
                        },
                        maxWaitingTime,
                        TimeUnit.MILLISECONDS));
        // Added while LOCK is still held, so a timeout task that starts early blocks on LOCK until
        // the wrapper is registered and its future set.
        pendingRequest.addCallback(timeoutAwareCallback);
    }

    /**
     * Timeout-aware callback
     */
    private static class TimeoutAwareCallback implements DiversionAnalysisResultCallback {
        @Nullable
        private ScheduledFuture<?> timeoutFuture;

        // Written under LOCK once a result or timeout has been delivered.
        private boolean notified;

        @NonNull
        private DiversionAnalysisResultCallback callback;

        public TimeoutAwareCallback(@NonNull DiversionAnalysisResultCallback callback) {
            this.callback = callback;
        }

        public @NonNull DiversionAnalysisResultCallback getCallback() {
            return this.callback;
        }

        public @Nullable ScheduledFuture<?> getTimeoutFuture() {
            return timeoutFuture;
        }

        public void setCallback(@NonNull DiversionAnalysisResultCallback callback) {
            this.callback = callback;
        }

        public void setTimeoutFuture(@Nullable ScheduledFuture<?> timeoutFuture) {
            this.timeoutFuture = timeoutFuture;
        }

        @Override
        public void onResult(@NonNull DiversionResult result) {
            Logger.infoLog(LOG_TAG, "queryWordDiversionResult, result in exist request result");
            // Set under LOCK when called from notifyRequestResult, which is what lets
            // handleScheduledTimeOut skip its own timeout.
            notified = true;
            if (timeoutFuture != null) {
                timeoutFuture.cancel(true);
            }
            callback.onResult(result);
        }

        @Override
        public void onTimeOut(long timeOut) {
            Logger.infoLog(LOG_TAG, "queryWordDiversionResult, result in request time out");
            // Reached from notifyRequestTimeOut when the whole cloud request times out, which also
            // counts as the one delivery.
            notified = true;
            if (timeoutFuture != null) {
                timeoutFuture.cancel(true);
            }
            callback.onTimeOut(timeOut);
        }
    }
}
