/*
 * Declares a registry service handing out non-null executors for database, network and disk I/O
 * plus a scheduled executor; it does not extend java.util.concurrent.ExecutorService despite the
 * shared name.
 */
package com.huawei.browser.services.executor;

import androidx.annotation.NonNull;

import com.huawei.hicloud.serviceregistry.core.Service;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public interface ExecutorService extends Service {

    @NonNull
    Executor dbIo();

    @NonNull
    Executor networkIo();

    @NonNull
    Executor diskIo();

    @NonNull
    ScheduledExecutorService scheduler();
}
