package com.huawei.hiai.tts.utils;

import android.util.Log;

/**
 * Log of the TTS client: info, error, debug, warning, and sd for sensitive details (debug level).
 */
public class TLog {
    public static void i(String arg0, String arg1) {
        Log.i(arg0, String.valueOf(arg1));
    }
    public static void e(String arg0, String arg1) {
        Log.e(arg0, String.valueOf(arg1));
    }
    public static void d(String arg0, String arg1) {
        Log.d(arg0, String.valueOf(arg1));
    }
    public static void w(String arg0, String arg1) {
        Log.w(arg0, String.valueOf(arg1));
    }
    public static void sd(String arg0, String arg1) {
        Log.d(arg0, String.valueOf(arg1));
    }
}
