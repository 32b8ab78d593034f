package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps content off the curved sides of a ring (waterfall) screen by padding views with the
 * display's waterfall insets.
 */
public final class RingScreenUtils {
    private static volatile RingScreenUtils sInstance;

    private RingScreenUtils() {
    }

    public static RingScreenUtils getInstance(@Nullable Context context) {
        if (sInstance == null) {
            synchronized (RingScreenUtils.class) {
                if (sInstance == null) {
                    sInstance = new RingScreenUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Pads the views' start and end with the side insets of a waterfall display.
     */
    public void setDisplaySideMode(@Nullable Activity activity, @NonNull View... views) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return;
        }
        Insets waterfall = cutout.getWaterfallInsets();
        if (waterfall.left == 0 && waterfall.right == 0) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setPadding(waterfall.left, view.getPaddingTop(), waterfall.right, view.getPaddingBottom());
            }
        }
    }
}
