package com.huawei.browser.widget.snackbar;

/**
 * Shared entry point for showing a bar, extended by BrowserSnackBarManager.
 */
public interface ShowableSnackBar {
    /**
     * 显示 SnackBar
     *
     * @param snackBar 通知栏
     */
    void showSnackBar(BrowserSnackBar snackBar);
}
