/*
 * Holds recently added InfoFlowRecord entries keyed by their uuid in an LRU pool, ten by default,
 * and evicts the least recently used entry once the pool is full.
 */
package com.huawei.feedskit.hotlist.data;

import android.util.LruCache;

import androidx.annotation.NonNull;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

/**
 * 支持信息Cache池获取
 *
 */
public class HotInfoCache implements InfoCache<InfoFlowRecord> {
    private static final String TAG = "HotInfoCache";

    private static final int MAX_NUM_NEWS_FEED_INFO = 10;

    @NonNull
    private final LruCache<String, InfoFlowRecord> mInfoPool;

    public HotInfoCache() {
        this(MAX_NUM_NEWS_FEED_INFO);
    }

    public HotInfoCache(int maxSize) {
        mInfoPool = new LruCache<>(maxSize);
    }

    @Override
    public void add(@NonNull InfoFlowRecord infoFlowRecord) {
        // A record whose uuid is already present replaces the earlier one.
        mInfoPool.put(infoFlowRecord.getUuid(), infoFlowRecord);
    }

    @Override
    public InfoFlowRecord get(@NonNull String key) {
        // Returns null for a uuid that was never added or was already evicted; a hit marks the
        // entry as recently used.
        return mInfoPool.get(key);
    }
}
