/*
 * Queues SDK tasks onto one shared background thread, so they run one at a time in submission
 * order.
 */
package com.huawei.hisurf.webview.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short SDK tasks off the calling thread.
 */
public final class AsyncTaskUtil {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "HisurfSdkAsync");
        // Daemon, so the worker never holds up process exit.
        thread.setDaemon(true);
        return thread;
    });

    private AsyncTaskUtil() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
