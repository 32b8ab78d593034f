/*
 * Serves read lists for one delivery scene. requestMore first returns cached records that have not
 * yet been delivered, and falls back to a server fetch only when there are none. Fetched items are
 * deduplicated against stored doc ids, passed to ReadTextDiskWriter, and inserted through the
 * subclass's addReadInfoToDb. The lock, isFetching and workingPromise make concurrent callers
 * share one in-flight fetch, and the cached count is checked against maxCount before a new fetch
 * starts. Subclasses supply the scene-specific sources, conversions and the stored end flag.
 */
package com.huawei.feedskit.voice.components;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.voice.data.file.ReadTextDiskWriter;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.data.model.RequestMoreData;
import com.huawei.feedskit.voice.database.VoiceDataProvider;
import com.huawei.feedskit.voice.database.entities.VoiceDataRecord;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;

import java.util.List;

/**
 * request more handler
 *
 */
public abstract class DocListFetchHandler {
    private final static String TAG = "DocListFetchHandler";

    /**
     * Guards isFetching and workingPromise together, so that checking for a running fetch and
     * starting a new one happen as one step.
     */
    private final Object lock = new Object();
    protected final boolean isContentTimeVisible;
    /**
     * A cached count at or above this value blocks new fetches. The same value is also passed to
     * ReadTextDiskWriter.save.
     */
    private final int maxCount;
    @Nullable
    private Promise<List<BaseSourceReadInfo>> workingPromise;
    private volatile boolean isFetching = false;

    public DocListFetchHandler(int maxCount, boolean isContentTimeVisible) {
        this.maxCount = maxCount;
        this.isContentTimeVisible = isContentTimeVisible;
    }

    @NonNull
    protected abstract Promise<List<BaseSourceReadInfo>> fetch();

    @NonNull
    protected abstract RequestMoreData convertSourceToReadData(List<BaseSourceReadInfo> baseSourceReadInfoList);

    protected abstract void addReadInfoToDb(List<BaseSourceReadInfo> readInfoFromServerList);

    @NonNull
    protected abstract RequestMoreData convertVoiceToReadData(List<VoiceDataRecord> voiceDataRecords);

    @NonNull
    protected abstract Promise<List<VoiceDataRecord>> getNotDeliveredList();

    protected abstract boolean getSpRequestMoreIsEnd();

    protected abstract void setSpRequestMoreIsEnd(boolean isEnd);

    @NonNull
    protected abstract Promise<Integer> getCachedVoiceDataNum();

