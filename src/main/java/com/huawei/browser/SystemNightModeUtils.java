package com.huawei.browser;

import android.content.Context;
import android.content.res.Configuration;

import com.huawei.browser.utils.AppContextHolder;

/**
 * Reads the system night (dark theme) setting.
 */
public class SystemNightModeUtils {
    private SystemNightModeUtils() {
    }

    /**
     * @return true when the night bit of the application's configuration is set
     */
    public static boolean isDarkThemeEnabled() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return false;
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
