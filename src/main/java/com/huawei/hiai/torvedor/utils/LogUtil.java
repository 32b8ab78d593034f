/*
 * Wraps android.util.Log and prefixes every tag with LOG_TAG_PREFIX, so tag "FileUtil" is logged
 * as "TorveDor_FileUtil". Error, warn and info messages are always written. Debug and verbose
 * messages are written only when the static initializer found both the debug property on and a log
 * user type of "3" or "5"; otherwise they return NO_RESULT without logging.
 */
package com.huawei.hiai.torvedor.utils;

import static com.huawei.hiai.torvedor.utils.TorveDorConstants.LOG_TAG_PREFIX;

import android.util.Log;

public class LogUtil {
    private static boolean debugEnabled = false;
    private static boolean verboseEnabled = false;

    static {
        // This runs once at class load. The SystemPropertiesUtil checks it calls log through info,
        // which does not read these flags. A property change after loading has no effect until the
        // process restarts.
        if (SystemPropertiesUtil.isDebugOn() && SystemPropertiesUtil.isLogUserTypeEnabled()) {
            debugEnabled = true;
            verboseEnabled = true;
        }
    }

    private static final int NO_RESULT = -1;

    private LogUtil() {}

    public static int debug(String tag, String msg) {
        return debugEnabled ? Log.d(LOG_TAG_PREFIX + tag, msg) : NO_RESULT;
    }

    public static int debug(String tag, String msg, Throwable tr) {
        return debugEnabled ? Log.d(LOG_TAG_PREFIX + tag, msg, tr) : NO_RESULT;
    }

    public static int error(String tag, String msg) {
        return Log.e(LOG_TAG_PREFIX + tag, msg);
    }

    public static int error(String tag, String msg, Throwable tr) {
        return Log.e(LOG_TAG_PREFIX + tag, msg, tr);
    }

    public static int info(String tag, String msg) {
        return Log.i(LOG_TAG_PREFIX + tag, msg);
    }

    public static int info(String tag, String msg, Throwable tr) {
        return Log.i(LOG_TAG_PREFIX + tag, msg, tr);
    }

    public static int verbose(String tag, String msg) {
        return verboseEnabled ? Log.v(LOG_TAG_PREFIX + tag, msg) : NO_RESULT;
    }

    public static int verbose(String tag, String msg, Throwable tr) {
        return verboseEnabled ? Log.v(LOG_TAG_PREFIX + tag, msg, tr) : NO_RESULT;
    }

    public static int warn(String tag, String msg) {
        return Log.w(LOG_TAG_PREFIX + tag, msg);
    }

    public static int warn(String tag, String msg, Throwable tr) {
        return Log.w(LOG_TAG_PREFIX + tag, msg, tr);
    }

    public static int warn(String tag, Throwable tr) {
        return Log.w(LOG_TAG_PREFIX + tag, tr);
    }
}
