/*
 * Keeps an in-memory LRU map from an ad's unique id to its PpsAdData, holding up to 200 entries,
 * and falls back to the stored database record when an id is missing. Most reads and updates go
 * through getPpsAdData, which returns the cached entry or loads it from the database and stores it
 * back, so a miss costs one query and later calls are served from memory. Setters change the
 * shared PpsAdData object in place, so every holder of that object sees the change. clearData
 * drops only entries of one source whose task no longer exists, and setAdDatas keys new data by
 * the native ad's unique id.
 */
package com.huawei.feedskit.ad.repository;

import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.ad.data.AdAppStatus;
import com.huawei.feedskit.ad.data.PpsAdData;
import com.huawei.feedskit.ad.database.AdDataProvider;
import com.huawei.feedskit.ad.database.entities.AdDataRecord;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.openalliance.ad.inter.data.IAd;
import com.huawei.openalliance.ad.inter.data.INativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * SDK ad info cache, AdData map for uniqueId, thread safe
 * this used for cache only, missing entries are loaded from database
 */
public class AdCache {
    private static final String TAG = "AdCache";

    private static final int CACHE_SIZE = 200;

    /**
     * With the default entry size each ad counts as one unit, so inserting a 201st id evicts the
     * least recently used one.
     */
    private final LruCache<String, PpsAdData> dataMap = new LruCache<>(CACHE_SIZE);

    @Nullable
    private PpsAdData getAdDataFromDBSync(@Nullable String uniqueId) {
        AdDataRecord dataRecord;
        // On the UI thread the query is awaited for at most 200 ms instead of blocking; on other
        // threads it runs synchronously.
        if (ThreadUtils.runningOnUiThread()) {
            // main thread waits at most 200 ms for the query
            dataRecord = AdDataProvider.getInstance()
                    .getRecordByUniqueId(uniqueId).result(200L).getResult();
        } else {
            dataRecord = AdDataProvider.getInstance().getRecordByUniqueIdSync(uniqueId);
        }
        if (dataRecord == null) {
            Logger.e(TAG, "getAdDataFromDBSync adData not exist in db");
            return null;
        }
        PpsAdData adData = dataRecord.transToPpsAdData();
        // Storing the loaded record lets the next lookup for this id be served from memory.
        setAdData(uniqueId, adData);
        return adData;
    }

    /**
     * WARNING: thread safe, but should be run on other thread
     *
     * @param ppsAdDataList old ad data, will reset task state
     * @param feedType      feed type
     */
    @WorkerThread
    public void clearAndSetAdData(@NonNull List<PpsAdData> ppsAdDataList, @Nullable String feedType) {
        // remove old ad data, not maintained
        clearData(feedType);
        // New entries are added only after the purge, so data just set for this source cannot be
        // removed by clearData.
        setAdDatas(ppsAdDataList);
        Logger.i(TAG, "cache size: " + dataMap.size());
    }

    /**
     * remove old ad data
     *
     * @param feedType feedType
     */
    public void clearData(@Nullable String feedType) {
        // Keys are collected first and removed afterwards, so the map is not changed while its
        // contents are being walked.
        List<String> deletingList = new ArrayList<>();
        // use snapshot will stop processAdResponse running too long
        for (final Map.Entry<String, PpsAdData> entry : dataMap.snapshot().entrySet()) {
            PpsAdData adData = entry.getValue();
            // An entry stays while its task exists or when its source differs from feedType; an
            // entry of that source with no task is removed.
            if (!adData.isTaskExist() &&
                    (StringUtils.equal(feedType, adData.getSource()))) {
                // task not exist, can be deleted
                deletingList.add(entry.getKey());
            }
        }
        deletingList.forEach(dataMap::remove);
    }

    public void deleteData(String uniqueId) {
        dataMap.remove(uniqueId);
    }

    public void deleteDatas(@NonNull List<String> from) {
        from.forEach(this::deleteData);
    }

    /**
     * get latest db from db which saved by other process
     *
     * @param uniqueId uniqueId
     */
    public void getAdDataFromDB(@Nullable String uniqueId) {
        // Runs asynchronously and overwrites any cached entry for this id with the stored record,
        // picking up data written by another process; nothing changes when no record is found.
        AdDataProvider.getInstance().getRecordByUniqueId(uniqueId).thenAcceptAsync(result -> {
            if (result == null || result.getResult() == null) {
                Logger.e(TAG, "adData not exist in db");
                return;
            }
            AdDataRecord adDataRecord = result.getResult();
            PpsAdData adData = adDataRecord.transToPpsAdData();
            setAdData(uniqueId, adData);
        });
    }

    @Nullable
    public AdAppStatus getDownloadState(@NonNull String uniqueId) {
        // An id found neither in memory nor in the database reports DOWNLOAD rather than null.
        return getPpsAdData(uniqueId).map(PpsAdData::getDownloadState)
                .orElse(AdAppStatus.DOWNLOAD);
    }

    @Nullable
    public String getExtInfo(String uniqueId) {
        return getPpsAdData(uniqueId).map(PpsAdData::getExtInfo).orElseGet(() -> {
            Logger.w(TAG, "getExtInfo is null");
            return null;
        });
    }

