/*
 * Sends log lines to Android logcat, dropping those below a minimum level. initPrinter copies the
 * level from LogSettings into mLimitLevel. Each logPrint call compares the message level's numeric
 * value with it and, if allowed, maps the Level to an android.util.Log priority before calling
 * Log.println. Before initPrinter runs, or when the settings hold no level, every message is
 * printed.
 */
package com.huawei.hicloud.base.log.printer;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.setting.Level;
import com.huawei.hicloud.base.log.setting.LogSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统Logcat日志打印器
 */
public class LogcatPrinter implements Printer {

    /**
     * Filled by an instance initializer of an anonymous HashMap subclass; the serialVersionUID is
     * there because HashMap is Serializable.
     */
    private static final Map<Level, Integer> LEVEL_PRIORITY_MAP = new HashMap<Level, Integer>() {
        private static final long serialVersionUID = -4580553891604521798L;

        {
            put(Level.DEBUG, Log.DEBUG);
            put(Level.INFO, Log.INFO);
            put(Level.WARN, Log.WARN);
            put(Level.ERROR, Log.ERROR);
        }
    };

    @Nullable
    private Level mLimitLevel;

    /**
     * A level missing from the map, including null, falls back to Log.DEBUG.
     */
    private int getPriority(Level level) {
        if (LEVEL_PRIORITY_MAP.containsKey(level)) {
            return LEVEL_PRIORITY_MAP.get(level);
        }

        return Log.DEBUG;
    }

    private boolean isLevelEnable(@Nullable Level mLimitLevel, Level targetLevel) {
        if (mLimitLevel == null) {
            return true;
        }

        // Example: with a WARN (2) limit, ERROR (3) and WARN pass but INFO (1) is dropped.
        return targetLevel.getValue() >= mLimitLevel.getValue();
    }

    @Override
    public void initPrinter(@NonNull LogSettings settings) {
        mLimitLevel = settings.getLevel();
    }

    @Override
    public void logPrint(Level level, String tag, String message) {
        if (isLevelEnable(mLimitLevel, level)) {
            Log.println(getPriority(level), tag, message);
        }
    }
}
