package com.huawei.feedskit.common.base.widget;

/**
 * Used to listen snackBar show info.
 */
public interface SnackBarPopupListener {
    /**
     * Be used to notify night mode changed to snackBar show.
     *
     * @param nightMode night mode.
     */
    void onNightModeChanged(boolean nightMode);

}
