package com.huawei.hicloud.framework.event;

/**
 * The framework's name for {@link com.huawei.hicloud.event.Dispatcher}: the same event dispatcher
 * and the same {@code Handler} type.
 */
public abstract class Dispatcher extends com.huawei.hicloud.event.Dispatcher {
    public Dispatcher() {
        super();
    }

    public Dispatcher(String threadName) {
        super(threadName);
    }
}
