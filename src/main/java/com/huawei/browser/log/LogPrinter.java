/*
 * Receives log calls from the hicloud logging library, drops any below the level captured by
 * initPrinter, and hands the rest to Logger's feedback-file methods with the browser's tag prefix.
 * initPrinter must run first; until then limitLevel is null and every call is dropped.
 */
package com.huawei.browser.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

/**
 * Printer that forwards hicloud logs to the feedback log.
 *
 */
public class LogPrinter implements Printer {
    private static final int LEVEL_DEBUG = 0;
    private static final int LEVEL_INFO = 1;
    private static final int LEVEL_WARN = 2;
    private static final int LEVEL_ERROR = 3;

    @Nullable
    private Level limitLevel;

    /**
     * A level passes only when both are non-null and its value is at least the limit's value.
     */
    private boolean isLoggable(@Nullable Level limit, Level level) {
        return limit != null && level != null && level.getValue() >= limit.getValue();
    }

    @Override
    public void initPrinter(@NonNull LogSettings logSettings) {
        this.limitLevel = logSettings.getLevel();
    }

    @Override
    public void logPrint(Level level, String tag, String msg) {
        if (!isLoggable(limitLevel, level)) {
            return;
        }
        // The feedback methods write the tag unchanged, so the prefix is added here to match
        // Logger's own print methods.
        String newTag = "HWBR-O-1127|" + tag;
        switch (level.getValue()) {
            case LEVEL_INFO:
                Logger.feedbackInfo(newTag, msg);
                break;
            case LEVEL_WARN:
                Logger.feedbackWarn(newTag, msg);
                break;
            case LEVEL_ERROR:
                Logger.feedbackError(newTag, msg);
                break;
            case LEVEL_DEBUG:
            default:
                Logger.feedbackDebug(newTag, msg);
                break;
        }
    }

}
