package com.huawei.feedskit.common.base.widget;

import android.content.Context;

/**
 * Provide tool methods of SnackBar to client.
 */
public interface SnackBarPopupDelegate {
    /**
     * Method to show SnackBar.
     *
     * @param context Application context.
     * @param visible Whether to display.
     * @return {@code true} if the requested action is performed
     * correctly on demand, {@code false} otherwise .
     */
    boolean showSnackBar(Context context, boolean visible);
}
