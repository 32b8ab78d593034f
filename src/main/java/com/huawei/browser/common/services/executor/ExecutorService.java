package com.huawei.browser.common.services.executor;

import androidx.annotation.NonNull;

import com.huawei.hicloud.serviceregistry.core.Service;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Executor Service.
 */
public interface ExecutorService extends Service {
    /**
     * Gets the executor for database io.
     *
     * @return executor for database io
     */
    @NonNull
    Executor dbIo();

    /**
     * Gets the executor for disk io.
     *
     * @return executor for disk io
     */
    @NonNull
    Executor diskIo();

    /**
     * Gets the executor for network io.
     *
     * @return executor for network io
     */
    @NonNull
    Executor networkIo();

    /**
     * Gets the scheduled executor
     *
     * @return the scheduled executor
     */
    @NonNull
    ScheduledExecutorService scheduler();
}
