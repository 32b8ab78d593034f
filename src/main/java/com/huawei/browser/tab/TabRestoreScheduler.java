package com.huawei.browser.tab;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the work that must wait until the tabs are restored at start-up: tasks posted before
 * {@link #executeDelayedTasks()} wait for it, tasks posted later run at once.
 */
public class TabRestoreScheduler {
    private static final String TAG = "TabRestoreScheduler";

    private static final TabRestoreScheduler INSTANCE = new TabRestoreScheduler();

    private final List<Runnable> pendingTasks = new ArrayList<>();

    private boolean executed;

    private TabRestoreScheduler() {
    }

    public static TabRestoreScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the task once the tabs are restored.
     *
     * @param task the task
     */
    public void post(@NonNull Runnable task) {
        synchronized (pendingTasks) {
            if (!executed) {
                pendingTasks.add(task);
                return;
            }
        }
        task.run();
    }

    /**
     * Called when the tabs are restored: runs the waiting tasks in the order they were posted.
     */
    public void executeDelayedTasks() {
        List<Runnable> tasks;
        synchronized (pendingTasks) {
            executed = true;
            tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        Logger.i(TAG, "executeDelayedTasks: " + tasks.size());
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
