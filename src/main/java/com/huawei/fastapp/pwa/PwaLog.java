/*
 * Routes debug, error, info and warn messages to one method. Each level has a two-argument form
 * that passes a null throwable and a three-argument form that passes the matching android.util.Log
 * level constant to printLog.
 */
package com.huawei.fastapp.pwa;

import android.text.TextUtils;
import android.util.Log;

public class PwaLog {
    public static void debug(String tag, String message) {
        debug(tag, message, null);
    }

    public static void debug(String tag, String message, Throwable t) {
        printLog(Log.DEBUG, tag, message, t);
    }

    public static void error(String tag, String message) {
        error(tag, message, null);
    }

    public static void error(String tag, String message, Throwable t) {
        printLog(Log.ERROR, tag, message, t);
    }

    public static void info(String tag, String message) {
        info(tag, message, null);
    }

    public static void info(String tag, String message, Throwable t) {
        printLog(Log.INFO, tag, message, t);
    }

    public static void warn(String tag, String message) {
        warn(tag, message, null);
    }

    public static void warn(String tag, String message, Throwable t) {
        printLog(Log.WARN, tag, message, t);
    }

    /**
     * Receives the level, tag, message and throwable from every overload; its body tests for a
     * non-null message and a non-empty tag.
     */
    public static void printLog(int level, String tag, String message, Throwable t) {
        if (message != null) {
            if (!TextUtils.isEmpty(tag)) {

            }
        }
    }
}
