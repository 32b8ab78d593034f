/*
 * Holds the cache settings assembled by the nested Builder, whose build() hands itself to the
 * constructor. The constructor keeps the memory and disk sub-configs only when the matching bit of
 * supportCacheType is set. The callback defaults to a no-op DefaultCacheCallback unless the
 * builder replaces it. MemoryCacheConfig and DiskCacheConfig carry per-tier limits that
 * BufferCacheManager reads when it creates the tiers, so a null sub-config means that tier is
 * never built.
 */
package com.huawei.hicloud.networkcache.cache.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.networkcache.cache.api.CacheCallback;
import com.huawei.hicloud.networkcache.cache.impl.DefaultCacheCallback;

/**
 * 配置文件
 */
public class BufferCacheConfig {
    private static final String TAG = "BufferCacheConfig";
    /**
     * 缓存回调接口
     */
    @NonNull
    private final CacheCallback cacheCallback;

    @Nullable
    private MemoryCacheConfig memoryCacheConfig;

    @Nullable
    private DiskCacheConfig diskCacheConfig;

    public BufferCacheConfig(@NonNull Builder builder) {
        // 0x01 为内存缓存，0x10 为文件缓存
        if ((builder.supportCacheType & 0x01) != 0x00) {
            // A set memory bit without a config only logs a warning; the field stays null and no
            // memory tier is built.
            if (builder.memoryCacheConfig == null) {
                Logger.w(TAG, "memory cache is defined while no cache config");
            }

            memoryCacheConfig = builder.memoryCacheConfig;
        }

        // Disk uses bit 0x10, not 0x02: 0x11 enables both tiers, 0x01 enables memory only, and
        // 0x02 enables neither.
        if ((builder.supportCacheType & 0x10) != 0x00) {
            if (builder.diskCacheConfig == null) {
                Logger.w(TAG, "disk cache is defined while no cache config");
            }

            diskCacheConfig = builder.diskCacheConfig;
        }

        this.cacheCallback = builder.cacheCallback;
    }

    @NonNull
    public CacheCallback getCacheCallback() {
        return cacheCallback;
    }

    @Nullable
    public DiskCacheConfig getDiskCacheConfig() {
        return diskCacheConfig;
    }

    @Nullable
    public MemoryCacheConfig getMemoryCacheConfig() {
        return memoryCacheConfig;
    }

    /**
     * Config builder
     */
    public static final class Builder {
        /**
         * Read only by the constructor; the default 0 leaves both sub-configs null even if they
         * were set on the builder.
         */
        private int supportCacheType;

        /**
         * Starts as a no-op listener, so a config built without setCacheCallback still has a
         * callback.
         */
        @NonNull
        private CacheCallback cacheCallback = new DefaultCacheCallback();

        @Nullable private DiskCacheConfig diskCacheConfig;

        @Nullable private MemoryCacheConfig memoryCacheConfig;

        public BufferCacheConfig build() {
            return new BufferCacheConfig(this);
        }

        public Builder setCacheCallback(@NonNull CacheCallback cacheCallback) {
            this.cacheCallback = cacheCallback;
            return this;
        }

        public Builder setDiskCacheConfig(@Nullable DiskCacheConfig diskCacheConfig) {
            this.diskCacheConfig = diskCacheConfig;
            return this;
        }

        public Builder setMemoryCacheConfig(@Nullable MemoryCacheConfig memoryCacheConfig) {
            this.memoryCacheConfig = memoryCacheConfig;
            return this;
        }

        public Builder setSupportCacheType(int supportCacheType) {
            this.supportCacheType = supportCacheType;
            return this;
        }
    }

    public static class MemoryCacheConfig {
        private final long maxSize;

        private final int headSize;

        /**
         * Takes int sizes and widens maxSize to long, so no limit above Integer.MAX_VALUE can be
         * passed here.
         */
        public MemoryCacheConfig(int maxSize, int headSize) {
            this.maxSize = maxSize;
            this.headSize = headSize;
        }

        public int getHeadSize() {
            return headSize;
        }

        public long getMaxSize() {
            return maxSize;
        }
    }

    public static class DiskCacheConfig {
        private final long maxSize;

        @NonNull private final String parentDir;

        @Nullable
        private final ThreadExecutor threadExecutor;

        /**
         * Leaves the executor null.
         */
        public DiskCacheConfig(int maxSize, @NonNull String parentDir) {
            this(maxSize, parentDir, null);
        }

        public DiskCacheConfig(int maxSize, @NonNull String parentDir, @Nullable ThreadExecutor threadExecutor) {
            this.maxSize = maxSize;
            this.parentDir = parentDir;
            this.threadExecutor = threadExecutor;
        }

        public long getMaxSize() {
            return maxSize;
        }

        @NonNull
        public String getParentDir() {
            return parentDir;
        }

        @Nullable
        public ThreadExecutor getThreadExecutor() {
            return threadExecutor;
        }
    }
}
