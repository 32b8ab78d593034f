/*
 * Chooses how long a snack bar stays up: 20 seconds when accessibility is enabled for the app
 * context, otherwise 5 seconds. Both durations are public constants for callers that need a fixed
 * value.
 */
package com.huawei.browser.widget.snackbar.utils;

import android.content.Context;

import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.databinding.utils.AccessibilityUtil;

/**
 * SnackBar Common Helper.
 *
 */
public class SnackBarCommonHelper {
    private static final String TAG = "SnackBarCommonHelper";

    public static final long SHORT_DURATION_MS = 5_000;

    public static final long LONG_DURATION_MS = 20_000;

    /**
     * Get SnackBar Duration.
     *
     * @return duration
     */
    public static long getSnackBarDuration() {
        Context context = AppContextHolder.getAppContext();
        return AccessibilityUtil.isAccessibilityEnabled(context) ? LONG_DURATION_MS : SHORT_DURATION_MS;
    }
}
