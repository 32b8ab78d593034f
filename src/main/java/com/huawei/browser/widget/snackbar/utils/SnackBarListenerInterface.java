/*
 * Callback contract a snack bar uses to report clicks, dismissal and showing.
 */
package com.huawei.browser.widget.snackbar.utils;

public interface SnackBarListenerInterface {
    void onPositiveClick(boolean isDelayClick);

    void onNegativeClick(boolean isDelayClick);

    void onDismiss(boolean isFinished, boolean isTimeout);

    void onShow();
}
