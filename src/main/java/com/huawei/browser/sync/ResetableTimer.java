/*
 * Runs onTimer once after a delay, in milliseconds, on the shared scheduler. Every start cancels
 * any pending run first, so at most one run is pending per instance. All methods lock on the
 * instance.
 */
package com.huawei.browser.sync;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class ResetableTimer {
    private static final String TAG = "ResetableTimer";

    private long delayVal = 0;

    @Nullable private ScheduledFuture scheduledFuture;

    public ResetableTimer(long delay) {
        this.delayVal = delay;
    }

    public synchronized void cancelTimer() {
        if (scheduledFuture != null) {
            // Passing false lets a run already in progress finish. Only a run that has not started
            // yet is dropped.
            scheduledFuture.cancel(false);
            scheduledFuture = null;
        }
    }

    public abstract void onTimer();

    public synchronized void startDelay() {
        // Uses the delay given to the constructor, while startDelayWithSetDelayTime lets a caller
        // override it for a single start.
        startDelayWithSetDelayTime(delayVal);
    }

    public synchronized void startDelayWithSetDelayTime(final long setDelayVal) {
        cancelTimer();
        scheduledFuture = AppExecutors.getInstance().getScheduler().schedule(
                this::onTimer, setDelayVal, TimeUnit.MILLISECONDS);
    }

    public synchronized void startNoDelay() {
        startDelayWithSetDelayTime(0);
    }
}
