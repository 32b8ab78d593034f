package com.huawei.browser.concurrent;

import androidx.annotation.NonNull;

import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * chains the outcome of a promise through various callbacks
 *
 * @param <T> type of the return value of the promise
 */
public class ChainedPromise<T> {
    @NonNull
    private final Promise<T> promise;

    private ChainedPromise(@NonNull Promise<T> originPromise) {
        this.promise = originPromise;
    }

    /**
     * static factory to create a fluent interface from an existing Promise
     *
     * @param originPromise the origin promise to begin the chain
     * @param <T> type of the return value of the promise
     *
     * @return a new ChainedPromise bound to the originPromise
     */
    public static <T> ChainedPromise<T> of(@NonNull Promise<T> originPromise) {
        return new ChainedPromise<>(originPromise);
    }

    /**
     * must be subscribed to in order to consume the promise value
     *
     * @param handler callback, run on the UI thread when subscribed from the UI thread
     *
     * @return a new promise to schedule the end of the chain
     */
    public Promise<Void> subscribe(@NonNull final Consumer<Promise.Result<T>> handler) {
        // Captured when subscribe is called, not when the promise completes. The caller's thread
        // at subscribe time decides where the handler runs.
        final boolean isMainThread = ThreadUtils.runningOnUiThread();

        return promise.thenAccept(result -> dispatchResult(isMainThread, handler, result));
    }

    private static void notifyConsumer(Consumer consumer, Promise.Result result) {
        consumer.accept(result);
    }

    private static void dispatchResult(boolean isMainThread, Consumer consumer, Promise.Result result) {
        // From the UI thread, the result is posted back to the UI thread. Otherwise the handler
        // runs directly on whichever thread delivers the thenAccept callback.
        if (isMainThread) {
            ThreadUtils.runOnUiThread(() -> notifyConsumer(consumer, result));
        } else {
            consumer.accept(result);
        }
    }

    private static void chainPromise(Function function, Promise promise, Promise.Result result) {
        Promise nextPromise = (Promise) function.apply(result);
        // A null from the function leaves the outcome promise uncompleted. Anything waiting on it
        // gets no result.
        if (nextPromise != null) {
            nextPromise.thenAccept((Consumer<Promise.Result>) promise::complete);
        }
    }

    /**
     * adds another promise to the chain
     *
     * @param function a function to apply on the return value
     * @param <U> type of the return value of the next promise, if any
     *
     * @return a promise that holds the outcome of the returned promise
     */
    public <U> Promise<U> thenCompose(final Function<Promise.Result<T>, Promise<U>> function) {
        final Promise<U> outcomePromise = new Promise<>();

        // Goes through subscribe, so the function runs on the UI thread when thenCompose is called
        // from the UI thread.
        subscribe(result -> chainPromise(function, outcomePromise, result));

        return outcomePromise;
    }
}
