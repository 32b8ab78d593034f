/*
 * Wraps a Runnable so that it runs at most once, however many threads call run.
 */
package com.huawei.hicloud.concurrent.runner;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public class OneShotRunner implements Runnable {
    private final AtomicBoolean mExecuted = new AtomicBoolean(false);

    @NonNull
    private final Runnable mRunnable;

    public OneShotRunner(@NonNull Runnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void run() {
        // The flag is set before the task runs, so a task that throws is never retried.
        if (!mExecuted.compareAndSet(false, true)) {
            return;
        }
        mRunnable.run();
    }
}
