package com.huawei.hicloud.networkcache.cache.api;

import androidx.annotation.NonNull;

/**
 * 缓存回调接口
 */
public interface CacheCallback {
    /**
     * 缓存开始回调
     *
     * @param key 下载地址
     */
    void onStart(@NonNull String key);

    /**
     * 下载连接建立回调
     *
     * @param key 下载地址
     * @param total 下载内容大小
     */
    void onConnected(@NonNull String key, long total);

    /**
     * 缓存进度回调
     *
     * @param key 下载地址
     * @param progress 进度
     */
    void onProgress(@NonNull String key, int progress);

    /**
     * 缓存结束
     *
     * @param key 下载地址
     * @param fileSize 文件大小
     */
    void onFinished(@NonNull String key, long fileSize);

    /**
     * 缓存发生错误时回调
     *
     * @param key 下载地址
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void onFailed(@NonNull String key, int errorCode, @NonNull String errorMsg);

    /**
     * 缓存被取消回调
     *
     * @param key 下载地址
     */
    void onCancelled(@NonNull String key);
}
