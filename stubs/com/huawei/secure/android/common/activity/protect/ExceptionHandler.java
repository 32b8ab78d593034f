// Stand-in for the unserved secure-component library: receives the exceptions that activity protection catches.
package com.huawei.secure.android.common.activity.protect;

public abstract class ExceptionHandler {
    protected abstract void onBandageExceptionHappened(Throwable ex);

    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable ex);
}
