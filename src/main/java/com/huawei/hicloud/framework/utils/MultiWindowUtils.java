package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

/**
 * Tells whether an activity is in multi-window (split screen or freeform) mode.
 */
public class MultiWindowUtils {
    private static final String FREEFORM = "freeform";

    public static boolean isInMultiWindowMode(@Nullable Context context) {
        return context instanceof Activity && ((Activity) context).isInMultiWindowMode();
    }

    /**
     * @return true when the activity is in a freeform (floating) window
     */
    public static boolean isInMultiWindowFreeform(@Nullable Context context) {
        if (!isInMultiWindowMode(context)) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.toString().contains(FREEFORM);
    }
}
