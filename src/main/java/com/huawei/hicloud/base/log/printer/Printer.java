package com.huawei.hicloud.base.log.printer;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.log.setting.Level;
import com.huawei.hicloud.base.log.setting.LogSettings;

/**
 * 日志打印器: receives every message that passes the logger.
 */
public interface Printer {
    /**
     * Called once when the printer is installed, with the settings in force.
     *
     * @param settings log settings
     */
    void initPrinter(@NonNull LogSettings settings);

    /**
     * Prints one message.
     *
     * @param level level of the message
     * @param tag tag
     * @param message text
     */
    void logPrint(Level level, String tag, String message);
}
