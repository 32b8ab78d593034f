/*
 * Checked exception for cache failures that carries only a message.
 */
package com.huawei.hicloud.networkcache.cache.exception;

import androidx.annotation.NonNull;

/**
 * 缓存异常类
 */
public class CacheException extends Exception {
    public CacheException(@NonNull String message) {
        super(message);
    }
}
