package com.huawei.browser.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

/**
 * System UI visibility flags of the main window. The content always lays out behind the system
 * bars; the bars themselves are shown or hidden (immersive) as asked.
 */
public class SystemUiUtils {
    private static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    private static final int HIDE_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Applies the window's system UI flags.
     *
     * @param activity activity
     * @param isSystemBarsVisible true shows the status and navigation bars, false hides them
     */
    public static void updateSystemUiFlags(@Nullable Activity activity, boolean isSystemBarsVisible) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility() | LAYOUT_FLAGS;
        if (isSystemBarsVisible) {
            flags &= ~HIDE_FLAGS;
        } else {
            flags |= HIDE_FLAGS;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
