/*
 * Filters log calls against a static threshold and forwards the calls that pass to the hicloud
 * Logger, prefixing each tag with a fixed marker. The level constants run from VERBOSE 0 to ERROR
 * 4, and a call passes when its constant is at least sLogLevel. init sets up the underlying
 * library only once. Its logLevel argument goes only into LogSettings, so the local threshold
 * changes only through setLogLevel.
 */
package com.huawei.feedskit.data.log;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

import java.util.concurrent.atomic.AtomicBoolean;

public class Logger {

    public static final int DEBUG = 1;

    public static final int INFO = 2;

    private static final int VERBOSE = 0;

    private static final int WARN = 3;

    private static final int ERROR = 4;

    private static AtomicBoolean isInitialized = new AtomicBoolean(false);

    /**
     * Starts at INFO, so d, v and isDebuggable stay silent or false until setLogLevel lowers it.
     */
    private static int sLogLevel = INFO;

    private static boolean checkLogLevel(int currentLevel) {
        // With the threshold at INFO (2), DEBUG (1) fails and WARN (3) passes.
        return currentLevel >= sLogLevel;
    }

    @SuppressLint("LogTagMismatch")
    public static void d(String tag, String msg) {
        if (checkLogLevel(DEBUG)) {
            com.huawei.hicloud.log.Logger.d("HWNF-UI-R-1127|" + tag, msg);
        }
    }

    @SuppressLint("LogTagMismatch")
    public static void e(String tag, @Nullable String msg) {
        if (checkLogLevel(ERROR)) {
            com.huawei.hicloud.log.Logger.e("HWNF-UI-R-1127|" + tag, msg);
        }
    }

    /**
     * DEBUG, INFO, WARN and ERROR map to their library Level. VERBOSE (0) and any other value fall
     * to INFO.
     */
    private static Level getLevel(int logLevel) {
        switch (logLevel) {
            case DEBUG:
                return Level.DEBUG;
            case INFO:
                return Level.INFO;
            case WARN:
                return Level.WARN;
            case ERROR:
                return Level.ERROR;
            default:
                return Level.INFO;
        }
    }

    @SuppressLint("LogTagMismatch")
    public static void i(String tag, @Nullable String msg) {
        if (checkLogLevel(INFO)) {
            com.huawei.hicloud.log.Logger.i("HWNF-UI-R-1127|" + tag, msg);
        }
    }

    public static void init(int logLevel, Printer printer) {
        // compareAndSet lets only the first caller configure the library. Later calls return at
        // once, even with different arguments.
        if (!isInitialized.compareAndSet(false, true)) {
            return;
        }

        LogSettings setting = new LogSettings();
        setting.setLevel(getLevel(logLevel));
        setting.setPrefix("HWNF");
        setting.setBuildTime("");
        com.huawei.hicloud.log.Logger.init(setting, printer);
    }

    /**
     * True only while the threshold is 1 or lower.
     */
    public static boolean isDebuggable() {
        return checkLogLevel(DEBUG);
    }

    public static void setLogLevel(int level) {
        // No range check is made. For example, 5 drops every call including e, and 0 lets v
        // through.
        sLogLevel = level;
    }

    @SuppressLint("LogTagMismatch")
    public static void v(String tag, String msg) {
        if (checkLogLevel(VERBOSE)) {
            // Verbose output passes through the library's debug method, so it is told apart only
            // by the threshold check.
            com.huawei.hicloud.log.Logger.d("HWNF-UI-R-1127|" + tag, msg);
        }
    }

    @SuppressLint("LogTagMismatch")
    public static void w(String tag, String msg) {
        if (checkLogLevel(WARN)) {
            com.huawei.hicloud.log.Logger.w("HWNF-UI-R-1127|" + tag, msg);
        }
    }
}
