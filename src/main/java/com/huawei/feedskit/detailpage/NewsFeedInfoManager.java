/*
 * Holds three lazily created, process-wide LRU caches keyed by string id: news feed info (10
 * entries), ad data (2) and info flow records (2). Each accessor uses double-checked locking on a
 * volatile field with the class as lock, so only one instance per kind is ever created. Null items
 * and null ids are ignored by add, get and remove.
 */
package com.huawei.feedskit.detailpage;

import android.util.LruCache;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.newsfeedv2.NewsFeedV2AdData;

public class NewsFeedInfoManager<T> {
    private static final String TAG = "NewsFeedInfoManager";
    /**
     * Capacities count entries, since the cache does not override sizeOf and each entry counts as
     * one.
     */
    private static final int MAX_NUM_NEWS_FEED_INFO = 10;
    private static final int MAX_NUM_AD_INFO = 2;
    private static final int MAX_NUM_INFO_FLOW_RECORD = 2;
    @Nullable
    private static volatile NewsFeedInfoManager<NewsFeedV2AdData> adInstance;

    @Nullable
    private static volatile NewsFeedInfoManager<InfoFlowRecord> recordInstance;

    @Nullable
    private static volatile NewsFeedInfoManager<NewsFeedInfo> newsFeedInstance;

    /**
     * LruCache synchronizes its own put, get and remove, so the manager adds no locking of its
     * own.
     */
    private final LruCache<String, T> mNewsFeedInfoPool;

    private NewsFeedInfoManager(int capacity) {
        mNewsFeedInfoPool = new LruCache<>(capacity);
    }

    public static NewsFeedInfoManager<NewsFeedV2AdData> adInstance() {
        // The volatile read lets the common path skip the lock; the second check inside stops two
        // threads from both creating an instance.
        if (adInstance == null) {
            synchronized (NewsFeedInfoManager.class) {
                if (adInstance == null) {
                    adInstance = new NewsFeedInfoManager<>(MAX_NUM_AD_INFO);
                }
            }
        }
        return adInstance;
    }

    public static NewsFeedInfoManager<InfoFlowRecord> infoFlowRecordInstance() {
        if (recordInstance == null) {
            synchronized (NewsFeedInfoManager.class) {
                if (recordInstance == null) {
                    recordInstance = new NewsFeedInfoManager<>(MAX_NUM_INFO_FLOW_RECORD);
                }
            }
        }
        return recordInstance;
    }

    public static NewsFeedInfoManager<NewsFeedInfo> newsFeedInstance() {
        if (newsFeedInstance == null) {
            synchronized (NewsFeedInfoManager.class) {
                if (newsFeedInstance == null) {
                    newsFeedInstance = new NewsFeedInfoManager<>(MAX_NUM_NEWS_FEED_INFO);
                }
            }
        }
        return newsFeedInstance;
    }

    public void add(T newsFeedInfo, @Nullable String id) {
        if (newsFeedInfo == null) {
            return;
        }

        if (id == null) {
            Logger.i(TAG, "id is null. fail to be added into LruCache");
            return;
        }

        // Putting an existing id replaces its value; once capacity is exceeded, the least recently
        // used entry is evicted.
        mNewsFeedInfoPool.put(id, newsFeedInfo);
    }

    @Nullable
    public T get(@Nullable String id) {
        if (id == null) {
            Logger.i(TAG, "id is null. fail to get feedInfo");
            return null;
        }
        // Returns null for unknown or evicted ids; a hit marks the entry as recently used.
        return mNewsFeedInfoPool.get(id);
    }

    public void remove(String id) {
        if (id == null) {
            Logger.i(TAG, "id is null. fail to be removed from LruCache");
            return;
        }

        mNewsFeedInfoPool.remove(id);
    }
}
