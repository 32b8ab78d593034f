package com.huawei.hicloud.imageloader.cachestrategy;

/**
 * 缓存策略.
 * 从网络可以自动获取 auto
 * 必须从缓存中获取 cache
 */
public interface CacheStrategy {

    /**
     * True forbids network loading; AUTO returns false and ALWAYS_CACHE returns true.
     */
    boolean onlyRetrieveFromCache();

    /**
     * 自动从网络获取.
     */
    CacheStrategy AUTO = () -> false;

    /**
     * 如果获取不到缓存就不请求了
     */
    CacheStrategy ALWAYS_CACHE = () -> true;
}
