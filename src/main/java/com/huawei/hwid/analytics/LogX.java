package com.huawei.hwid.analytics;

import android.util.Log;

/**
 * Log of the account analytics. A message flagged as not safe (isSafe false) may carry user data
 * and goes to debug level only.
 */
final class LogX {
    private static final String PREFIX = "HwID_";

    private LogX() {
    }

    static void i(String tag, String msg, boolean isSafe) {
        if (isSafe) {
            Log.i(PREFIX + tag, msg);
        } else {
            Log.d(PREFIX + tag, msg);
        }
    }

    static void e(String tag, String msg, boolean isSafe) {
        if (isSafe) {
            Log.e(PREFIX + tag, msg);
        } else {
            Log.d(PREFIX + tag, msg);
        }
    }
}
