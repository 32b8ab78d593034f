/*
 * Keeps one value in memory with its last update time and refresh interval, mirrored into a
 * StoreManager so they can be reloaded when the object is built. Readers check validity against
 * the valid interval; update checks it against the refresh interval as well. When data is stale,
 * getWithoutCache runs the subclass getData on the executor. Calls that arrive while that fetch is
 * running get the same promise. A non-null result is written back to memory and the store. All
 * access to the cached state locks on cachedData, and the in-flight fetch state locks on
 * updatingLock.
 */
package com.huawei.hicloud.framework.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.concurrent.ThreadExecutor;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.lang.reflect.Type;

/**
 * Cache 基类，提供缓存的基本功能，子类需要实现的：
 * 1. getData：构建期望数据如何获取的逻辑
 * 2. getName：指定缓存的名称，用于日志
 * 3. getDataType：指定获取数据的类型，用于读取持久化的数据
 *
 */
public abstract class Cache<T> {
    private static final String TAG = "Cache";
    /**
     * Holds the data and both timestamps; every read or write of its fields here is done while
     * holding its monitor, except getCacheDirectly.
     */
    private final CacheData<T> cachedData;
    private final ThreadExecutor executor;
    private final StoreManager storeManager;
    private volatile boolean isUpdating = false;
    private final Object updatingLock = new Object();
    /**
     * Promise of the current or last fetch; it is kept after the fetch ends and only replaced when
     * a new fetch starts.
     */
    private Promise<T> updatingPromise = null;

    public Cache(@NonNull Context context, @NonNull ThreadExecutor executor, String cacheKey, long cacheInterval,
        long defaultRefreshInterval) {
        this(context, executor, cacheKey, cacheInterval, defaultRefreshInterval, new EmptyManager());
    }

    public Cache(@NonNull Context context, @NonNull ThreadExecutor executor, String cacheKey, long cacheInterval,
        long defaultRefreshInterval, StoreManager storeManager) {
        this.storeManager = storeManager;
        cachedData = new CacheData<>(cacheInterval);
        this.executor = executor;
        // load calls getName and getDataType from the superclass constructor, before subclass
        // field initializers run, so those overrides must not rely on subclass instance fields.
        load(defaultRefreshInterval);
    }

    private void load(long defaultRefreshInterval) {
        Logger.i(TAG, "load | " + getName());
        synchronized (cachedData) {
            cachedData.lastUpdate = storeManager.getLong("lastUpdate", 0L);
            cachedData.refreshInterval = storeManager.getLong("refreshInterval", defaultRefreshInterval);
            String text = storeManager.getString("data", null);
            // 当text为空时，数据无法从缓存中读取
            if (text == null) {
                // With nothing stored, data stays null, so the cache is invalid even if a
                // lastUpdate was restored.
                return;
            }
            cachedData.data = GsonUtils.instance().fromJson(text, getDataType());
        }
    }

    /**
     * 强制更新
     */
    public void forceUpdate() {
        Logger.i(TAG, "forceUpdate() | " + getName());
        // Setting lastUpdate to 0 makes needRefresh true, so update always starts a fetch; the 0
        // is also persisted.
        setLastUpdated(0L);
        update();
    }

    /**
     * 同步获取最新数据
     */
    public T get() {
        Logger.i(TAG, "get() | " + getName());
        synchronized (cachedData) {
            if (isValid()) {
                return cachedData.data;
            }
        }
        Logger.i(TAG, "cached data invalid | " + getName());
        Promise.Result<T> result = getWithoutCache().result();
        // Blocks on the fetch. A null result or any non-zero code gives null, so callers cannot
        // tell a failure from empty data.
        return (result == null || result.getCode() != 0) ? null : result.getResult();
    }

    /**
     * 异步获取最新数据
     */
    public Promise<T> getAsync() {
        Logger.d(TAG, "getAsync() | " + getName());
        synchronized (cachedData) {
            if (isValid()) {
                return Promise.success(cachedData.data);
            }
        }
        Logger.i(TAG, "cached data invalid | " + getName());
        return getWithoutCache();
    }

    /**
     * 获取缓存的数据
     */
    public T getCache() {
        synchronized (cachedData) {
            if (isValid()) {
                return cachedData.data;
            }
            return null;
        }
    }

    /**
     * Returns the data with no validity check and without taking the lock.
     */
    protected T getCacheDirectly() {
        return cachedData.data;
    }

    /**
     * 获取上次更新时间，单位ms
     */
    public long getLastUpdate() {
        synchronized (cachedData) {
            return cachedData.lastUpdate;
        }
    }

    /**
     * 异步获取最新数据
     */
    public Promise<T> getWithoutCache() {
        Logger.d(TAG, "getWithoutCache | " + getName());
        synchronized (updatingLock) {
            // Only one fetch runs at a time: a second caller gets the promise already in flight
            // instead of starting another getData call.
            if (isUpdating && updatingPromise != null) {
                Logger.i(TAG, "getWithoutCache not executed, for there is a executing task | " + getName());
            } else {
                isUpdating = true;
                updatingPromise = Promise.supplyAsync(() -> {
                    T data;
                    try {
                        data = getData();
                        updateCache(data);
                    } finally {
                        synchronized (updatingLock) {
                            isUpdating = false;
                        }
                    }
                    return data;
                }, executor);
            }
            return updatingPromise;
        }
    }

