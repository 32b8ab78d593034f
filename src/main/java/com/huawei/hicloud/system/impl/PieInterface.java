/*
 * Reads display-cutout safe insets from the platform's WindowInsets, and lets a window lay out
 * into the cutout on its short edges. Each inset getter returns 0 when the insets or their cutout
 * are null, so callers need no null checks of their own.
 */
package com.huawei.hicloud.system.impl;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * System interface from Android P on: display cutouts come from the platform.
 */
@TargetApi(Build.VERSION_CODES.P)
public class PieInterface extends OreoInterface {
    @Override
    @Nullable
    public Object getDisplayCutout(WindowInsets windowInsets) {
        // Returned as a plain Object; null for null insets or when the platform reports no cutout.
        return windowInsets == null ? null : windowInsets.getDisplayCutout();
    }

    /**
     * Shared null-tolerant lookup for the four inset getters.
     */
    @Nullable
    private static DisplayCutout cutoutOf(WindowInsets windowInsets) {
        return windowInsets == null ? null : windowInsets.getDisplayCutout();
    }

    @Override
    public int getSafeInsetBottom(WindowInsets windowInsets) {
        DisplayCutout cutout = cutoutOf(windowInsets);
        return cutout == null ? 0 : cutout.getSafeInsetBottom();
    }

    @Override
    public int getSafeInsetLeft(WindowInsets windowInsets) {
        DisplayCutout cutout = cutoutOf(windowInsets);
        return cutout == null ? 0 : cutout.getSafeInsetLeft();
    }

    @Override
    public int getSafeInsetRight(WindowInsets windowInsets) {
        DisplayCutout cutout = cutoutOf(windowInsets);
        return cutout == null ? 0 : cutout.getSafeInsetRight();
    }

    @Override
    public int getSafeInsetTop(WindowInsets windowInsets) {
        DisplayCutout cutout = cutoutOf(windowInsets);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    @Override
    public void setLayoutInDisplayCutoutMode(Window window) {
        if (window == null) {
            return;
        }
        // The attributes are changed and then set back, since the window applies new layout params
        // only through setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        // Short-edge mode lets the window's content extend into a cutout on the short edges of the
        // screen.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);
    }
}