    /**
     * Starts a fetch on the network executor and discards its result; it only refills the cache.
     */
    private void queryAndSaveVoiceDataAsync() {
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            queryAndSaveReadInfo();
        });
    }

    /**
     * Runs when no undelivered records exist. A failed, null or empty fetch answers with code -1
     * and a default RequestMoreData that carries only the end flag. After a successful fetch, if
     * the end flag is not set, another background fetch is started before the items are converted.
     */
    private Promise<RequestMoreData> queryReadInfoIfNoCacheAsync() {
        return tryQueryAndSaveReadInfo().thenApply(listResult -> {
            RequestMoreData requestMoreData = new RequestMoreData();
            // Reads the end flag once, before this fetch's save step could change it, and copies
            // it onto every answer from this chain.
            boolean isSpEnd = getSpRequestMoreIsEnd();
            requestMoreData.setEnd(isSpEnd);
            if (listResult == null || listResult.getCode() != 0) {
                return new Promise.Result<>(-1, requestMoreData);
            }

            if (!isSpEnd) {
                queryAndSaveVoiceDataAsync();
            }
            List<BaseSourceReadInfo> result = listResult.getResult();
            if (result == null || ListUtil.isEmpty(result)) {
                return new Promise.Result<>(-1, requestMoreData);
            }
            RequestMoreData moreData = convertSourceToReadData(result);
            moreData.setEnd(isSpEnd);
            return new Promise.Result<>(0, moreData);
        });
    }

    /**
     * Counts the cached records first. A null count fails without touching the network, and so
     * does a count at or above maxCount: with maxCount 100 and 100 cached rows, the promise fails.
     * Otherwise it joins or starts the shared fetch on the networkIo executor.
     */
    public Promise<List<BaseSourceReadInfo>> tryQueryAndSaveReadInfo() {
        // Execute the query request on the network thread
        return getCachedVoiceDataNum().thenComposeAsync(result -> {
            if (result == null || result.getResult() == null) {
                return Promise.fail();
            }
            Integer size = result.getResult();
            if (SafeUnbox.unbox(size) >= maxCount) {
                Logger.i(TAG, "The number of lists exceeds the limit ");
                return Promise.fail();
            }
            return queryAndSaveReadInfo();
        }, FeedsKitExecutors.instance().networkIo());
    }

    /**
     * A caller that arrives while isFetching is true gets the same workingPromise. The flag is
     * cleared in a finally block so that a save that throws still lets later calls start a new
     * fetch.
     */
    @NonNull
    private Promise<List<BaseSourceReadInfo>> queryAndSaveReadInfo() {
        synchronized (lock) {
            if (isFetching && workingPromise != null) {
                return workingPromise;
            }
            isFetching = true;
            workingPromise = fetch().thenApply(listResult -> {
                try {
                    return saveReadInfo(listResult);
                } finally {
                    synchronized (lock) {
                        isFetching = false;
                    }
                }
            });
            return workingPromise;
        }
    }

    /**
     * Cached undelivered records are answered at once with code 0. It also calls
     * tryQueryAndSaveReadInfo to top up the cache and ignores the outcome. A null or empty cache
     * result waits for a server fetch instead.
     */
    @NonNull
    protected Promise<RequestMoreData> requestMore() {
        return getNotDeliveredList().thenCompose(result -> {
            if (result != null && !ListUtil.isEmpty(result.getResult())) {
                boolean isSpEnd = getSpRequestMoreIsEnd();
                tryQueryAndSaveReadInfo();
                RequestMoreData moreData = convertVoiceToReadData(result.getResult());
                moreData.setEnd(isSpEnd);
                Promise<RequestMoreData> promise = new Promise<>();
                promise.complete(0, moreData);
                return promise;
            }
            Logger.i(TAG, "voice data cache is empty");
            return queryReadInfoIfNoCacheAsync();
        });
    }

    /**
     * An empty server list returns -1 and leaves the end flag alone. Otherwise items whose doc id
     * is already stored are removed in place, so fetch must supply a mutable list: server ids A,
     * B, C with A stored leaves B, C. If nothing remains, the end flag is set to true. The list
     * returned by the disk writer is what gets inserted and returned with code 0.
     */
    @NonNull
    private Promise.Result<List<BaseSourceReadInfo>> saveReadInfo(Promise.Result<List<BaseSourceReadInfo>> listResult) {
        List<BaseSourceReadInfo> readInfoFromServerList = listResult.getResult();
        if (ListUtil.isEmpty(readInfoFromServerList)) {
            Logger.i(TAG, "readInfoFromServerList is empty ");
            return new Promise.Result<>(-1, readInfoFromServerList);
        }
        Logger.i(TAG, "Query readInfo from server, list size: " + readInfoFromServerList.size());
        // db Deduplication
        List<String> voiceDataIdSync = VoiceDataProvider.instance().getAllVoiceDataIdSync();
        if (!ListUtil.isEmpty(voiceDataIdSync)) {
            readInfoFromServerList.removeIf(
                    data -> voiceDataIdSync.stream().anyMatch(item -> StringUtils.equals(item, data.getDocId())));
        }
        Logger.i(TAG, "Query readInfo after deduplication, list size: " + readInfoFromServerList.size());

        if (ArrayUtils.isEmpty(readInfoFromServerList)) {
            setSpRequestMoreIsEnd(true);
        }
        readInfoFromServerList = writeContentToFile(readInfoFromServerList);
        Logger.i(TAG, "save readInfo to File, list size: " + readInfoFromServerList.size());
        addReadInfoToDb(readInfoFromServerList);
        return new Promise.Result<>(0, readInfoFromServerList);
    }

    @NonNull
    private List<BaseSourceReadInfo> writeContentToFile(@NonNull List<BaseSourceReadInfo> readInfoFromServerList) {
        return ReadTextDiskWriter.save(readInfoFromServerList, maxCount);
    }
}
