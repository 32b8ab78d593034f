package com.huawei.browser.common.services.executor;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.base.crash.CaughtExceptionThreadExecutor;
import com.huawei.hicloud.concurrent.ObservableThreadExecutor;
import com.huawei.hicloud.concurrent.ScheduledThreadExecutor;

/**
 * Holds the background executors for disk io, network io, database io and scheduled tasks.
 * The io executors share one stand-by executor.
 */
public class BackgroundExecutors {
    /**
     * Built eagerly when the class loads, so all four executors exist from the first getInstance()
     * call.
     */
    private static final BackgroundExecutors INSTANCE = new BackgroundExecutors();

    private final ObservableThreadExecutor diskIoExecutor;

    private final ObservableThreadExecutor networkIoExecutor;

    private final ObservableThreadExecutor dbIoExecutor;

    private final ScheduledThreadExecutor scheduledExecutor;

    private BackgroundExecutors(ObservableThreadExecutor diskIo, ObservableThreadExecutor networkIo,
            ObservableThreadExecutor db, @NonNull ScheduledThreadExecutor scheduledThreadExecutor) {
        // One stand-by executor is built here and given to all three io pools, so they share it
        // rather than each having their own. AppExecutors builds a separate one, so the two
        // classes never share a stand-by executor.
        CaughtExceptionThreadExecutor standByExecutor = new CaughtExceptionThreadExecutor(3, 20, 200, "standBy");
        diskIo.setStandByExecutor(standByExecutor);
        this.diskIoExecutor = diskIo;

        networkIo.setStandByExecutor(standByExecutor);
        this.networkIoExecutor = networkIo;

        db.setStandByExecutor(standByExecutor);
        this.dbIoExecutor = db;

        this.scheduledExecutor = scheduledThreadExecutor;
        // Cancelled scheduled tasks are removed from the queue. The policy is set in the
        // constructor, before INSTANCE is published, so every task ever scheduled here runs under
        // it.
        scheduledThreadExecutor.setRemoveOnCancelPolicy(true);
    }

    /**
     * Gets background executors.
     *
     * @return background executors
     */
    public static BackgroundExecutors getInstance() {
        return INSTANCE;
    }

    /**
     * Gets background database executor.
     *
     * @return background database executor
     */
    public ObservableThreadExecutor getDbIo() {
        return dbIoExecutor;
    }

    /**
     * Gets background disk executor.
     *
     * @return background disk executor
     */
    public ObservableThreadExecutor getDiskIo() {
        return diskIoExecutor;
    }

    /**
     * Gets background network executor.
     *
     * @return background network executor
     */
    public ObservableThreadExecutor getNetworkIo() {
        return networkIoExecutor;
    }

    /**
     * Gets scheduled task executor.
     *
     * @return scheduled executor
     */
    public ScheduledThreadExecutor getScheduler() {
        return scheduledExecutor;
    }

    /**
     * This is the only way an instance gets built; the injecting constructor is private and
     * reached only from here.
     */
    private BackgroundExecutors() {
        this(
                new CaughtExceptionThreadExecutor(5, 5, 100, "app-diskIo"),
                new CaughtExceptionThreadExecutor(20, 20, 100, "app-networkIo"),
                new CaughtExceptionThreadExecutor(5, 5, 100, "app-db"),
                new ScheduledThreadExecutor(2, "app-scheduled"));
    }
}
