package com.huawei.hicloud.concurrent;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * A scheduled thread pool whose threads are named after the pool.
 */
public class ScheduledThreadExecutor extends ScheduledThreadPoolExecutor {
    public ScheduledThreadExecutor(int corePoolSize, String name) {
        super(corePoolSize, new ThreadExecutor.NamedThreadFactory(name));
    }
}
