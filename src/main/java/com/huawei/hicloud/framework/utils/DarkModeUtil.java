/*
 * Returns false for a null context and otherwise reads the night-mode bits of the context's
 * current configuration.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

/**
 * Reads the system dark mode.
 */
public class DarkModeUtil {
    public static boolean isSystemDarkMode(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        // Both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED give false.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
