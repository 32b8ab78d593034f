// Stand-in for the unserved secure-component library: plain stand-in for ExceptionHandler.
package com.huawei.secure.android.common.activity.protect;

public class ExceptionHandler {
    protected void onBandageExceptionHappened(java.lang.Throwable ex) {
        
    }

    protected void onUncaughtExceptionHappened(java.lang.Thread thread, java.lang.Throwable ex) {
        
    }
}
