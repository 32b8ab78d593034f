package com.huawei.browser.widget.floatsnackbar.listener;

import com.huawei.browser.widget.floatsnackbar.constant.SnackBarDismissActionCode;

/**
 * snack bar dismiss listener
 */
public interface OnSnackBarDismissListener {
    /**
     * called when snack bar dismissed
     *
     * @param actionCode action code
     */
    void onDismiss(@SnackBarDismissActionCode int actionCode);
}
