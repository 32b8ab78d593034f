/*
 * Caches one value of type T in memory together with its last-update time and refresh interval,
 * and mirrors them to a StoreManager so a subclass's cache can outlive the process. The default
 * EmptyManager keeps the state in memory only. The constructor loads the stored state. get,
 * getAsync and update fall back to getWithoutCache, which runs getData on the executor, stores a
 * non-null result through updateCache and shares one in-flight Promise with callers that arrive
 * during the fetch. Two clocks apply: validInterval decides whether data may be returned at all,
 * while refreshInterval only decides whether update starts a fetch.
 */
package com.huawei.hicloud.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Type;

public abstract class Cache<T> {
    /**
     * Default store: every read returns the caller's default and every write is dropped.
     */
    private static class EmptyManager implements StoreManager {

        @Override
        public long getLong(String key, long defaultValue) {
            return defaultValue;
        }

        @Override
        public void putLong(String key, long value) {
        }

        @Nullable
        @Override
        public String getString(String key, @Nullable String defaultValue) {
            return defaultValue;
        }

        @Override
        public void putString(String key, @Nullable String value) {
        }

        @Override
        public void clear() {
        }
    }

    protected interface StoreManager {
        long getLong(String key, long defaultValue);

        void putLong(String key, long value);

        @Nullable
        String getString(String key, @Nullable String defaultValue);

        void putString(String key, @Nullable String value);

        void clear();
    }

    /**
     * lastUpdate 0 means "never updated", which needRefresh treats as due at once.
     */
    private static class CacheData<U> {
        @SerializedName("validInterval")
        private final long validInterval;

        @SerializedName("lastUpdate")
        private long lastUpdate = 0;

        @SerializedName("refreshInterval")
        private long refreshInterval;

        @SerializedName("data")
        @Nullable
        private U data;

        public CacheData(long validInterval) {
            this.validInterval = validInterval;
        }

        /**
         * Only the value and its timestamp are reset; both intervals keep their values.
         */
        public void invalidate() {
            data = null;
            lastUpdate = 0L;
        }

        public boolean isValid() {
            // no data
            if (data == null) {
                return false;
            }
            long now = System.currentTimeMillis();
            // 校验缓存有效期
            if (validInterval >= 0L) {
                // A negative validInterval skips this check, so the data never expires. For
                // example, with validInterval 60000, data written 10000 ms ago is valid, and data
                // written 70000 ms ago is not.
                if (now - lastUpdate > validInterval) {
                    Logger.i(TAG, "invalid validInterval");
                    return false;
                }
            }
            return true;
        }
    }

    private static final String TAG = "Cache";

    private final CacheData<T> cachedData;
    private final StoreManager storeManager;

    /**
     * Guarded together with updatingPromise by updatingLock; it tells getWithoutCache whether a
     * fetch is still running.
     */
    private volatile boolean isUpdating = false;
    private final Object updatingLock = new Object();
    @Nullable
    private Promise<T> updatingPromise;
    private final ThreadExecutor executor;

    public Cache(@NonNull Context context, @NonNull ThreadExecutor executor, String name, long validInterval, long defaultRefreshInterval) {
        // With EmptyManager nothing persists, so every new instance starts with no data and
        // lastUpdate 0.
        this(context, executor, name, validInterval, defaultRefreshInterval, new EmptyManager());
    }

    public Cache(@NonNull Context context, @NonNull ThreadExecutor executor, String name,
                 long validInterval, long defaultRefreshInterval, StoreManager storeManager) {
        this.storeManager = storeManager;
        cachedData = new CacheData<>(validInterval);
        this.executor = executor;

        // getName and getDataType are called from here, before any subclass constructor body runs,
        // so they must not read subclass fields.
        load(defaultRefreshInterval);
    }

    protected abstract String getName();

    protected abstract Type getDataType();

    private void load(long defaultRefreshInterval) {
        Logger.i(TAG, "load | " + getName());
        String dataStr;
        synchronized (cachedData) {
            // validInterval is never stored and always comes from the constructor. refreshInterval
            // falls back to the constructor default when the store has none, for example after
            // invalidate clears the store.
            cachedData.lastUpdate = storeManager.getLong("lastUpdate", 0);
            cachedData.refreshInterval = storeManager.getLong("refreshInterval", defaultRefreshInterval);
            dataStr = storeManager.getString("data", null);
            // With no stored data, data stays null, so isValid is false and the first get or
            // update fetches.
            if (dataStr == null) {
                return;
            }
            // Parsing against getDataType lets Gson build a generic T, such as a parameterised
            // list, that a bare Class could not describe.
            cachedData.data = GsonUtils.instance().fromJson(dataStr, getDataType());
        }
    }

    private boolean needRefresh() {
        Logger.d(TAG, "needRefresh() | " + getName());
        synchronized (cachedData) {
            // lastUpdate 0 (from a new instance, invalidate or forceUpdate) always needs a
            // refresh, and a negative refreshInterval turns periodic refresh off. For example,
            // with refreshInterval 3600000 and the last update 4000000 ms ago, 4000000 > 3600000,
            // so a refresh is due.
            if (cachedData.lastUpdate <= 0) {
                return true;
            } else if (cachedData.refreshInterval < 0) {
                return false;
            } else if (System.currentTimeMillis() - cachedData.lastUpdate > cachedData.refreshInterval) {
                Logger.i(TAG, "refresh is needed | " + getName());
                return true;
            }
            return false;
        }
    }

