// Stand-in for the unserved mobile-services network framework SDK: its log, written to android.util.Log.
package com.huawei.hms.framework.common;

import android.util.Log;

public class Logger {
    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
