package com.huawei.hicloud.base.concurrent;

/**
 * Maps one value to another (base library form; {@link com.huawei.hicloud.concurrent.Function}
 * is one of these).
 *
 * @param <T> type of the argument
 * @param <R> type of the result
 */
public interface Function<T, R> {
    R apply(T value);
}
