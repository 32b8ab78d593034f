/*
 * Passes every call unchanged to the framework logger's static method with the same name and
 * arguments. Debug checks and output therefore follow that logger's settings and printers, and
 * this class keeps no state of its own.
 */
package com.huawei.hicloud.base.log;

/**
 * Logger of the base library: writes through the framework logger
 * {@link com.huawei.hicloud.log.Logger}, so one init configures both.
 */
public final class Logger {
    /**
     * Private, so the class is only used through its static methods.
     */
    private Logger() {
    }

    public static boolean isDebuggable() {
        return com.huawei.hicloud.log.Logger.isDebuggable();
    }

    public static boolean isSupportDebug() {
        return com.huawei.hicloud.log.Logger.isSupportDebug();
    }

    public static void d(String tag, String msg) {
        com.huawei.hicloud.log.Logger.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        com.huawei.hicloud.log.Logger.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        com.huawei.hicloud.log.Logger.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        com.huawei.hicloud.log.Logger.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        com.huawei.hicloud.log.Logger.e(tag, msg, throwable);
    }

    /**
     * This varargs overload is picked only when the extra arguments are not one single Throwable,
     * because Java resolves a lone Throwable to the fixed-arity overload above.
     */
    public static void e(String tag, String msg, Object... extras) {
        com.huawei.hicloud.log.Logger.e(tag, msg, extras);
    }
}
