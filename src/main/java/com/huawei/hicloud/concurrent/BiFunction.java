package com.huawei.hicloud.concurrent;

/**
 * Maps two values to a result.
 *
 * @param <T> type of the first argument
 * @param <U> type of the second argument
 * @param <R> type of the result
 */
public interface BiFunction<T, U, R> {
    R apply(T first, U second);
}
