/*
 * Mutable pair of load options, cache strategy and WebP flag, with setters returning this for
 * chaining; cache strategy starts null and WebP starts enabled.
 */
package com.huawei.hicloud.imageloader.schema;

import androidx.annotation.Nullable;

import com.huawei.hicloud.imageloader.cachestrategy.CacheStrategy;

/**
 * 加载策略
 *
 */
public class LoadStrategy {
    @Nullable
    private CacheStrategy cacheStrategy;

    private boolean enableWebp = true;

    @Nullable
    public CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    public boolean isEnableWebp() {
        return enableWebp;
    }

    public LoadStrategy setCacheStrategy(@Nullable CacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
        return this;
    }

    public LoadStrategy setEnableWebp(boolean enableWebp) {
        this.enableWebp = enableWebp;
        return this;
    }
}
