package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Window mode of an activity: full screen, split screen, or a floating (freeform) window.
 */
public class ActivityWindowModeUtils {
    private static final int MODE_FULL_SCREEN = 0;

    private static final int MODE_SPLIT_SCREEN = 101;

    private static final int MODE_FREEFORM = 102;

    /**
     * @return 0 for full screen, 101 for split screen, 102 for a floating window
     */
    public static int getActivityWindowMode(@Nullable Context context) {
        if (!(context instanceof Activity) || !((Activity) context).isInMultiWindowMode()) {
            return MODE_FULL_SCREEN;
        }
        return MultiWindowUtils.isInMultiWindowFreeform(context) ? MODE_FREEFORM : MODE_SPLIT_SCREEN;
    }
}
