package com.huawei.hisurf.webview.utils;

import android.util.Log;

import com.huawei.hisurf.webview.LoggerUploadCallback;

import java.util.HashMap;

/**
 * Reports SDK events (an event id and a message) to the host's LoggerUploadCallback. Events
 * reported before the host sets one are only logged.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static volatile LoggerUploadCallback uploadCallback;

    private ErrorReporter() {
    }

    public static void setLoggerUploadCallback(LoggerUploadCallback callback) {
        uploadCallback = callback;
    }

    public static void report(String eventId, String message) {
        Log.i(TAG, eventId + ": " + message);
        LoggerUploadCallback callback = uploadCallback;
        if (callback == null) {
            return;
        }
        HashMap<String, String> logInfo = new HashMap<>();
        logInfo.put("eventId", eventId);
        logInfo.put("msg", message);
        callback.onLogUploaded(logInfo);
    }
}
