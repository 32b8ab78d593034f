/*
 * Abstract cache of typed values whose lifecycle settings go to the parent Cache and whose storage
 * is a BaseSpManager scoped to the cache key. The constructor builds an SpStoreManager from the
 * same context and key and hands it to the parent Cache constructor as its store.
 */
package com.huawei.hicloud.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.persistance.BaseSpManager;

/**
 * sp缓存，针对轻量级数据的缓存，生命周期处理
 */
public abstract class SpCache<T> extends Cache<T> {

    /**
     * 构造函数
     *
     * @param context                  上下文
     * @param executor                 线程中心
     * @param cacheKey                 缓存key
     * @param lifecycleControlInterval 生命周期控制
     * @param expireTime               全局过期时间
     */
    public SpCache(@NonNull Context context, @NonNull ThreadExecutor executor, String cacheKey, long lifecycleControlInterval, long expireTime) {
        super(context, executor, cacheKey, lifecycleControlInterval, expireTime, new SpStoreManager(context, cacheKey));
    }

    public static class SpStoreManager implements StoreManager {

        /**
         * One manager per store, created from the cache key; every method below passes its key,
         * value or default straight to it.
         */
        private final BaseSpManager spManager;

        public SpStoreManager(@NonNull Context context, @NonNull String manageCacheKey) {
            this.spManager = new BaseSpManager(context, manageCacheKey);
        }

        @Override
        public void clear() {
            // Empties the whole store behind this cache key through clearAll, not single entries.
            spManager.clearAll();
        }

        @Override
        public long getLong(String key, long defValue) {
            return spManager.getLong(key, defValue);
        }

        @Nullable
        @Override
        public String getString(String key, @Nullable String defValue) {
            return spManager.getString(key, defValue);
        }

        @Override
        public void putLong(String key, long value) {
            spManager.putLong(key, value);
        }

        @Override
        public void putString(String key, @Nullable String value) {
            spManager.putString(key, value);
        }
    }
}
