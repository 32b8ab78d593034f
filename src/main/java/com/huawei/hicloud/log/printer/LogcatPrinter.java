/*
 * Writes messages to Android logcat. It turns each Level into a Log priority and drops messages
 * below the level taken from the settings in initPrinter.
 */
package com.huawei.hicloud.log.printer;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

/**
 * 系统Logcat日志打印器, the printer the logger uses until init installs another one.
 */
public class LogcatPrinter implements Printer {
    @Nullable
    private Level mLimitLevel;

    /**
     * DEBUG and any unlisted level both map to Log.DEBUG.
     */
    private static int getPriority(Level level) {
        switch (level) {
            case INFO:
                return Log.INFO;
            case WARN:
                return Log.WARN;
            case ERROR:
                return Log.ERROR;
            case DEBUG:
            default:
                return Log.DEBUG;
        }
    }

    @Override
    public void initPrinter(@NonNull LogSettings settings) {
        mLimitLevel = settings.getLevel();
    }

    @Override
    public void logPrint(Level level, String tag, String message) {
        // With no limit, either before initPrinter or with no level set, every message prints.
        // With WARN (2) as the limit, INFO (1) is dropped and ERROR (3) prints.
        if (mLimitLevel == null || level.getValue() >= mLimitLevel.getValue()) {
            Log.println(getPriority(level), tag, message == null ? "null" : message);
        }
    }
}
