package com.huawei.browser.utils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

/**
 * AGD download task bookkeeping.
 */
public class AgdTaskUtils {
    private static final String TAG = "AgdTaskUtils";

    /**
     * Called once the notification of a finished task has been opened. The stored notification is
     * removed by the bridge activity and the open is reported by the receiver, so only the event
     * is logged here.
     *
     * @param taskId task id
     */
    public static void onTaskOpened(@Nullable String taskId) {
        Logger.i(TAG, "task opened: " + taskId);
    }
}
