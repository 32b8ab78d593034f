package com.huawei.browser.utils;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Lock task (screen pinning / kiosk) state of the device.
 */
public class LockTaskUtils {
    /**
     * Whether the device is pinned to a task, by the user or by a device owner.
     *
     * @param context context
     * @return true in either lock task mode; false without a context or activity manager
     */
    public static boolean isInLockTaskMode(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        return activityManager != null
                && activityManager.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE;
    }
}
