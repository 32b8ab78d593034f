package com.huawei.browser.external;

import android.util.LruCache;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;

import java.util.Map;

/**
 * UrlParamsInfoManager
 */
public class UrlParamsInfoManager<T> {
    private static final String TAG = "UrlParamsInfoManager";

    /**
     * At most 10 urls are kept; the least recently used entry is evicted first.
     */
    private static final int LRU_CACHE_COUNT = 10;

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    @Nullable
    private static volatile UrlParamsInfoManager<Map<String, String>> instance;

    /**
     * Keys are urls as passed in. UrlParamsInfo looks entries up by the decoded url.
     */
    private final LruCache<String, T> cache;

    /**
     * Constructor
     * @param lruCacheCount cache count
     */
    public UrlParamsInfoManager(int lruCacheCount) {
        cache = new LruCache<>(lruCacheCount);
    }

    /**
     * Singleton
     *
     * @return UrlParamsInfoManager instance
     */
    public static UrlParamsInfoManager<Map<String, String>> getInstance() {
        if (instance == null) {
            synchronized (UrlParamsInfoManager.class) {
                if (instance == null) {
                    instance = new UrlParamsInfoManager<>(LRU_CACHE_COUNT);
                }
            }
        }
        return instance;
    }

    /**
     * Get Http Headers Cache
     *
     * @param url url
     * @return Headers
     */
    @Nullable
    public T get(@Nullable String url) {
        // Android's LruCache throws on a null key, so null is answered here with null instead.
        if (url == null) {
            return null;
        }
        return cache.get(url);
    }

    /**
     * Put Http Headers to the Cache
     *
     * @param id id
     * @param obj Object
     */
    public void put(@Nullable String id, @Nullable T obj) {
        if (id == null) {
            return;
        }
        // A null value is dropped rather than stored, since LruCache also rejects null values.
        if (obj == null) {
            Logger.i(TAG, "id is null. fail to be added into LruCache");
            return;
        }
        cache.put(id, obj);
    }

    /**
     * Remove the cached value of the id.
     *
     * @param id id
     */
    public void remove(@Nullable String id) {
        if (id == null) {
            Logger.i(TAG, "id is null. fail to be removed from LruCache");
            return;
        }
        cache.remove(id);
    }
}
