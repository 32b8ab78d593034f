/*
 * Calls the observer once, after at least 1500 ms have passed since startTime, then stops itself.
 * A private single-thread scheduler runs the check every 100 ms. startTime arms the timer only
 * once per instance, because hasStartTime is never reset. stopTime shuts the executor down, so a
 * stopped instance cannot be reused. The observer callback runs on the scheduler's thread, not the
 * caller's.
 */
package com.huawei.feedskit.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PpsDetailPageReadTimer {

    private static final String TAG = "PpsDetailPageReadTimer";
    private static final long READ_DURATION = 1500;
    private final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    @NonNull
    private final TimerTask mTimerTask;
    @NonNull
    private final TimeObserver mTimeObserver;
    @Nullable
    private ScheduledFuture<?> mScheduledFuture = null;
    private boolean hasStartTime = false;
    private long mStartTime;

    public PpsDetailPageReadTimer(@NonNull TimeObserver timeObserve) {
        mTimeObserver = timeObserve;
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks come at 0, 100, 200 ms and so on after the start, so the first tick that
                // passes this check is the one at or after 1500 ms. Scheduling delay can push it
                // later.
                if ((System.currentTimeMillis() - mStartTime) < READ_DURATION) {
                    return;
                }
                mTimeObserver.onReadTimeComplete();
                // Stopping here keeps the observer from being called a second time by a later
                // tick.
                stopTime();
            }
        };
    }

    public void startTime() {
        if (hasStartTime) {
            Logger.d(TAG, "has start time");
            return;
        }
        hasStartTime = true;
        mStartTime = System.currentTimeMillis();
        // The first run has zero delay, so the first check happens at once and returns early.
        mScheduledFuture = scheduledExecutor.scheduleAtFixedRate(mTimerTask, 0,
                100,
                TimeUnit.MILLISECONDS);
    }

    public final void stopTime() {
        // This is a no-op before startTime, so calling stopTime early leaves the executor alive.
        if (hasStartTime == false) {
            return;
        }

        mTimerTask.cancel();
        if (mScheduledFuture != null) {
            mScheduledFuture.cancel(true);
        }
        scheduledExecutor.shutdown();
    }

    public interface TimeObserver {
        void onReadTimeComplete();
    }
}
