package com.huawei.browser.download.reddot;

/**
 * Listener for showing and closing the download snack bar.
 *
 */

public interface DownloadSnackBarListener {
    /**
     * show snackbar method.
     *
     * @param text string resource id of the tip to show
     */
    void showSnackBar(int text);

    /**
     * close snackbar method.
     */
    void closeSnackBar();
}
