package com.huawei.hicloud.base.utils;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * View helpers of the base library.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Sets the visibility of the view, if there is one.
     */
    public static void setViewVisibility(@Nullable View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
