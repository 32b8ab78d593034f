package com.huawei.browser.base;

import androidx.annotation.Nullable;

/**
 * 通用回调方法
 *
 * @param <T> type of callback parameter
 */
public interface Callback<T> {
    /**
     * 回调方法
     *
     * @param result 回调结果数据
     */
    void onResult(@Nullable T result);
}
