package com.huawei.hicloud.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

/**
 * Activity helpers of the base library.
 */
public class ActivityUtils extends com.huawei.hicloud.framework.utils.ActivityUtils {
    /**
     * @return the activity the context is or wraps, null when there is none
     */
    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (!(current instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                return null;
            }
            current = base;
        }
        return null;
    }

    /**
     * @return true when the activity is neither finishing nor destroyed
     */
    public static boolean isActivityValid(@Nullable Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
