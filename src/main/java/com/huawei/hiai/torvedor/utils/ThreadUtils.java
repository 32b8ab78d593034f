/*
 * Runs submitted tasks on one shared cached thread pool, reached through the static field or
 * through execute on the eager singleton.
 */
package com.huawei.hiai.torvedor.utils;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    /**
     * A cached pool reuses idle threads and creates new ones without a limit.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final com.huawei.hiai.torvedor.utils.ThreadUtils GET_INSTANCE_INSTANCE = new com.huawei.hiai.torvedor.utils.ThreadUtils();
    public static com.huawei.hiai.torvedor.utils.ThreadUtils getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
