package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Display;

import androidx.annotation.Nullable;

/**
 * Remembers whether the screen is being cast (projected) to another display.
 */
public class CastScreenUtil {
    private static volatile boolean sCastScreen;

    public static boolean isCastScreen() {
        return sCastScreen;
    }

    /**
     * @param context the screen asking; casting is app-wide
     */
    public static boolean isCastScreen(@Nullable Context context) {
        return sCastScreen;
    }

    public static void setCastScreenStatus(boolean isCastScreen) {
        sCastScreen = isCastScreen;
    }

    /**
     * Records whether the activity is shown on a display other than the device's own.
     */
    public static void setCastScreenStatus(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        sCastScreen = display != null && display.getDisplayId() != Display.DEFAULT_DISPLAY;
    }
}
