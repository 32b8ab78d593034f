package com.huawei.browser.preload;

import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

import com.huawei.browser.BrowserApplication;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Schedules preload tasks.
 *
 */
public class PreloadTaskScheduler {
    private static final String TAG = "PreloadTaskManager";
    /**
     * Dedup maps keyed by page name, channel id and URL. Entries stay after the task runs and are
     * removed only by clearTasks, so a task with the same key is ignored until then.
     */
    private final Map<String, PreloadTask> pageTasks = new ConcurrentHashMap<>(8);
    private final Map<String, PreloadTask> channelTasks = new ConcurrentHashMap<>(8);
    private final Map<String, PreloadTask> tabTasks = new ConcurrentHashMap<>(8);
    /**
     * Plain list, guarded by this object's lock. It is cancelled and emptied in
     * removeScheduledTasks.
     */
    private final List<ScheduledFuture<?>> futures = new ArrayList<>();
    /**
     * Every accepted task with its action, kept until it runs. It survives clearTasks so that
     * restoreTasks can schedule the task again.
     */
    private final Map<PreloadTask, Action0> pendingTasks = new ConcurrentHashMap<>();

    /**
     * Spacing state for priority tasks, reset by clearTasks.
     */
    private long previousDelay;
    private long nextRunTime;

    private void runPreload(PreloadTask task, Action0 preloadAction) {
        Logger.infoLog(TAG, "do preload: page=" + task.getPageName() + ", channel=" + task.getChannelId());
        preloadAction.call();
        task.setExecuted(true);
        // The two-argument remove drops the entry only if it still maps to this same action.
        pendingTasks.remove(task, preloadAction);
    }

    private void postRunOnUi(PreloadTask task, Action0 preloadAction) {
        // The scheduler thread only posts. The preload action itself runs on the UI thread.
        ThreadUtils.runOnUiThread(() -> runPreload(task, preloadAction));
    }

    private static void cancelFuture(ScheduledFuture<?> future) {
        future.cancel(true);
    }

    /**
     * New preload tasks.
     *
     * @param task The preload task.
     * @param preloadAction The preload action.
     */
    public synchronized void addTask(PreloadTask task, Action0 preloadAction) {
        // Log the task parameters for debugging purposes.
        Logger.infoLog(TAG, "addTask: " + task);

        // Check if the task is a duplicate; if so, ignore it.
        if (isDuplicate(task)) {
            Logger.infoLog(TAG, "duplicate task, ignore");
            return;
        }

        // Recorded before the background check, so tasks added in the background wait here for
        // restoreTasks.
        pendingTasks.put(task, preloadAction);

        // If we're running in the background, keep the task pending without scheduling it.
        if (BrowserApplication.isRunningBackground()) {
            Logger.infoLog(TAG, "isRunningBackground");
            // Also not entered into the dedup maps, so restoreTasks won't see it as a duplicate.
            return;
        }

        // Add the task to the appropriate tracking map based on its type.
        if (task.isTabTask()) {
            // Tab tasks are deduplicated by page name and independent-web tasks by URL, matching
            // isDuplicate.
            if (task.getPageName() != null) {
                pageTasks.put(task.getPageName(), task);
            }
        } else if (task.isChannelTask()) {
            if (task.getChannelId() != null) {
                channelTasks.put(task.getChannelId(), task);
            }
        } else if (task.isIndependentWebTask()) {
            if (task.getUrl() != null) {
                tabTasks.put(task.getUrl(), task);
            }
        }

        // Create a Runnable that will be executed on the UI thread.
        // 创建一个 Runnable，它将在 UI 线程上执行。
        Runnable runnable = () -> postRunOnUi(task, preloadAction);

        // Compute the delay before the task should be run.
        // 计算任务应该运行前的延迟。
        long delay = computeDelay(task);
        Logger.infoLog(TAG, "task added, delay=" + delay);

        // Schedule the task for execution using the scheduler and keep track of it in case it needs to be cancelled.
        ScheduledFuture<?> future = AppExecutors.getInstance().getScheduler()
                .schedule(runnable, delay, TimeUnit.MILLISECONDS);
        futures.add(future);
    }

    /**
     * Compute the delay.
     *
     * @param task The preload task.
     * @return Returns the delay value.
     */
    @VisibleForTesting
    long computeDelay(PreloadTask task) {
        // 如果任务没有优先级，立即运行。
        if (!task.hasPriority()) {
            // Tasks without priority run at once and leave the spacing chain untouched.
            task.setExecuteTime(SystemClock.elapsedRealtime());
            return 0;
        }

        // 获取当前系统时间。
        long now = SystemClock.elapsedRealtime();

        // 计算预期的下次运行时间，确保延迟不为负数。
        long delay = Math.max(nextRunTime + previousDelay - now, 0);

        // 保存当前任务的间隔时间，以便计算下一个任务的延迟。
        previousDelay = task.getPreloadIntervalTime();

        // 更新任务的预期执行时间。
        task.setExecuteTime(nextRunTime = now + delay);

        // Example: nextRunTime 1000, previousDelay 500, now 1200 gives delay 300 and nextRunTime
        // 1500. Each priority task waits out the interval of the one before it.
        return delay;
    }

    /**
     * Cleans up preloaded tasks that have been currently added.
     */
    public synchronized void clearTasks() {
        pageTasks.clear();
        channelTasks.clear();
        tabTasks.clear();
        // Futures are cancelled with interruption. pendingTasks are kept, so tasks that have not
        // run can still be restored.
        removeScheduledTasks();
        previousDelay = 0;
        nextRunTime = 0;
    }

    /**
     * Whether there are tasks that have not been executed yet.
     *
     * @return {@code true} if there are pending tasks, otherwise {@code false}.
     */
    public boolean hasPendingTasks() {
        // Unsynchronized read, which ConcurrentHashMap permits from any thread.
        return pendingTasks.size() != 0;
    }

    /**
     * Check if the preloaded task is repeated.
     *
     * @param task The preload task.
     * @return Returns {@code true} if the task is repeated, otherwise {@code false}.
     */
    public synchronized boolean isDuplicate(PreloadTask task) {
        if (task.isTabTask()) {
            return task.getPageName() != null && pageTasks.containsKey(task.getPageName());
        }
        if (task.isChannelTask()) {
            return task.getChannelId() != null && channelTasks.containsKey(task.getChannelId());
        }
        if (task.isIndependentWebTask()) {
            return task.getUrl() != null && tabTasks.containsKey(task.getUrl());
        }
        // Tasks of no known type are never treated as duplicates.
        return false;
    }

    /**
     * Cleans up currently added preloaded tasks and cached tasks.
     */
    public synchronized void onDestroy() {
        Logger.infoLog(TAG, "onDestroy");
        clearTasks();
        // Pending tasks are discarded only here, so restoreTasks after onDestroy schedules
        // nothing.
        pendingTasks.clear();
    }

    /**
     * Remove scheduled tasks.
     */
    public synchronized void removeScheduledTasks() {
        Logger.infoLog(TAG, "removePreloadTask");
        futures.forEach(PreloadTaskScheduler::cancelFuture);
        futures.clear();
    }

    /**
     * Restores the cached preload task.
     */
    public synchronized void restoreTasks() {
        // Calls addTask again for each pending pair. Putting the same key back during iteration is
        // allowed on a ConcurrentHashMap.
        pendingTasks.forEach(this::addTask);
    }
}
