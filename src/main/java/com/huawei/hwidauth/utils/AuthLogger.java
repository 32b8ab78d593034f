package com.huawei.hwidauth.utils;

import android.util.Log;

/**
 * Log of the sign-in kit. A message flagged as not safe (isSafe false) may carry user data and is
 * written at debug level only.
 */
public final class AuthLogger {
    private static final String PREFIX = "HwIdAuth_";

    private AuthLogger() {
    }

    public static void info(String tag, String msg, boolean isSafe) {
        if (isSafe) {
            Log.i(PREFIX + tag, msg);
        } else {
            Log.d(PREFIX + tag, msg);
        }
    }

    public static void error(String tag, String msg, boolean isSafe) {
        if (isSafe) {
            Log.e(PREFIX + tag, msg);
        } else {
            Log.d(PREFIX + tag, msg);
        }
    }
}
