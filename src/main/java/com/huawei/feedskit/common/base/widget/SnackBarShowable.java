package com.huawei.feedskit.common.base.widget;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Provide tool methods of SnackBar to client.
 */
public interface SnackBarShowable {

    /**
     * Get night mode status.
     *
     * @return {@code true} if the night mode is on, {@code false} otherwise .
     */
    boolean isNightMode();

    /**
     * SetList snack bar night mode changed listener.
     *
     * @param listener List night mode status change listener.
     */
    void setSnackBarPopupListener(SnackBarPopupListener listener);

    /**
     * get list snack bar container(layout).
     *
     * @return List snackBar container.
     */
    @Nullable
    ViewGroup getSnackBarContainer();
}
