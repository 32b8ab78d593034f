/*
 * Defines the sync application exception, which writes an error log line each time one is built,
 * including the error code and message when they are given. The three-argument form also keeps the
 * cause, but its log line leaves the cause out.
 */
package com.huawei.browser.sync;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.sync.exception.SyncApplicationException;

public class BrowserSyncException extends SyncApplicationException {
    private static final String TAG = "BrowserSyncApplicationException";

    /**
     * The no-argument form uses the superclass default constructor and logs only a fixed text.
     */
    public BrowserSyncException() {
        Logger.errorLog(TAG, "BrowserSyncApplicationException");
    }

    public BrowserSyncException(int errorCode) {
        super(errorCode);
        Logger.errorLog(TAG, "BrowserSyncApplicationException errorCode: " + errorCode);
    }

    public BrowserSyncException(int errorCode, @Nullable String msg) {
        super(errorCode, msg);
        Logger.errorLog(TAG, "BrowserSyncApplicationException errorCode: " + errorCode
                + " ,errorMessage: " + msg);
    }

    public BrowserSyncException(int errorCode, String msg, Throwable errorCause) {
        super(errorCode, msg, errorCause);
        Logger.errorLog(TAG, "BrowserSyncApplicationException errorCode: " + errorCode
                + " ,errorMessage: " + msg);
    }
}
