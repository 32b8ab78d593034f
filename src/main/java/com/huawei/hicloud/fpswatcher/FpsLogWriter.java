/*
 * Writes FPS diagnostics through a Printer at WARN level under the label "FPS". Until init gets a
 * non-null printer, write drops its content without any log.
 */
package com.huawei.hicloud.fpswatcher;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

/**
 * 问题信息写入到文件
 */
class FpsLogWriter {
    private static final String TAG = "FpsLogWriter";
    private static final String LABEL_FPS = "FPS";

    @Nullable
    private Printer mPrinter;

    void init(Printer filePrinter) {
        if (filePrinter == null) {
            Logger.w(TAG, "fail to init");
            return;
        }
        mPrinter = filePrinter;
        // A later init replaces the printer and initialises the new one with fresh default
        // LogSettings.
        mPrinter.initPrinter(new LogSettings());
    }

    void write(String content) {
        if (mPrinter == null) {
            return;
        }
        mPrinter.logPrint(Level.WARN, LABEL_FPS, content);
    }
}
