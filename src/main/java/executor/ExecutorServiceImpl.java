/*
 * Hands out the four background executors from the BackgroundExecutors singleton, for database,
 * disk, network and scheduled work.
 */
package executor;

import androidx.annotation.NonNull;

import com.huawei.browser.common.services.executor.BackgroundExecutors;
import com.huawei.browser.common.services.executor.ExecutorService;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Executor service backed by the shared background executors.
 */
public class ExecutorServiceImpl implements ExecutorService {
    @NonNull
    @Override
    public Executor dbIo() {
        // Looked up through getInstance on every call; this class caches nothing.
        return BackgroundExecutors.getInstance().getDbIo();
    }

    @NonNull
    @Override
    public Executor diskIo() {
        return BackgroundExecutors.getInstance().getDiskIo();
    }

    @NonNull
    @Override
    public Executor networkIo() {
        return BackgroundExecutors.getInstance().getNetworkIo();
    }

    @NonNull
    @Override
    public ScheduledExecutorService scheduler() {
        // The only method that returns a ScheduledExecutorService, for delayed or periodic tasks.
        return BackgroundExecutors.getInstance().getScheduler();
    }
}
