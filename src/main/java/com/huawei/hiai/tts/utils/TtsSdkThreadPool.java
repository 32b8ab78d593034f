/*
 * Runs TTS SDK work off the caller's thread on one shared single-thread executor, so submitted
 * tasks run one at a time in submission order.
 */
package com.huawei.hiai.tts.utils;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TtsSdkThreadPool {
    /**
     * Public and static, so code submitting here directly shares the queue with execute().
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final com.huawei.hiai.tts.utils.TtsSdkThreadPool GET_INSTANCE_INSTANCE = new com.huawei.hiai.tts.utils.TtsSdkThreadPool();
    public static com.huawei.hiai.tts.utils.TtsSdkThreadPool getInstance() {
        return GET_INSTANCE_INSTANCE;
    }
    public void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
