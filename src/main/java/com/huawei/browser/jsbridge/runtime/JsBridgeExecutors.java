package com.huawei.browser.jsbridge.runtime;

import android.os.Build;

import androidx.annotation.NonNull;

import com.huawei.hicloud.concurrent.ObservableThreadExecutor;
import com.huawei.hicloud.concurrent.ScheduledThreadExecutor;

/**
 * HJSB thread pool
 */
public class JsBridgeExecutors {
    /**
     * instance
     */
    private static final JsBridgeExecutors instance = new JsBridgeExecutors();

    /**
     * The ScheduledThreadExecutor object for scheduled task
     */
    private final ScheduledThreadExecutor scheduledExecutor;

    /**
     * The ObservableThreadExecutor for worker tasks
     */
    private final ObservableThreadExecutor workerExecutor;

    private JsBridgeExecutors(@NonNull ScheduledThreadExecutor scheduledExecutor,
                              ObservableThreadExecutor workerExecutor) {
        this.scheduledExecutor = scheduledExecutor;
        // Removing cancelled tasks from the scheduler queue is turned on only from Lollipop up.
        // Older releases skip the call and keep the default policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.scheduledExecutor.setRemoveOnCancelPolicy(true);
        }
        this.workerExecutor = workerExecutor;
    }

    /**
     * @return The single instance of JsBridgeExecutors.
     */
    public static JsBridgeExecutors getInstance() {
        return instance;
    }

    /**
     * @return The scheduled executor for the module
     */
    public ScheduledThreadExecutor getScheduledExecutor() {
        return scheduledExecutor;
    }

    /**
     * @return The worker executor for the module
     */
    public ObservableThreadExecutor getWorkerExecutor() {
        return workerExecutor;
    }

    /**
     * Both executors are created once here, and the worker pool is named jsBridgeWorker in thread
     * dumps.
     */
    private JsBridgeExecutors() {
        this(
                new ScheduledThreadExecutor(1, "jsBridgeScheduled"),
                new ObservableThreadExecutor(2, 2, 100, "jsBridgeWorker"));
    }
}
