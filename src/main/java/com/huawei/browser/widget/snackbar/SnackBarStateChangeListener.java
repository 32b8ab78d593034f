package com.huawei.browser.widget.snackbar;

/**
 * BrowserSnackBar statue change listener.
 *
 */
public interface SnackBarStateChangeListener {
    /**
     * Notify SnackBar status changed.
     *
     * @param isShow true present snackBar is show
     */
    void onSnackBarStateChange(boolean isShow);
}
