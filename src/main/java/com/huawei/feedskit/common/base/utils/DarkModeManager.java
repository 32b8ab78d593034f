/*
 * Caches whether the system is in dark mode in a static flag that stays false until
 * updateSystemDarkMode is called, and changes only on later calls to it.
 */
package com.huawei.feedskit.common.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.log.Logger;

public class DarkModeManager {
    private static final String TAG = "DarkModeManager";
    private static boolean isSystemDarkMode;

    private static boolean isNightModeAboveAndroidQ(@NonNull Context context) {
        return (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isSystemDarkMode() {
        return isSystemDarkMode;
    }

    /**
     * From Android Q on, reads the night bits of the current uiMode; below Q, any non-empty EMUI
     * dark theme value counts as dark. A null context yields false.
     */
    private static boolean isSystemDarkModeWithService(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return isNightModeAboveAndroidQ(context);
        }
        return !TextUtils.isEmpty(EmuiBuildVersion.getEmuiThemeDark());
    }

    public static void updateSystemDarkMode(Context context) {
        isSystemDarkMode = isSystemDarkModeWithService(context);
        Logger.i(TAG, "isSystemDarkMode:" + isSystemDarkMode);
    }
}
