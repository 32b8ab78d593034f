package com.huawei.hicloud.concurrent;

/**
 * Supplies a value.
 *
 * @param <T> type of the value
 */
public interface Supplier<T> {
    T get();
}
