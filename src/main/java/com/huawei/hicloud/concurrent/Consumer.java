package com.huawei.hicloud.concurrent;

/**
 * Accepts one value.
 *
 * @param <T> type of the value
 */
public interface Consumer<T> {
    void accept(T value);
}
