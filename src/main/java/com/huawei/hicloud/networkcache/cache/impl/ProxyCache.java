/*
 * Spreads cache traffic over two tiers, memory and disk, and reports progress through one
 * CacheCallback. On a download, doCache first announces the length. Then doPlaceHolder reserves a
 * slot and returns a type code (1 memory, 16 disk, 0 none), and getCache maps that code to the
 * tier that reads the stream. Lookups try memory first and fall back to disk, and removal uses the
 * same codes. Both tiers start as default instances with support flags false, so a tier is used
 * for placement only after a setter or an update with a non-null config.
 */
package com.huawei.hicloud.networkcache.cache.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.networkcache.cache.api.Cache;
import com.huawei.hicloud.networkcache.cache.api.CacheCallback;
import com.huawei.hicloud.networkcache.cache.config.BufferCacheConfig;
import com.huawei.hicloud.networkcache.cache.constants.ResultCode;
import com.huawei.hicloud.networkcache.cache.impl.memory.MemoryCache;
import com.huawei.hicloud.networkcache.cache.impl.persist.DiskCache;
import com.huawei.hicloud.networkcache.cache.model.BufferData;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

/**
 * 媒体缓存代理库
 * 在内存空间不够时会自动将数据下放到文件中，确保缓存数据优质
 */
public class ProxyCache implements Cache<String, BufferData> {
    private static final String TAG = "ProxyCache";

    /**
     * This flag, like the memory one, gates only placement in doPlaceHolder; contains, get,
     * getCacheType and remove query both instances whatever the flags say.
     */
    private boolean isSupportDiskCache;

    private boolean isSupportMemoryCache;

    /**
     * 内存缓存
     */
    @NonNull
    private Cache<String, BufferData> memoryCache = new MemoryCache();

    /**
     * 文件缓存
     */
    @NonNull
    private Cache<String, BufferData> diskCache = new DiskCache();

    /**
     * 缓存回调接口
     */
    @NonNull
    private CacheCallback cacheCallback = new DefaultCacheCallback();

    /**
     * 缓存获取策略
     * 16 为文件缓存，1 为内存缓存，0 为无缓存
     */
    @Nullable
    private Cache<String, BufferData> getCache(int cacheType) {
        // The codes match doPlaceHolder and getCacheType; any other value, including 0, yields
        // null.
        if (cacheType == 16) {
            return diskCache;
        } else if (cacheType == 1) {
            return memoryCache;
        }

        return null;
    }

    private boolean isDiskSupport() {
        return isSupportDiskCache;
    }

    private boolean isMemorySupport() {
        return isSupportMemoryCache;
    }

    /**
     * 预缓存策略
     * 1. 优先考虑是否在内存存下
     * 2. 内存存不下考虑是否在文件中放下
     * 3. 文件存储也放不下则告知客户端返回失败
     */
    public int doPlaceHolder(@NonNull String url, @NonNull BufferData data) {
        // Data of unknown length (-1) never goes to memory: it goes to disk when disk is enabled,
        // and otherwise 0 is returned.
        if (data.getSize() == -1L) {
            if (isDiskSupport()) {
                diskCache.put(url, data);
                return 16;
            }

            return 0;
        }

        // The first two checks fit by free space, memory before disk. The last two fall back to
        // each tier's total capacity. Memory compares holderSize, disk compares the full size.
        // Example: size 10 MB, holder 2 MB, memory 1 MB free of 4 MB, disk 5 MB free of 100 MB.
        // Memory free fails (2 > 1) and disk free fails (10 > 5), but memory max accepts (2 <= 4),
        // so the result is 1.
        if (isMemorySupport() && data.getHolderSize() <= memoryCache.leftSize()) {
            memoryCache.put(url, data);
            return 1;
        }

        if (isDiskSupport() && data.getSize() <= diskCache.leftSize()) {
            diskCache.put(url, data);
            return 16;
        }

        if (isMemorySupport() && data.getHolderSize() <= memoryCache.maxSize()) {
            memoryCache.put(url, data);
            return 1;
        }

        if (isDiskSupport() && data.getSize() <= diskCache.maxSize()) {
            diskCache.put(url, data);
            return 16;
        }

        // Reached when no tier is enabled or the data exceeds every enabled tier's capacity.
        Logger.e(TAG, "put cache failed, please check if no cache set");
        return 0;
    }

    /**
     * 获取缓存类型
     *
     * @param url 下载url
     * @return 缓存策略
     */
    public synchronized int getCacheType(String url) {
        // Because memory is checked first, an entry held by both tiers, such as one promoted by
        // get, reports 1.
        if (memoryCache.contains(url)) {
            return 1;
        }

        if (diskCache.contains(url)) {
            return 16;
        }

        return 0;
    }

