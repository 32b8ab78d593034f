package com.huawei.feedskit.base.concurrent;

import androidx.annotation.NonNull;

import com.huawei.feedskit.common.base.crash.CaughtExceptionThreadExecutor;
import com.huawei.hicloud.concurrent.ObservableThreadExecutor;
import com.huawei.hicloud.concurrent.ScheduledThreadExecutor;

/**
 * feeds kit 线程池类
 */
public class FeedsKitExecutors {
    /**
     * Built eagerly when the class loads, before the constants below in source order. This works
     * only because those constants are compile-time constants and get inlined. Made non-constant,
     * they would still read 0 when this constructor runs.
     */
    private static final FeedsKitExecutors INSTANCE = new FeedsKitExecutors();

    private final ObservableThreadExecutor db;
    private final ObservableThreadExecutor diskIo;
    private final ObservableThreadExecutor networkIo;
    private final ScheduledThreadExecutor scheduled;
    private final ObservableThreadExecutor report;
    private final ObservableThreadExecutor preloadDocuments;

    /**
     * Gets a singleton instance of FeedsKitExecutors.
     *
     * @return A valid executor instance.
     */
    public static FeedsKitExecutors instance() {
        return INSTANCE;
    }

    // 备用线程池3个core线程
    private static final int DEFAULT_CORE_THREAD_COUNT = 3;
    // 备用线程池最大20个线程
    private static final int DEFAULT_MAX_THREAD_COUNT = 20;
    // 存活时间200毫秒
    private static final int DEFAULT_KEEP_ALIVE_TIME = 200;

    private FeedsKitExecutors(ObservableThreadExecutor diskIo, ObservableThreadExecutor networkIo,
        ObservableThreadExecutor db, @NonNull ScheduledThreadExecutor scheduled, ObservableThreadExecutor report,
        ObservableThreadExecutor preloadDocuments) {

        // 捕获异常的standByExecutor备用线程池，设置给各个线程池
        CaughtExceptionThreadExecutor standByExecutor = new CaughtExceptionThreadExecutor(DEFAULT_CORE_THREAD_COUNT,
            DEFAULT_MAX_THREAD_COUNT, DEFAULT_KEEP_ALIVE_TIME, "standBy");
        // One standby executor is shared by all five observable pools; the scheduled pool gets
        // none.
        diskIo.setStandByExecutor(standByExecutor);
        this.diskIo = diskIo;

        networkIo.setStandByExecutor(standByExecutor);
        this.networkIo = networkIo;
        db.setStandByExecutor(standByExecutor);
        this.db = db;
        this.scheduled = scheduled;
        scheduled.setRemoveOnCancelPolicy(true);
        report.setStandByExecutor(standByExecutor);
        this.report = report;

        preloadDocuments.setStandByExecutor(standByExecutor);
        this.preloadDocuments = preloadDocuments;
    }

    private FeedsKitExecutors() {
        // Arguments are core count, max count, keep-alive and name, in the same order as the
        // standby pool. diskIo, networkIo and db have equal core and max counts, so they stay
        // fixed in size. Report can grow from 1 to 2 threads, and preloadDocument keeps a single
        // thread.
        this(new CaughtExceptionThreadExecutor(5, 5, 100, "diskIo"),
                new CaughtExceptionThreadExecutor(20, 20, 100, "networkIo"),
            new CaughtExceptionThreadExecutor(2, 2, 100, "db"), new ScheduledThreadExecutor(1, "scheduled"),
            new CaughtExceptionThreadExecutor(1, 2, 1000, "report"),
            new CaughtExceptionThreadExecutor(1, 1, 1000, "preloadDocument"));
    }

    /**
     * db executor observable thread pool executor.
     *
     * @return An Observable ObservableThreadExecutor.
     */
    public ObservableThreadExecutor db() {
        return db;
    }

    /**
     * Disk io executor observable thread pool writes I/O executors.
     *
     * @return An Observable ObservableThreadExecutor.
     */
    public ObservableThreadExecutor diskIo() {
        return diskIo;
    }

    /**
     * Network executor observable thread pool.
     *
     * @return An Observable ObservableThreadExecutor.
     */
    public ObservableThreadExecutor networkIo() {
        return networkIo;
    }

    /**
     * Execute background preload executor observable thread pool CLASS.
     *
     * @return An Observable ObservableThreadExecutor.
     */
    public ObservableThreadExecutor preloadDocuments() {
        return preloadDocuments;
    }

    /**
     * Report executor observable thread pool.
     *
     * @return An Observable ObservableThreadExecutor.
     */
    public ObservableThreadExecutor report() {
        return report;
    }

    /**
     * Scheduled executor scheduled thread pool.
     *
     * @return A ScheduledThreadExecutor.
     */
    public ScheduledThreadExecutor scheduled() {
        return scheduled;
    }
}
