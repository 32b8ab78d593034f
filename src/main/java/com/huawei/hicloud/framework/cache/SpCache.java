/*
 * Backs Cache with a SharedPreferences-based StoreManager, so the data, lastUpdate and
 * refreshInterval persist across instances. The cacheKey passed to the constructor becomes the
 * name handed to BaseSpManager, which the base Cache otherwise leaves unused.
 */
package com.huawei.hicloud.framework.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.concurrent.ThreadExecutor;
import com.huawei.hicloud.framework.persistance.BaseSpManager;

/**
 * Sp 缓存功能实现类
 *
 */
public abstract class SpCache<T> extends Cache<T> {
    /**
     * Forwards every call to a BaseSpManager opened with the cache key as its name.
     */
    private static class SpStoreManager implements StoreManager {
        private final BaseSpManager spManager;

        private SpStoreManager(@NonNull Context context, @NonNull String name) {
            spManager = new BaseSpManager(context, name);
        }

        @Override
        public String getString(String attr, String defaultValue) {
            return spManager.getString(attr, defaultValue);
        }

        @Override
        public long getLong(String attr, long defaultValue) {
            return spManager.getLong(attr, defaultValue);
        }

        @Override
        public void putString(String attr, String value) {
            spManager.putString(attr, value);
        }

        @Override
        public void putLong(String attr, long value) {
            spManager.putLong(attr, value);
        }

        @Override
        public void clear() {
            // invalidate uses this and removes every entry under that name, not just the three
            // keys the cache writes.
            spManager.clearAll();
        }
    }

    public SpCache(@NonNull Context context, @NonNull ThreadExecutor executor, String cacheKey, long cacheInterval,
        long defaultRefreshInterval) {
        super(context, executor, cacheKey, cacheInterval, defaultRefreshInterval,
            new SpCache.SpStoreManager(context, cacheKey));
    }
}