    /**
     * 设置缓存回调接口
     *
     * @param cacheCallback 缓存回调接口
     */
    public void setCacheCallback(@NonNull CacheCallback cacheCallback) {
        this.cacheCallback = cacheCallback;
    }

    public void setDiskCache(@NonNull DiskCache diskCache) {
        this.diskCache = diskCache;
        isSupportDiskCache = true;
    }

    /**
     * 设置内存缓存
     *
     * @param memoryCache 内存缓存对象
     */
    public void setMemoryCache(@NonNull MemoryCache memoryCache) {
        this.memoryCache = memoryCache;
        isSupportMemoryCache = true;
    }

    /**
     * A null config disables placement on disk but keeps the instance, so its entries stay visible
     * to lookups and removal. A non-null config resizes the current instance and enables it; the
     * memory update below follows the same rule.
     */
    public void updateDiskCache(@Nullable BufferCacheConfig.DiskCacheConfig diskCacheConfig) {
        if (diskCacheConfig == null) {
            isSupportDiskCache = false;
            return;
        }

        diskCache.updateMaxSize(diskCacheConfig.getMaxSize());
        this.isSupportDiskCache = true;
    }

    public void updateMemoryCache(@Nullable BufferCacheConfig.MemoryCacheConfig memoryCacheConfig) {
        if (memoryCacheConfig == null) {
            isSupportMemoryCache = false;
            return;
        }

        memoryCache.updateMaxSize(memoryCacheConfig.getMaxSize());
        this.isSupportMemoryCache = true;
    }

    @Override
    public synchronized boolean contains(String url) {
        return memoryCache.contains(url) || diskCache.contains(url);
    }

    public void doCache(@NonNull String url, int code, @NonNull ResponseBody responseBody) {
        // Try-with-resources closes the body stream whether caching succeeds or throws. On
        // IOException the listener gets IO_EXCEPTION and any partly stored entry is dropped.
        try (InputStream inputStream = responseBody.getInputStream()) {
            doCache(url, inputStream, responseBody.getContentLength(), cacheCallback, responseBody.getContentType());
        } catch (IOException e) {
            cacheCallback.onFailed(url, ResultCode.Cache.IO_EXCEPTION, "read buffer with IOException");
            remove(url);
        }
    }

    /**
     * 通过key找到data
     *
     * @param url url
     * @return data
     */
    @Nullable
    @Override
    public synchronized BufferData get(@NonNull String url) {
        BufferData data;
        data = memoryCache.get(url);
        if (data != null) {
            return data;
        }

        data = diskCache.get(url);
        // A disk hit is also put into memory when its size is known and fits the remaining memory
        // space. It is returned either way.
        if (data != null && data.getSize() != -1L && data.getSize() <= memoryCache.leftSize()) {
            memoryCache.put(url, data);
        }

        return data;
    }

    @Override
    public void put(@NonNull String url, @NonNull BufferData data) {
    }

    @Override
    public boolean remove(@NonNull String url) {
        // For an entry in memory, the disk copy is cleared as well, so no tier keeps it.
        int tmpCacheType = getCacheType(url);
        // A disk-only entry needs no memory cleanup.
        if (tmpCacheType == 16) {
            return diskCache.remove(url);
        }

        if (tmpCacheType == 1) {
            // Disk goes first: a promoted entry is one object in both tiers, and memory's remove
            // marks it stopped, after which disk would no longer count it as finished.
            boolean isRemoved = diskCache.remove(url);
            return memoryCache.remove(url) || isRemoved;
        }

        return false;
    }

    @Override
    public void updateMaxSize(long maxSize) {
    }

    @Override
    public void doCache(String url, @NonNull InputStream is, long contentLen, @NonNull CacheCallback cacheCallback,
                        @Nullable String contentType) throws IOException {
        // This fires before placement, even when no tier accepts the data and nothing is cached.
        cacheCallback.onConnected(url, contentLen);

        // The placeholder carries the stream, the declared length, the content type and the memory
        // tier's head size; its sizes decide the tier.
        int tmpCacheType = doPlaceHolder(url, BufferData.placeHolder(is, contentLen, contentType, memoryCache.getHeadSize()));
        if (tmpCacheType == 0) {
            Logger.i(TAG, "No cache policy is supported");
            return;
        }

        // getCache returns a tier for both 1 and 16. The lambda cannot throw the checked
        // IOException, so a tier failure is reported and the entry removed here.
        Optional.ofNullable(getCache(tmpCacheType)).ifPresent(cache -> {
            try {
                cache.doCache(url, is, contentLen, cacheCallback, contentType);
            } catch (IOException e) {
                cacheCallback.onFailed(url, ResultCode.Cache.IO_EXCEPTION, "IO Exception");
                // 失败移除缓存
                remove(url);
            }
        });
    }
}
