package com.huawei.hicloud.player.task;

/**
 * Receives the outcome of a preload: success, or failure with its cause.
 */
public interface PreloadListener {
    /**
     * 缓存成功
     */
    void onSuccess();

    /**
     * 缓存失败
     *
     * @param e 错误
     */
    void onFailed(Exception e);
}
