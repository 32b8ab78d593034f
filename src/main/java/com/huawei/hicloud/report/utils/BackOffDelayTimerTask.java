package com.huawei.hicloud.report.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.secure.SafeRandom;

import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Timer Task which supports settable and back-off delay, and random delay also supported.
 */
public class BackOffDelayTimerTask extends TimerTask {
    private static final String TAG = "BackOffDelayTimerTask";
    @NonNull private final Callable<Boolean> task;
    /**
     * Each instance has its own single-thread scheduler, so runs of one task never overlap.
     */
    ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    @Nullable private ScheduledFuture<?> scheduledFuture = null;
    @NonNull private final DelaySetting delaySetting;
    private final long maxDelay;
    private long nextDelay;

    public BackOffDelayTimerTask(@NonNull Callable<Boolean> task, @NonNull DelaySetting delaySetting) {
        this.task = task;
        this.nextDelay = delaySetting.defaultDelay;
        this.delaySetting = delaySetting;
        // 2 << n equals 2^(n+1). Example: default 10 and backOffTimes 3 give a cap of 10 * 16 =
        // 160. backOffTimes must stay at 29 or below to keep the int shift positive.
        this.maxDelay = delaySetting.defaultDelay * (2 << delaySetting.backOffTimes);
    }

    /**
     * Setting delay of the timer task
     * Back-off delay supported, to set small delay first and lead to bigger
     * Back-off delay levels are settable
     *
     * @param success when task succeed, use default delay. when failed, back off delay if posible
     */
    private long getNextUpper(boolean success) {
        if (success) {  // success, return to default
            return delaySetting.defaultDelay;
        }
        // Each failure doubles the upper bound until it reaches the cap. Example: 10, 20, 40, 80,
        // 160, 160.
        return Math.min(nextDelay << 1, maxDelay);
    }

    private void scheduleTask(long delay) {
        scheduledFuture = executorService.schedule(this, delay, delaySetting.unit);
    }

    /**
     * Setting delay of the timer task, random delay supported in extension.DelaySetting.
     * Back-off delay supported, to set small delay first and lead to bigger
     *
     * @param succeed when task succeed, reset to default delay. when failed, back off delay if posible
     * @return a random delay between the previous delay and the new upper delay, or the previous delay
     *         when the new upper delay is not greater
     */
    long getNextRandomDelay(boolean succeed) {
        // The delay is drawn from [old upper, new upper). After a success the gap is zero or
        // negative, so this run still waits the old upper bound. The default applies from the next
        // draw.
        long nextLower = nextDelay;
        nextDelay = getNextUpper(succeed);

        long dist = nextDelay - nextLower;
        // Random.nextInt takes an int bound, so a wider gap falls back to the lower bound.
        if (dist > 0 && dist < (long) Integer.MAX_VALUE) {  // max of Random is in Integer range
            // in range [default, current max delay]
            return SafeRandom.getRandom().nextInt((int) dist) + nextLower;
        }
        return nextLower;
    }

    @Override
    public void run() {
        boolean succeed = false;
        try {
            // A thrown exception leaves succeed false, so it backs off like a failed run.
            succeed = SafeUnbox.unbox(task.call(), false);
        } catch (Exception e) {
            Logger.e(TAG, "run callable failed");
        }
        // Drops the handle of the run now executing before the task schedules itself again.
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
        long newDelay = getNextRandomDelay(succeed);
        Logger.i(TAG, "Run task returns: " + succeed + ", with delay: " + newDelay);
        scheduleTask(newDelay);
    }

    /**
     * The first run waits exactly defaultDelay, with no random part.
     */
    public void scheduleFirstTask() {
        Logger.i(TAG, "start first task with delay: " + delaySetting.defaultDelay);
        scheduleTask(delaySetting.defaultDelay);
    }

    public static class DelaySetting {
        private long defaultDelay;
        // total back-off times
        private int backOffTimes;
        private TimeUnit unit;

        /**
         * Delay interval settings, support random and back-off delay, units support ms, s, min etc.(TimeUnit)
         * Back-off delay times sample like this: [d, 2d, 4d, 8d, 16d, 32d ...]
         * d is the min unit for default delay.
         * @param defaultDelay the default delay time
         * @param backOffTimes back-off times(int)
         * @param unit time unit
         */
        public DelaySetting(long defaultDelay, int backOffTimes, TimeUnit unit) {
            this.defaultDelay = defaultDelay;
            this.backOffTimes = backOffTimes;
            this.unit = unit;
        }
    }
}
