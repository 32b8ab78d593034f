package com.huawei.hicloud.concurrent;

/**
 * Maps one value to another.
 *
 * @param <T> type of the argument
 * @param <R> type of the result
 */
public interface Function<T, R> extends com.huawei.hicloud.base.concurrent.Function<T, R> {
}
