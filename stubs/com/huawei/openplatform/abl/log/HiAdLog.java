// Stand-in for the unserved ads (PPS) SDK: its log, written to android.util.Log (messages may carry %s/%d args).
package com.huawei.openplatform.abl.log;

import android.util.Log;

import java.util.IllegalFormatException;

public class HiAdLog {
    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(msg, args);
        } catch (IllegalFormatException e) {
            return msg;
        }
    }

    public static boolean isDebugEnable() {
        return false;
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    /**
     * Logs only the throwable's class name and message under a fixed tag, with no stack frames.
     */
    public static void printSafeStackTrace(int level, Throwable throwable) {
        if (throwable != null) {
            Log.println(level, "HiAdLog", throwable.getClass().getSimpleName() + ": " + throwable.getMessage());
        }
    }
}
