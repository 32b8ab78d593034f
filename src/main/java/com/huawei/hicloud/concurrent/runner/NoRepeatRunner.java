/*
 * Wraps a Runnable so that only one run is in progress at a time; a run called while another is
 * active returns at once without queueing.
 */
package com.huawei.hicloud.concurrent.runner;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Not reentrant
 */
public class NoRepeatRunner implements Runnable {
    private final AtomicBoolean mExecuting = new AtomicBoolean(false);

    @NonNull
    private final Runnable mRunnable;

    public NoRepeatRunner(@NonNull Runnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void run() {
        if (!mExecuting.compareAndSet(false, true)) {
            return;
        }

        try {
            mRunnable.run();
        } finally {
            // The flag is reset in finally, so a task that throws can still run again later.
            mExecuting.set(false);
        }
    }
}
