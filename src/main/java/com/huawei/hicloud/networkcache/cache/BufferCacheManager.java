/*
 * Forwards lookups, removals, downloads and size updates to one ProxyCache built from a
 * BufferCacheConfig. The constructor installs a memory tier or a disk tier only when the config
 * carries that tier's settings. It gives the config's callback to the proxy and keeps the same
 * object for callers. Download bodies go through processDownloadResponse into ProxyCache.doCache,
 * which picks a tier and streams the data into it.
 */
package com.huawei.hicloud.networkcache.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.networkcache.cache.api.CacheCallback;
import com.huawei.hicloud.networkcache.cache.config.BufferCacheConfig;
import com.huawei.hicloud.networkcache.cache.impl.ProxyCache;
import com.huawei.hicloud.networkcache.cache.impl.memory.MemoryCache;
import com.huawei.hicloud.networkcache.cache.impl.persist.DiskCache;
import com.huawei.hicloud.networkcache.cache.model.BufferData;
import com.huawei.hms.network.httpclient.ResponseBody;

/**
 * Buffer cache manager
 */
public class BufferCacheManager {
    private static final String TAG = "BufferCacheManager";

    @NonNull private final ProxyCache proxyCache = new ProxyCache();

    @NonNull private final CacheCallback cacheCallback;

    public BufferCacheManager(@NonNull final BufferCacheConfig config) {
        if (config.getMemoryCacheConfig() != null) {
            proxyCache.setMemoryCache(new MemoryCache(config.getMemoryCacheConfig()));
        }

        if (config.getDiskCacheConfig() != null) {
            proxyCache.setDiskCache(new DiskCache(config.getDiskCacheConfig()));
        }

        proxyCache.setCacheCallback(config.getCacheCallback());
        this.cacheCallback = config.getCacheCallback();
    }

    @NonNull
    public CacheCallback getCacheCallback() {
        return cacheCallback;
    }

    /**
     * Returns 1 for memory, 16 for disk, or 0 when no tier holds the url; memory is checked first.
     */
    public int getCacheType(String url) {
        return proxyCache.getCacheType(url);
    }

    @Nullable
    public BufferData getData(String url) {
        return proxyCache.get(url);
    }

    /**
     * 处理并缓存下载流
     *
     * @param url 下载链接
     * @param code 下载状态码
     * @param body 下载响应内容
     */
    public void processDownloadResponse(@NonNull String url, int code, @Nullable ResponseBody body) {
        // A null body is only logged; no callback fires, so listeners see neither a failure nor a
        // finish for this url.
        if (body == null) {
            Logger.e(TAG, "ResponseBody is null");
            return;
        }

        proxyCache.doCache(url, code, body);
    }

    public void remove(@NonNull String url) {
        proxyCache.remove(url);
    }

    /**
     * Only resizes the existing tiers. A null sub-config turns that tier off in the proxy, and a
     * tier missing at construction is not created here.
     */
    public void updateBufferCacheManager(@NonNull final BufferCacheConfig config) {
        proxyCache.updateMemoryCache(config.getMemoryCacheConfig());
        proxyCache.updateDiskCache(config.getDiskCacheConfig());
    }
}
