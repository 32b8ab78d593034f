package com.huawei.hms.ads.tcf;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Background executors of the CMP: a single worker for local work (caches, logs, settings) and a
 * small pool for network calls.
 */
public final class TaskExecutor {
    private static final ExecutorService LOCAL = Executors.newSingleThreadExecutor(new PpsThreadFactory("CmpLocal"));

    private static final ExecutorService NET = Executors.newFixedThreadPool(2, new PpsThreadFactory("CmpNet"));

    private TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        LOCAL.execute(runnable);
    }

    public static Future<?> submitTask(Runnable runnable) {
        return LOCAL.submit(runnable);
    }

    public static Future<?> submitNetTask(Runnable runnable) {
        return NET.submit(runnable);
    }
}
