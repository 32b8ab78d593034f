package com.huawei.browser.utils;

import android.view.Window;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

/**
 * Stand-in for the device's per-window "recordable" flag (screen recording allowed or not), which
 * stock Android lacks: the request is only logged. Blocking capture itself is done with
 * FLAG_SECURE by the callers.
 */
public class WindowFlagUtils {
    private static final String TAG = "WindowFlagUtils";

    public static void setWindowRecordable(@Nullable Window window, boolean isRecordable) {
        if (window == null) {
            return;
        }
        Logger.i(TAG, "setWindowRecordable: " + isRecordable);
    }
}
