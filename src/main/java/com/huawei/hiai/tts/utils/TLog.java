package com.huawei.hiai.tts.utils;

import android.util.Log;

/**
 * Log of the TTS client: info, error, debug, warning, and sd for sensitive details (debug level).
 */
public class TLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
    public static void sd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
