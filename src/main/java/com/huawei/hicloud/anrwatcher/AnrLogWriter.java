/*
 * Passes ANR text to a Printer, logging each piece at WARN level under the "ANR" tag; init must be
 * called with a non-null printer first.
 */
package com.huawei.hicloud.anrwatcher;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

/**
 * Write ANR Info
 *
 */
class AnrLogWriter {

    private static final String TAG = "AnrLogWriter";

    /**
     * Stays null until init succeeds, so writes made before that are dropped.
     */
    @Nullable
    private Printer mPrinter;

    void init(Printer printer) {
        if (printer == null) {
            Logger.w(TAG, "fail to init");
            return;
        }
        mPrinter = printer;
        mPrinter.initPrinter(new LogSettings());
    }

    void write(String text) {
        if (mPrinter == null) {
            return;
        }
        mPrinter.logPrint(Level.WARN, "ANR", text);
    }

}