    /**
     * 失效缓存
     */
    public void invalidate() {
        Logger.i(TAG, "invalidate() | " + getName());
        synchronized (cachedData) {
            cachedData.invalidate();
            // The store is wiped too, so a persisted refreshInterval is lost, and the next load
            // falls back to the default while memory keeps the current value.
            storeManager.clear();
        }
    }

    /**
     * 获取缓存名称
     */
    protected abstract String getName();

    protected abstract Type getDataType();

    /**
     * 是否有效
     */
    protected boolean isValid() {
        Logger.d(TAG, "isValid() | " + getName());
        synchronized (cachedData) {
            return cachedData.isValid();
        }
    }

    /**
     * 构建期望数据如何获取的逻辑
     */
    protected abstract T getData();

    /**
     * 重新获取数据的判断依据，以lastUpdate作为是否需要重新获取的判断依据，
     * 当lastUpdate不大于0，则认为需要刷新；
     * 当lastUpdate>0, 则根据刷新间隔判定是否需要刷新。
     */
    private boolean needRefresh() {
        // Example: lastUpdate 10000, refreshInterval 5000, now 16000. The gap of 6000 is above
        // 5000, so this returns true; a negative interval disables the time check.
        Logger.d(TAG, "needRefresh() | " + getName());
        synchronized (cachedData) {
            // 此时需要刷新
            if (cachedData.lastUpdate <= 0L) {
                return true;
            }
            // 不支持时间判定刷新
            if (cachedData.refreshInterval < 0L) {
                return false;
            }
            final long now = System.currentTimeMillis();
            // 判定时间，判定是否超出刷新间隔
            if (now - cachedData.lastUpdate > cachedData.refreshInterval) {
                Logger.i(TAG, "refresh is needed | " + getName());
                return true;
            }
            return false;
        }
    }

    /**
     * 设置上次更新时间，单位ms
     */
    public void setLastUpdated(long value) {
        Logger.i(TAG, "setLastUpdated " + value + " | " + getName());
        synchronized (cachedData) {
            cachedData.lastUpdate = value;
            storeManager.putLong("lastUpdate", cachedData.lastUpdate);
        }
    }

    /**
     * 设置刷新时间，单位ms
     */
    public void setRefreshInterval(long value) {
        Logger.i(TAG, "setRefreshInterval " + value + " | " + getName());
        synchronized (cachedData) {
            cachedData.refreshInterval = value;
            storeManager.putLong("refreshInterval", cachedData.refreshInterval);
        }
    }

    /**
     * 更新缓存
     */
    public void update() {
        Logger.d(TAG, "update " + getName());
        // A fetch starts if the data is missing or expired, or if the refresh interval has passed
        // even though the data is still valid.
        if (!isValid() || needRefresh()) {
            Logger.i(TAG, "update: cached data invalid | " + getName());
            getWithoutCache();
        }
    }

    private void updateCache(T data) {
        Logger.i(TAG, "updateCache, data is empty? | " + (data == null) + " | " + getName());
        synchronized (cachedData) {
            // A null result leaves the old data and timestamp in place, but the promise still
            // completes with null.
            if (data != null) {
                cachedData.lastUpdate = System.currentTimeMillis();
                cachedData.data = data;
                storeManager.putLong("lastUpdate", cachedData.lastUpdate);
                storeManager.putString("data", GsonUtils.instance().toJson(cachedData.data));
            }
        }
    }

    protected interface StoreManager {
        String getString(String attr, String defaultValue);

        long getLong(String attr, long defaultValue);

        void putString(String attr, String value);

        void putLong(String attr, long value);

        void clear();
    }

    /**
     * Returns the defaults and discards writes, so a cache built with it keeps nothing beyond this
     * object.
     */
    private static class EmptyManager implements StoreManager {
        @Override
        public String getString(String attr, String defaultValue) {
            return defaultValue;
        }

        @Override
        public long getLong(String attr, long defaultValue) {
            return defaultValue;
        }

        @Override
        public void putString(String attr, String value) {}

        @Override
        public void putLong(String attr, long value) {}

        @Override
        public void clear() {}
    }

    private static class CacheData<U> {
        @SerializedName("data")
        private U data;
        @SerializedName("lastUpdate")
        private long lastUpdate = 0L;
        @SerializedName("validInterval")
        private final long validInterval;

        @SerializedName("refreshInterval")
        private long refreshInterval;

        public CacheData(long validInterval) {
            this.validInterval = validInterval;
        }

        /**
         * Example: validInterval 60000, lastUpdate 1000, now 62000. The gap of 61000 is above
         * 60000, so the data is invalid; a negative validInterval never expires.
         */
        public boolean isValid() {
            if (data == null) {
                return false;
            }
            long now = System.currentTimeMillis();
            // 非永久缓存的情况下，判定是否在有效期内
            if (validInterval >= 0L) {
                if (now - lastUpdate > validInterval) {
                    Logger.i(TAG, "invalid validInterval");
                    return false;
                }
            }
            return true;
        }

        public void invalidate() {
            data = null;
            lastUpdate = 0L;
        }
    }
}
