package com.huawei.hicloud.log;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.printer.LogcatPrinter;
import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

/**
 * The framework logger: every message whose level reaches the configured level goes to the
 * installed printer (logcat until {@link #init} installs another one), with the settings' prefix
 * before the tag.
 */
public final class Logger {
    private static final String SEPARATOR = "_";

    @NonNull
    private static volatile LogSettings sSettings = new LogSettings().setLevel(Level.INFO);

    @NonNull
    private static volatile Printer sPrinter = createDefaultPrinter();

    private Logger() {
    }

    private static Printer createDefaultPrinter() {
        Printer printer = new LogcatPrinter();
        printer.initPrinter(sSettings);
        return printer;
    }

    /**
     * Installs the settings and the printer every later message goes to.
     *
     * @param settings log settings; null keeps the current ones
     * @param printer printer; null keeps the current one
     */
    public static void init(@Nullable LogSettings settings, @Nullable Printer printer) {
        if (settings != null) {
            sSettings = settings;
        }
        if (printer != null) {
            sPrinter = printer;
        }
        sPrinter.initPrinter(sSettings);
    }

    /**
     * @return true when debug messages are printed
     */
    public static boolean isDebuggable() {
        return isLoggable(Level.DEBUG);
    }

    /**
     * @return true when debug logging is supported: the level is DEBUG or the system allows
     * debug logs for the tag
     */
    public static boolean isSupportDebug() {
        return isDebuggable() || Log.isLoggable(getPrefix(), Log.DEBUG);
    }

    private static String getPrefix() {
        String prefix = sSettings.getPrefix();
        return TextUtils.isEmpty(prefix) ? "Logger" : prefix;
    }

    private static boolean isLoggable(Level level) {
        Level limit = sSettings.getLevel();
        return limit == null || level.getValue() >= limit.getValue();
    }

    private static void print(Level level, String tag, String msg) {
        if (!isLoggable(level)) {
            return;
        }
        String prefix = sSettings.getPrefix();
        String fullTag = TextUtils.isEmpty(prefix) ? String.valueOf(tag) : prefix + SEPARATOR + tag;
        sPrinter.logPrint(level, fullTag, msg == null ? "null" : msg);
    }

    private static String withThrowable(String msg, Throwable throwable) {
        if (throwable == null) {
            return msg;
        }
        return msg + " : " + throwable.getClass().getName() + ": " + throwable.getMessage();
    }

    public static void d(String tag, String msg) {
        print(Level.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(Level.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        print(Level.WARN, tag, msg);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        print(Level.WARN, tag, withThrowable(msg, throwable));
    }

    public static void e(String tag, String msg) {
        print(Level.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        print(Level.ERROR, tag, withThrowable(msg, throwable));
    }

    public static void e(String tag, Throwable throwable) {
        print(Level.ERROR, tag, withThrowable("", throwable));
    }

    /**
     * Logs msg followed by the extra values.
     */
    public static void e(String tag, String msg, Object... extras) {
        print(Level.ERROR, tag, withExtras(msg, extras));
    }

    /**
     * Logs msg followed by the extra values.
     */
    public static void i(String tag, String msg, Object... extras) {
        print(Level.INFO, tag, withExtras(msg, extras));
    }

    private static String withExtras(String msg, Object... extras) {
        StringBuilder builder = new StringBuilder(String.valueOf(msg));
        if (extras != null) {
            for (Object extra : extras) {
                builder.append(' ').append(extra);
            }
        }
        return builder.toString();
    }

    /**
     * Error log without a stack trace.
     */
    public static void errorLog(String tag, String msg) {
        print(Level.ERROR, tag, msg);
    }
}
