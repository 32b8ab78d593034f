/*
 * A single shared ThreadExecutor for event work, built from the size constants and the label
 * "event". The private constructor makes getInstance the only way to get it.
 */
package com.huawei.hicloud.report.utils;

import com.huawei.hicloud.concurrent.ThreadExecutor;

public class EventExecutor extends ThreadExecutor {
    /**
     * The size constants are compile-time constants, so their values are inlined and already in
     * place when INSTANCE is built above them.
     */
    private static final EventExecutor INSTANCE = new EventExecutor();

    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = 5;
    private static final int QUEUE_SIZE = 100;

    public static EventExecutor getInstance() {
        return INSTANCE;
    }

    private EventExecutor() {
        super(CORE_POOL_SIZE, MAX_POOL_SIZE, QUEUE_SIZE, "event");
    }
}
