package com.huawei.hicloud.concurrent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A value that is completed once, later, with a {@link Result} (a code and a value). Code 0 means
 * success. Callbacks added with the then* methods run once the promise is completed: on the
 * completing thread, or at once on the caller's thread when it is already done. As a
 * {@link Future} it gives the {@link Result}.
 *
 * @param <T> type of the value
 */
public class Promise<T> implements Future<Promise.Result<T>> {
    private static final String TAG = "Promise";

    private static final int CODE_SUCCESS = 0;

    private static final int CODE_FAILED = -1;

    private static final int CODE_CANCELED = -2;

    private static final int CODE_TIMEOUT = -3;

    private static final Executor ASYNC_EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Promise-async");
        thread.setDaemon(true);
        return thread;
    });

    private final Object lock = new Object();

    private final CountDownLatch latch = new CountDownLatch(1);

    private final List<Consumer<Result<T>>> callbacks = new ArrayList<>();

    @Nullable
    private volatile Result<T> result;

    @Nullable
    private final Executor asyncExecutor;

    public Promise() {
        this(null);
    }

    /**
     * @param asyncExecutor runs the callbacks added with {@link #thenAcceptAsync(Consumer)}; null for
     *                      the shared background executor
     */
    public Promise(@Nullable Executor asyncExecutor) {
        this.asyncExecutor = asyncExecutor;
    }

    /**
     * The outcome of a promise.
     *
     * @param <T> type of the value
     */
    public static class Result<T> {
        private final int code;

        private final T result;

        public Result(int code, T result) {
            this.code = code;
            this.result = result;
        }

        public int getCode() {
            return code;
        }

        public T getResult() {
            return result;
        }

        @Override
        public String toString() {
            return "Result{code=" + code + ", result=" + result + "}";
        }
    }

    /**
     * @return a promise already completed with code 0 and the value
     */
    public static <T> Promise<T> success(T value) {
        Promise<T> promise = new Promise<>();
        promise.complete(CODE_SUCCESS, value);
        return promise;
    }

    /**
     * @return a promise already completed with a failure code and no value
     */
    public static <T> Promise<T> fail() {
        return fail(null);
    }

    /**
     * @return a promise already completed with a failure code and the value
     */
    public static <T> Promise<T> fail(T value) {
        Promise<T> promise = new Promise<>();
        promise.complete(CODE_FAILED, value);
        return promise;
    }

    /**
     * Runs the supplier on the executor and completes the promise with its value (code 0), or
     * with a failure code when it throws.
     */
    public static <T> Promise<T> supplyAsync(@NonNull Callable<T> supplier, @NonNull Executor executor) {
        Promise<T> promise = new Promise<>();
        try {
            executor.execute(() -> {
                try {
                    promise.complete(CODE_SUCCESS, supplier.call());
                } catch (Exception e) {
                    Logger.e(TAG, "supplyAsync failed: " + e.getClass().getSimpleName());
                    promise.complete(CODE_FAILED, null);
                }
            });
        } catch (RuntimeException e) {
            Logger.e(TAG, "supplyAsync rejected: " + e.getClass().getSimpleName());
            promise.complete(CODE_FAILED, null);
        }
        return promise;
    }

    /**
     * Same as {@link #supplyAsync(Callable, Executor)} on a shared background executor.
     */
    public static <T> Promise<T> supplyAsync(@NonNull Callable<T> supplier) {
        return supplyAsync(supplier, ASYNC_EXECUTOR);
    }

    /**
     * Completes the promise; only the first completion counts.
     *
     * @return true if this call completed it
     */
    public boolean complete(int code, T value) {
        return complete(new Result<>(code, value));
    }

    /**
     * Completes the promise; only the first completion counts. A null result counts as a failure.
     *
     * @return true if this call completed it
     */
    public boolean complete(Result<T> value) {
        Result<T> done = value == null ? new Result<>(CODE_FAILED, null) : value;
        List<Consumer<Result<T>>> toRun;
        synchronized (lock) {
            if (result != null) {
                return false;
            }
            result = done;
            toRun = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        latch.countDown();
        for (Consumer<Result<T>> callback : toRun) {
            runCallback(callback, done);
        }
        return true;
    }

    /**
     * Completes the promise as canceled, unless it is already done.
     *
     * @return true if this call canceled it
     */
    public boolean cancel() {
        return complete(CODE_CANCELED, null);
    }

    /**
     * Same as {@link #cancel()}; a running supplier is not interrupted.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return cancel();
    }

    @Override
    public boolean isCancelled() {
        Result<T> done = result;
        return done != null && done.getCode() == CODE_CANCELED;
    }

    @Override
    public boolean isDone() {
        return result != null;
    }

    /**
     * Waits until the promise is done.
     *
     * @return the result
     */
    @NonNull
    public Result<T> result() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Logger.w(TAG, "result interrupted");
        }
        Result<T> done = result;
        return done == null ? new Result<>(CODE_FAILED, null) : done;
    }

    /**
     * Waits at most timeoutMs milliseconds for the promise.
     *
     * @return the result, or a result with a timeout code and no value
     */
    @NonNull
    public Result<T> result(long timeoutMs) {
        try {
            if (!latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                return new Result<>(CODE_TIMEOUT, null);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Logger.w(TAG, "result interrupted");
        }
        Result<T> done = result;
        return done == null ? new Result<>(CODE_FAILED, null) : done;
    }

    /**
     * Waits until the promise is done.
     *
     * @return its result
     */
    @Override
    public Result<T> get() throws InterruptedException {
        latch.await();
        return result();
    }

    /**
     * Waits at most the timeout for the promise.
     *
     * @return its result
     * @throws TimeoutException when it is not done in time
     */
    @Override
    public Result<T> get(long timeout, @NonNull TimeUnit unit) throws InterruptedException, TimeoutException {
        if (!latch.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    /**
     * Waits until the promise is done.
     *
     * @return its final value
     */
    @Nullable
    public T getFinalResult() {
        return result().getResult();
    }

    /**
     * Waits until the promise is done.
     *
     * @return its value
     */
    public T getResult() {
        return result().getResult();
    }

    private void addCallback(Consumer<Result<T>> callback) {
        Result<T> done;
        synchronized (lock) {
            done = result;
            if (done == null) {
                callbacks.add(callback);
                return;
            }
        }
        runCallback(callback, done);
    }

    private static <T> void runCallback(Consumer<Result<T>> callback, Result<T> value) {
        try {
            callback.accept(value);
        } catch (RuntimeException e) {
            Logger.e(TAG, "callback failed: " + e.getClass().getSimpleName() + " " + e.getMessage());
        }
    }

    /**
     * Runs the consumer with the result once the promise is done.
     *
     * @return a promise completed (code 0) after the consumer ran
     */
    public Promise<Void> thenAccept(@NonNull Consumer<Result<T>> consumer) {
        Promise<Void> next = new Promise<>();
        addCallback(value -> {
            try {
                consumer.accept(value);
                next.complete(CODE_SUCCESS, null);
            } catch (RuntimeException e) {
                next.complete(CODE_FAILED, null);
                throw e;
            }
        });
        return next;
    }

    /**
     * Runs the consumer with the result on a background thread once the promise is done.
     */
    public Promise<Void> thenAcceptAsync(@NonNull Consumer<Result<T>> consumer) {
        return thenAcceptAsync(consumer, asyncExecutor != null ? asyncExecutor : ASYNC_EXECUTOR);
    }

    /**
     * Runs the consumer with the result on the executor once the promise is done.
     */
    public Promise<Void> thenAcceptAsync(@NonNull Consumer<Result<T>> consumer, @NonNull Executor executor) {
        Promise<Void> next = new Promise<>();
        addCallback(value -> executor.execute(() -> {
            try {
                consumer.accept(value);
                next.complete(CODE_SUCCESS, null);
            } catch (RuntimeException e) {
                next.complete(CODE_FAILED, null);
                Logger.e(TAG, "async callback failed: " + e.getClass().getSimpleName());
            }
        }));
        return next;
    }

    /**
     * Maps the result once the promise is done.
     *
     * @return a promise completed with the mapped result
     */
    public <U> Promise<U> thenApply(@NonNull Function<Result<T>, Result<U>> function) {
        Promise<U> next = new Promise<>();
        addCallback(value -> {
            Result<U> mapped = null;
            try {
                mapped = function.apply(value);
            } finally {
                next.complete(mapped);
            }
        });
        return next;
    }

    /**
     * Chains another promise made from the result.
     *
     * @return a promise completed with the result of the promise the function returns
     */
    public <U> Promise<U> thenCompose(@NonNull Function<Result<T>, Promise<U>> function) {
        Promise<U> next = new Promise<>();
        addCallback(value -> {
            Promise<U> composed = null;
            try {
                composed = function.apply(value);
            } finally {
                if (composed == null) {
                    next.complete(CODE_FAILED, null);
                } else {
                    composed.addCallback(next::complete);
                }
            }
        });
        return next;
    }

    /**
     * Like {@link #thenCompose}, with the function run on the executor.
     */
    public <U> Promise<U> thenComposeAsync(@NonNull Function<Result<T>, Promise<U>> function,
            @NonNull Executor executor) {
        Promise<U> next = new Promise<>();
        addCallback(value -> executor.execute(() -> {
            Promise<U> composed = null;
            try {
                composed = function.apply(value);
            } finally {
                if (composed == null) {
                    next.complete(CODE_FAILED, null);
                } else {
                    composed.addCallback(next::complete);
                }
            }
        }));
        return next;
    }

    /**
     * Combines the results of this promise and another one once both are done.
     */
    public <U, V> Promise<V> thenCombine(@NonNull Promise<U> other,
            @NonNull BiFunction<Result<T>, Result<U>, Result<V>> function) {
        return thenCompose(first -> other.thenApply(second -> function.apply(first, second)));
    }
}
