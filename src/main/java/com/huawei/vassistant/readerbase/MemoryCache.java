package com.huawei.vassistant.readerbase;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 简单的缓存类，可根据必要情况增强
 *
 */
public class MemoryCache {
    /**
     * This map is static, so every caller in the process shares it. The soft references let the
     * garbage collector clear values under memory pressure.
     */
    private static final Map<String, SoftReference<Object>> cache = new ConcurrentHashMap<>();
    private static boolean loggingEnabled = false;

    /**
     * 获取缓存中的对象
     *
     * @param key          缓存键
     * @param defaultValue 未命中时返回的默认值
     * @return 返回对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T getCached(String key, T defaultValue) {
        // A missing key or a cleared reference both return defaultValue.
        SoftReference<Object> rawCached = cache.get(key);
        if (rawCached == null) {
            return defaultValue;
        }
        Object cached = rawCached.get();
        if (cached == null) {
            return defaultValue;
        }
        // defaultValue must be an instance of the cached object's class. For example, a cached
        // Integer with an Integer default is returned. Because isInstance(null) is false, a null
        // default always gets null back.
        if (!cached.getClass().isInstance(defaultValue)) {
            return defaultValue;
        }
        if (loggingEnabled) {
            ReaderLog.debug("MemoryCache", "hits cache key: {}", key);
        }
        return (T) cached;
    }

}
