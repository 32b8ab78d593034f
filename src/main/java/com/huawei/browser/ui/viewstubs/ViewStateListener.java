package com.huawei.browser.ui.viewstubs;

/**
 * Listener used to deal with view state change
 */
public interface ViewStateListener {
    /**
     * Initial state
     */
    void onShow();

    /**
     * Dismiss state
     */
    void onDismiss();
}
