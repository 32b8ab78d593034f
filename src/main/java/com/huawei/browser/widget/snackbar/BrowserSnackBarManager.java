/*
 * Callbacks the container uses to pause and resume the timeout around animations and touches, plus
 * operations to dismiss or query bars by instance or type.
 */
package com.huawei.browser.widget.snackbar;

import androidx.annotation.NonNull;

public interface BrowserSnackBarManager extends ShowableSnackBar {
    void restoreTimeout();

    void cancelTimeout();

    void dismissAll(boolean removeCallback);

    void dismissSnackBar(BrowserSnackBar snackBar, boolean isAnimated);

    void dismissPwaSnackBar();

    boolean hasSnackBarShow();

    boolean hasSnackBarShowByType(@NonNull BrowserSnackBar.SnackBarType snackBarType);

    void dismissSnackBarByType(@NonNull BrowserSnackBar.SnackBarType snackBarType);
}