    @NonNull
    public String getFrom(@Nullable String uniqueId) {
        // Falls back to "0", the same value resetFrom writes, when no data is found.
        return getPpsAdData(uniqueId).map(PpsAdData::getFrom).orElseGet(() -> {
            Logger.w(TAG, "getFrom is null");
            return "0";
        });
    }

    @Nullable
    public INativeAd getNativeAd(@Nullable String uniqueId) {
        return getPpsAdData(uniqueId).map(PpsAdData::getINativeAd).orElseGet(() -> {
            Logger.w(TAG, "getNativeAd is null");
            return null;
        });
    }

    /**
     * Checks memory only, with no database fallback, so an evicted id counts as having no task;
     * for ids [a, b] where only a is cached with a live task, the result is [b].
     */
    public List<String> getNotExistTaskList(@NonNull List<String> uniqueIds) {
        return uniqueIds.stream().filter(uniqueId -> {
            PpsAdData data = dataMap.get(uniqueId);
            return data == null || !data.isTaskExist();
        }).collect(Collectors.toList());
    }

    /**
     * get adData from memory, loading from database when not exists.
     *
     * @param uniqueId uniqueId
     * @return adData
     */
    public Optional<PpsAdData> getPpsAdData(@Nullable String uniqueId) {
        // A null id yields an empty result here and then goes to the database lookup; setAdData
        // refuses to cache anything under it.
        Optional<PpsAdData> result = Optional.ofNullable(uniqueId).map(dataMap::get);
        if (!result.isPresent()) {
            Logger.w(TAG, "adData is null id: " + uniqueId);
            result = Optional.ofNullable(getAdDataFromDBSync(uniqueId));
        }
        return result;
    }

    @Nullable
    public ProductCreative getProductCreative(String uniqueId) {
        return getPpsAdData(uniqueId).map(PpsAdData::getCreative).orElseGet(() -> {
            Logger.w(TAG, "getProductCreative is null");
            return null;
        });
    }

    @Nullable
    public String getSource(String uniqueId) {
        return getPpsAdData(uniqueId).map(PpsAdData::getSource).orElseGet(() -> {
            Logger.w(TAG, "getSource is null");
            return null;
        });
    }

    public boolean isContain(String uniqueId) {
        // Memory-only check, so an entry held only in the database gives false; the get also marks
        // a cached entry as recently used.
        return dataMap.get(uniqueId) != null;
    }

    public boolean isTaskStarted(String uniqueId) {
        return getPpsAdData(uniqueId).map(PpsAdData::isTaskStarted).orElseGet(() -> {
            Logger.w(TAG, "isTaskStarted is null");
            return false;
        });
    }

    public void removeData(String uniqueId) {
        dataMap.remove(uniqueId);
    }

    public void resetFrom(@Nullable String uniqueId) {
        // Null or empty ids are rejected before any lookup, so no database query is issued for
        // them.
        if (uniqueId == null || StringUtils.isEmpty(uniqueId)) {
            Logger.w(TAG, "uniqueId is null");
            return;
        }
        getPpsAdData(uniqueId).ifPresent(it -> it.setFrom("0"));
    }

    public void resetTaskStarted(String uniqueId) {
        getPpsAdData(uniqueId).ifPresent(it -> it.setTaskStarted(false));
    }

    /**
     * use it when get new cardsBean which not in database
     *
     * @param uniqueId uniqueId
     * @param adData   adData
     */
    public void setAdData(@Nullable String uniqueId, @Nullable PpsAdData adData) {
        // Null ids and null data are logged and dropped, so the map never holds a null key or
        // value.
        if (uniqueId == null || adData == null) {
            Logger.e(TAG, "id or adData is null");
            return;
        }
        dataMap.put(uniqueId, adData);
    }

    public void setAdDatas(@NonNull List<PpsAdData> list) {
        list.forEach(data -> {
            // Each item is keyed by its native ad's unique id; an item with no native ad gives a
            // null key and is skipped by setAdData.
            setAdData(Optional.ofNullable(data.getINativeAd()).map(INativeAd::getUniqueId).orElse(null), data);
        });
    }

    public void setDownloadState(@NonNull String uniqueId, @NonNull AdAppStatus state) {
        // Setters like this one change the object already in the cache, loading it from the
        // database first if needed, and do nothing when the id is found nowhere.
        getPpsAdData(uniqueId).ifPresent(it -> it.setDownloadState(state));
    }

    public void setExtInfo(@Nullable String uniqueId, @Nullable String extInfo) {
        getPpsAdData(uniqueId).ifPresent(it -> it.setExtInfo(extInfo));
    }

    public void setFrom(@Nullable String uniqueId, @NonNull String from) {
        getPpsAdData(uniqueId).ifPresent(it -> it.setFrom(from));
    }

    public void setTaskExist(@Nullable String uniqueId, boolean isExist) {
        getPpsAdData(uniqueId).ifPresent(it -> it.setTaskExist(isExist));
    }

    public void setTaskStarted(String uniqueId) {
        getPpsAdData(uniqueId).ifPresent(it -> it.setTaskStarted(true));
    }

}
