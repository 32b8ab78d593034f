package com.huawei.hicloud.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread pool whose threads are named after the pool. Idle threads above the core size end
 * after a keep-alive time.
 */
public class ThreadExecutor extends ThreadPoolExecutor
        implements com.huawei.hicloud.base.concurrent.ThreadExecutor {
    private static final long KEEP_ALIVE_SECONDS = 30L;

    public ThreadExecutor(int corePoolSize, int maxPoolSize, String name) {
        this(corePoolSize, maxPoolSize, Integer.MAX_VALUE, name);
    }

    /**
     * @param corePoolSize threads kept alive
     * @param maxPoolSize most threads
     * @param queueSize most tasks waiting
     * @param name pool name
     */
    public ThreadExecutor(int corePoolSize, int maxPoolSize, int queueSize, String name) {
        super(corePoolSize, maxPoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(queueSize), new NamedThreadFactory(name));
    }

    /**
     * @param corePoolSize threads kept alive
     * @param maxPoolSize most threads
     * @param name pool name
     * @param queueSize most tasks waiting
     */
    public ThreadExecutor(int corePoolSize, int maxPoolSize, String name, int queueSize) {
        this(corePoolSize, maxPoolSize, queueSize, name);
    }

    /**
     * Names threads "name-N".
     */
    static class NamedThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger(1);

        private final String name;

        NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable, name + "-" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    }
}
