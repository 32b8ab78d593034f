package com.huawei.browser.widget.floatsnackbar.listener;

import com.huawei.browser.widget.floatsnackbar.constant.SnackBarShowActionCode;

/**
 * snack bar show listener
 */
public interface OnSnackBarShowListener {
    /**
     * called when snack bar presented
     *
     * @param actionCode action code
     */
    void onShow(@SnackBarShowActionCode int actionCode);
}