    private void updateCache(@Nullable T data) {
        Logger.i(TAG, "updateCache, data is empty? | " + (data == null) + " | " + getName());
        synchronized (cachedData) {
            // A null result from getData leaves the previous value and timestamp alone, so a
            // failed fetch does not wipe cached data.
            if (data != null) {
                cachedData.lastUpdate = System.currentTimeMillis();
                cachedData.data = data;
                storeManager.putLong("lastUpdate", cachedData.lastUpdate);
                storeManager.putString("data", GsonUtils.instance().toJson(cachedData.data));
            }
        }
    }

    public void forceUpdate() {
        Logger.i(TAG, "forceUpdate() | " + getName());
        // Zeroing lastUpdate, and saving the zero, makes needRefresh true, so update always starts
        // a fetch or joins one already running.
        setLastUpdated(0L);
        update();
    }

    /**
     * 获取缓存数据
     */
    @Nullable
    public T get() {
        Logger.i(TAG, "get() | " + getName());
        synchronized (cachedData) {
            if (isValid()) {
                return cachedData.data;
            }
        }
        // The cachedData lock is released before fetching, because the background updateCache also
        // locks cachedData.
        Logger.i(TAG, "cached data invalid | " + getName());
        Promise.Result<T> result = getWithoutCache().result();
        // A missing result or a code other than 0 counts as failure and yields null.
        if (result == null || result.getCode() != 0) {
            return null;
        }
        return result.getResult();
    }

    /**
     * 异步获取缓存数据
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

    @Nullable
    protected abstract T getData();

    /**
     * 返回缓存，仅当缓存有效时返回缓存，不会从预加载或后台更新
     */
    @Nullable
    public T getCache() {
        synchronized (cachedData) {
            if (isValid()) {
                return cachedData.data;
            }
            return null;
        }
    }

    @Nullable
    protected T getCacheDirectly() {
        // Reads without the lock and without the validity check, so the value may be expired or
        // null.
        return cachedData.data;
    }

    /**
     * 上次缓存数据的更新时间
     */
    public long getLastUpdate() {
        synchronized (cachedData) {
            return cachedData.lastUpdate;
        }
    }

    /**
     * 缓存的刷新时间
     */
    public long getRefreshInterval() {
        synchronized (cachedData) {
            return cachedData.refreshInterval;
        }
    }

    /**
     * 直接执行耗时操作获取服务数据
     */
    public Promise<T> getWithoutCache() {
        Logger.d(TAG, "getWithoutCache | " + getName());
        synchronized (updatingLock) {
            // A caller that arrives during a fetch gets the same Promise instead of starting a
            // second fetch.
            if (isUpdating && updatingPromise != null) {
                Logger.i(TAG, "getWithoutCache not executed, for there is a executing task | " + getName());
            } else {
                isUpdating = true;
                updatingPromise = Promise.supplyAsync(() -> {
                    try {
                        T data = getData();
                        updateCache(data);
                        return data;
                    } finally {
                        // The flag is cleared in finally under the same lock, so the next call
                        // after completion starts a new fetch even if getData threw.
                        synchronized (updatingLock) {
                            isUpdating = false;
                        }
                    }
                }, executor);
            }
            return updatingPromise;
        }
    }

    /**
     * 将缓存删除
     */
    public void invalidate() {
        Logger.i(TAG, "invalidate() | " + getName());
        synchronized (cachedData) {
            cachedData.invalidate();
            // The store's refreshInterval is erased as well, so after a reload the constructor
            // default applies, while this instance keeps its in-memory value.
            storeManager.clear();
        }
    }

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
     * 设置缓存为上次更新
     */
    public void setLastUpdated(long lastUpdate) {
        Logger.i(TAG, "setLastUpdated " + lastUpdate + " | " + getName());
        synchronized (cachedData) {
            cachedData.lastUpdate = lastUpdate;
            // Persisted so that needRefresh, after a reload, sees the same timestamp.
            storeManager.putLong("lastUpdate", cachedData.lastUpdate);
        }
    }

    /**
     * 设置缓存的刷新时间
     */
    public void setRefreshInterval(long refreshInterval) {
        Logger.i(TAG, "setRefreshInterval " + refreshInterval + " | " + getName());
        synchronized (cachedData) {
            cachedData.refreshInterval = refreshInterval;
            storeManager.putLong("refreshInterval", cachedData.refreshInterval);
        }
    }

    /**
     * 更新缓存
     */
    public void update() {
        Logger.d(TAG, "update " + getName());
        // Starts a fetch when the data is missing or expired, or when a refresh is due, and
        // returns without waiting for it.
        if (!isValid() || needRefresh()) {
            Logger.i(TAG, "update: cached data invalid | " + getName());
            getWithoutCache();
        }
    }
}
