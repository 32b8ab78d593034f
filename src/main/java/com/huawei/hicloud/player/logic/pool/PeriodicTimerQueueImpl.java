/*
 * Runs each enqueued task once, between one and two check periods after it was enqueued, unless it
 * is dequeued first. A Timer thread calls periodicCheck every 60 seconds, starting 60 seconds
 * after construction. Each check submits the tasks promoted on the previous check to the executor,
 * then promotes the tasks enqueued since. Both maps are guarded by one lock.
 */
package com.huawei.hicloud.player.logic.pool;

import androidx.annotation.NonNull;

import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

class PeriodicTimerQueueImpl implements PeriodicTimerQueue {
    /**
     * 60 000 ms. A task enqueued just after a check is promoted at the next check and runs at the
     * one after, about 120 s later.
     */
    private static final long CHECK_PERIOD = 60 * 1000;

    private static final String TAG = "PeriodicTimerQueueImpl";

    private final Object lock = new Object();

    private final Map<String, Runnable> formalTasks = new HashMap<>();

    private final Map<String, Runnable> tempTasks = new HashMap<>();

    private final ThreadExecutor executor = new ThreadExecutor(1, 1, "TimerQueueTasks");

    private final Timer timer = new Timer("TimerQueue");

    PeriodicTimerQueueImpl() {
        timer.schedule(new TimerTask() {
            /**
             * The action to be performed by this timer task.
             */
            @Override
            public void run() {
                periodicCheck();
            }
        }, CHECK_PERIOD, CHECK_PERIOD);
    }

    private void periodicCheck() {
        synchronized (lock) {
            Logger.i(TAG, String.format(Locale.ENGLISH, "%s tasks to be executed.", formalTasks.size()));
            // Only the submission happens under the lock; the tasks themselves run later on the
            // executor.
            formalTasks.forEach((id, runnable) -> {
                if (Objects.nonNull(runnable)) {
                    executor.submit(runnable);
                }
            });
            // Clearing must come before putAll, or the freshly promoted tasks would be wiped.
            formalTasks.clear();
            formalTasks.putAll(tempTasks);
            tempTasks.clear();
        }
    }

    @Override
    public void dequeue(@NonNull String id) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "dequeue task %s.", id));
        synchronized (lock) {
            // Removing from both maps cancels a task whether or not it has been promoted; a task
            // already submitted to the executor is out of reach.
            tempTasks.remove(id);
            formalTasks.remove(id);
        }
    }

    @Override
    public void enqueue(@NonNull String id, @NonNull Runnable runnable) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "enqueue task %s.", id));
        synchronized (lock) {
            tempTasks.put(id, runnable);
        }
    }
}
