package com.huawei.feedskit.utils.imageloader.schema;

import androidx.annotation.NonNull;

import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.hicloud.imageloader.cachestrategy.CacheStrategy;

/**
 * Image caching policy provided for the information stream.
 */
public enum NewsfeedCacheStrategy {
    /**
     * Automatically select the cache.
     */
    AUTO(CacheStrategy.AUTO),
    /**
     * Cache in non-image mode.
     */
    CACHE_IN_NO_IMAGE_MODE(() -> SmartImageLoadingManager.instance().isNoLoadImage()),
    /**
     * Always cache images.
     */
    ALWAYS_CACHE(CacheStrategy.ALWAYS_CACHE);

    /**
     * CacheStrategy is a functional interface, so the CACHE_IN_NO_IMAGE_MODE lambda consults the
     * loading manager each time it runs, not once at enum initialisation.
     */
    @NonNull
    private CacheStrategy cacheStrategy;

    NewsfeedCacheStrategy(@NonNull CacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }

    /**
     * Never null; each constant's strategy is fixed when the enum is created.
     */
    @NonNull
    public CacheStrategy cacheStrategy() {
        return cacheStrategy;
    }
}
