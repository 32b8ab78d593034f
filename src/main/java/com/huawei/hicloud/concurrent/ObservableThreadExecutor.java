package com.huawei.hicloud.concurrent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool whose work can be observed through a {@link Promise}. Tasks the pool rejects
 * (queue full) go to the stand-by executor when one is set.
 */
public class ObservableThreadExecutor extends ThreadExecutor
        implements com.huawei.hicloud.base.concurrent.ObservableThreadExecutor {
    private static final int TIMEOUT_CODE = -3;

    private static final ScheduledExecutorService TIMEOUT_SCHEDULER = Executors.newSingleThreadScheduledExecutor(
        runnable -> {
            Thread thread = new Thread(runnable, "promise-timeout");
            thread.setDaemon(true);
            return thread;
        });

    @Nullable
    private volatile Executor standByExecutor;

    public ObservableThreadExecutor(int corePoolSize, int maxPoolSize, String name) {
        super(corePoolSize, maxPoolSize, name);
    }

    public ObservableThreadExecutor(int corePoolSize, int maxPoolSize, int queueSize, String name) {
        super(corePoolSize, maxPoolSize, queueSize, name);
    }

    /**
     * @param executor runs the tasks this pool rejects; null to reject them
     */
    public void setStandByExecutor(@Nullable Executor executor) {
        this.standByExecutor = executor;
    }

    @Override
    public void execute(@NonNull Runnable command) {
        try {
            super.execute(command);
        } catch (RejectedExecutionException e) {
            Executor standBy = standByExecutor;
            if (standBy == null || isShutdown()) {
                throw e;
            }
            standBy.execute(command);
        }
    }

    /**
     * Runs the supplier on this pool.
     *
     * @return a promise of its value
     */
    public <T> Promise<T> promise(@NonNull Callable<T> supplier) {
        return Promise.supplyAsync(supplier, this);
    }

    /**
     * Runs the task on this pool.
     *
     * @return a promise completed (code 0, no value) once the task has run
     */
    public Promise<Void> promise(@NonNull Runnable task) {
        return Promise.supplyAsync(() -> {
            task.run();
            return null;
        }, this);
    }

    /**
     * Runs the supplier on this pool; when it has not finished after timeoutMs the promise is
     * completed (on timeoutExecutor) with a failure code and no value.
     *
     * @param timeoutExecutor runs the timeout completion
     */
    public <T> Promise<T> promise(@NonNull Callable<T> supplier, @NonNull Executor timeoutExecutor,
            long timeoutMs) {
        Promise<T> promise = Promise.supplyAsync(supplier, this);
        ScheduledFuture<?> timeout = TIMEOUT_SCHEDULER.schedule(
            () -> timeoutExecutor.execute(() -> promise.complete(TIMEOUT_CODE, null)), timeoutMs, TimeUnit.MILLISECONDS);
        promise.thenAccept(ignored -> timeout.cancel(false));
        return promise;
    }

    /**
     * Runs the task on this pool; when it has not finished after timeoutMs the promise is
     * completed (on timeoutExecutor) with a failure code.
     */
    public Promise<Void> promise(@NonNull Runnable task, @NonNull Executor timeoutExecutor, long timeoutMs) {
        return promise(() -> {
            task.run();
            return null;
        }, timeoutExecutor, timeoutMs);
    }
}
