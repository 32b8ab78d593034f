package com.huawei.vassistant.readerbase;

import android.text.TextUtils;

/**
 * ReaderLog.
 */
public class ReaderLog {
    // 配置日志写入类
    private static LogWriter writer = new LogWriter(new AndroidLogger());

    /**
     * VERBOSE like info(), but enable in all mode.
     */
    private static volatile boolean verbose = false;

    private static boolean debugUserType = false;

    private static boolean debugEnabled = false;

    static {
        // Debug output is on only when ro.logsystem.usertype is "3" or "5"; the fallback "6"
        // leaves it off. This is evaluated once when the class loads.
        if (isDebugUserType()) {
            debugUserType = true;
            debugEnabled = true;
        }
    }

    /**
     * set a custom logger. note:only one logger can be used, if multi callback set,
     * the last one will replace others.
     *
     * @param logger Log proxy.
     */
    public static void setLogger(Logger logger) {
        // A null logger is ignored and the current one is kept; a new logger receives all later
        // output.
        if (logger != null) {
            writer.setLogger(logger);
        }
    }

    /**
     * is debug enabled? if enabled, then you can write a lot of detail logs for debugging.
     *
     * @return true is enabled, false is not enabled.
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * output warn level log.
     *
     * @param tag log tag
     * @param msg log msg
     * @param args args for msg template.
     */
    public static void warn(String tag, String msg, Object... args) {
        // no customer tag in warn mode.
        writer.log("warn", tag, msg, args);
    }

    /**
     * output error level log.
     *
     * @param tag log tag
     * @param msg log msg
     * @param args args for msg template.
     */
    public static void error(String tag, String msg, Object... args) {
        // no customer tag in error mode.
        writer.log("error", tag, msg, args);
    }

    /**
     * Output info level log.
     *
     * @param tag log tag
     * @param msg log msg
     * @param args args for msg template.
     */
    public static void info(String tag, String msg, Object... args) {
        // with verbose = true, internal info-level logs are represented as error-level logs.
        if (verbose) {
            // Logged at error level with an "I " tag prefix so that it appears in all modes.
            writer.log("error", "I " + tag, msg, args);
        } else {
            writer.log("info", tag, msg, args);
        }
    }

    /**
     * output debug level logs.
     *
     * @param tag log tag
     * @param msg log msg
     * @param args args for msg template.
     */
    public static void debug(String tag, String msg, Object... args) {
        // Arguments are still built by the caller when debug is off; guard expensive ones with
        // isDebugEnabled.
        if (!debugEnabled) {
            return;
        }
        // use 'if debugEnabled' instead if some expensive code is needed.
        if (!TextUtils.isEmpty(msg)) {
            // Empty messages are skipped.
            writer.log("debug", tag, msg, args);
        }
    }

    private static boolean isDebugUserType() {
        String type = SystemUtil.getSystemProp("ro.logsystem.usertype", "6");
        return "5".equals(type) || "3".equals(type);
    }
}
