/*
 * A CacheCallback whose six methods all do nothing. The Builder installs it as the default
 * listener, so the cache code can call the callbacks without first checking for a null listener.
 */
package com.huawei.hicloud.networkcache.cache.impl;

import androidx.annotation.NonNull;

import com.huawei.hicloud.networkcache.cache.api.CacheCallback;

/**
 * 默认缓存处理
 */
public class DefaultCacheCallback implements CacheCallback {

    @Override
    public void onStart(@NonNull String key) {

    }

    @Override
    public void onConnected(@NonNull String key, long total) {

    }

    @Override
    public void onProgress(@NonNull String key, int progress) {

    }

    @Override
    public void onFinished(@NonNull String key, long fileSize) {

    }

    @Override
    public void onFailed(@NonNull String key, int errorCode, @NonNull String errorMsg) {

    }

    @Override
    public void onCancelled(@NonNull String key) {

    }
}
