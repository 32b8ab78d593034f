package com.huawei.hiassistant.platform.base.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Log helper of the voice kit: "{}" placeholders in a message take the arguments in turn.
 */
public class KitLog {
    private static final String DEFAULT_PREFIX = "VoiceKit_";

    private static String logPrefix = DEFAULT_PREFIX;

    public static void setLogPrefix(String prefix) {
        logPrefix = prefix == null ? DEFAULT_PREFIX : prefix;
    }

    public static void debug(String tag, String msg, Object... args) {
        Log.d(logPrefix + tag, format(msg, args));
    }

    public static void info(String tag, String msg, Object... args) {
        Log.i(logPrefix + tag, format(msg, args));
    }

    public static void warn(String tag, String msg, Object... args) {
        Log.w(logPrefix + tag, format(msg, args));
    }

    public static void error(String tag, String msg, Object... args) {
        Log.e(logPrefix + tag, format(msg, args));
    }

    /**
     * Masks a sensitive value for logging: only its first and last characters are kept.
     */
    public static String getSecurityString(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        if (value.length() <= 2) {
            return "**";
        }
        return value.charAt(0) + "**" + value.charAt(value.length() - 1);
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        StringBuilder builder = new StringBuilder();
        int argIndex = 0;
        int start = 0;
        int pos;
        while ((pos = msg.indexOf("{}", start)) >= 0 && argIndex < args.length) {
            builder.append(msg, start, pos).append(args[argIndex++]);
            start = pos + 2;
        }
        builder.append(msg.substring(start));
        return builder.toString();
    }
}
