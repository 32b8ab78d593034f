/*
 * Receives exceptions from the activity protection library. Those passed to
 * onBandageExceptionHappened are only written to the error log as a full Java-format report.
 * Uncaught ones are written to a crash file through CrashExceptionReporter.
 */
package com.huawei.browser.crash;

import com.huawei.browser.log.Logger;
import com.huawei.secure.android.common.activity.protect.ExceptionHandler;

/**
 * UncaughtExceptionProtectHandler的作用是处理未捕获的异常，支持自定义异常处理
 */
public class UncaughtExceptionProtectHandler extends ExceptionHandler {
    private static final String TAG = "UncaughtExceptionProtectHandler";

    @Override
    protected void onBandageExceptionHappened(Throwable ex) {
        if (ex == null) {
            Logger.errorLog(TAG, "onBandageExceptionHappened");
            return;
        }
        Logger.errorLog(TAG, ExceptionReportInfo.FACTORY
                .createForThrowable(ex, ExceptionReportInfo.Type.OTHER)
                .toJavaReportString());
    }

    @Override
    protected void onUncaughtExceptionHappened(Thread thread, Throwable ex) {
        Logger.errorLog(TAG, "onUncaughtExceptionHappened");
        // A null exception is logged and ignored by reportOtherException.
        CrashExceptionReporter.getInstance().reportOtherException(ex);
    }
}
