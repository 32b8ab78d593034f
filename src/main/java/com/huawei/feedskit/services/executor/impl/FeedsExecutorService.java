/*
 * Exposes the feeds kit's executors through the browser ExecutorService interface, with each
 * method delegating to the FeedsKitExecutors singleton for database, disk, network or scheduled
 * work.
 */
package com.huawei.feedskit.services.executor.impl;

import androidx.annotation.NonNull;

import com.huawei.browser.common.services.executor.ExecutorService;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * ExecutorService service interface
 *
 */
public class FeedsExecutorService implements ExecutorService {
    /**
     * Each call looks the singleton up again rather than caching an executor in this instance.
     */
    @NonNull
    @Override
    public Executor dbIo() {
        return FeedsKitExecutors.instance().db();
    }

    @NonNull
    @Override
    public Executor diskIo() {
        return FeedsKitExecutors.instance().diskIo();
    }

    @NonNull
    @Override
    public Executor networkIo() {
        return FeedsKitExecutors.instance().networkIo();
    }

    @NonNull
    @Override
    public ScheduledExecutorService scheduler() {
        return FeedsKitExecutors.instance().scheduled();
    }
}
