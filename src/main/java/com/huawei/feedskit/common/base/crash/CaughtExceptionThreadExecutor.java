/*
 * Extends the base executor's end-of-task step to check each task's own outcome, so an exception
 * thrown by a plain task or stored in a finished Future goes to CaughtExceptionRecorder.
 */
package com.huawei.feedskit.common.base.crash;

import com.huawei.hicloud.concurrent.ObservableThreadExecutor;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * An executor whose tasks' uncaught exceptions (thrown, or held by a finished Future) go to
 * {@link CaughtExceptionRecorder} instead of being lost.
 */
public class CaughtExceptionThreadExecutor extends ObservableThreadExecutor {
    public CaughtExceptionThreadExecutor(int corePoolSize, int maximumPoolSize, int queueSize, String name) {
        super(corePoolSize, maximumPoolSize, queueSize, name);
    }

    @Override
    protected void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);
        Throwable caught = throwable;
        // A submitted task wraps its work in a Future that stores the exception, so throwable
        // arrives null; calling get() on a done Future rethrows it without blocking.
        if (caught == null && runnable instanceof Future<?> && ((Future<?>) runnable).isDone()) {
            try {
                ((Future<?>) runnable).get();
            } catch (CancellationException e) {
                // A cancelled task is not an error and is not recorded.
                caught = null;
            } catch (ExecutionException e) {
                caught = e.getCause();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (caught != null) {
            CaughtExceptionRecorder.instance().record(caught);
        }
    }
}
