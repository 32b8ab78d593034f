package com.huawei.browser.widget.floatsnackbar.api;

import androidx.annotation.Nullable;

import com.huawei.browser.widget.floatsnackbar.constant.SnackBarDismissActionCode;

/**
 * snack bar manager to communicate with snack bar
 */
public interface FloatSnackBarManager {
    /**
     * cancel auto dismiss
     */
    void cancelAutoDismiss();

    /**
     * dismiss snack bar
     *
     * @param reason reason
     */
    void dismiss(@SnackBarDismissActionCode int reason);

    /**
     * dismiss snack bar no anim
     *
     * @param reason reason
     */
    void dismissWithoutAnimation(@SnackBarDismissActionCode int reason);

    /**
     * check if snack bar is showing
     *
     * @return result
     */
    boolean isShowing();

    /**
     * restore auto dismiss
     */
    void restoreAutoDismiss();

    /**
     * show snack bar
     *
     * @param snackBar param
     */
    void show(@Nullable FloatSnackBar snackBar);

    /**
     * show snack bar no anim
     *
     * @param snackBar param
     */
    void showWithoutAnimation(@Nullable FloatSnackBar snackBar);
}
