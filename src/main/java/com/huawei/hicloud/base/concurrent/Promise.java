package com.huawei.hicloud.base.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * The promise of the base library: the framework {@link com.huawei.hicloud.concurrent.Promise}
 * (same {@code Result}), so the two mix.
 *
 * @param <T> type of the value
 */
public class Promise<T> extends com.huawei.hicloud.concurrent.Promise<T> {
    /**
     * @return a promise already completed with code 0 and the value
     */
    public static <T> Promise<T> success(T value) {
        Promise<T> promise = new Promise<>();
        promise.complete(0, value);
        return promise;
    }

    /**
     * Runs the supplier on the executor and completes the promise with its value.
     */
    public static <T> Promise<T> supplyAsync(@NonNull Callable<T> supplier, @NonNull Executor executor) {
        Promise<T> promise = new Promise<>();
        com.huawei.hicloud.concurrent.Promise.supplyAsync(supplier, executor).thenAccept(promise::complete);
        return promise;
    }
}
