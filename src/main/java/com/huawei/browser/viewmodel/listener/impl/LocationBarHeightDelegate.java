package com.huawei.browser.viewmodel.listener.impl;

/**
 * The interface Location bar height delegate.
 *
 */
public interface LocationBarHeightDelegate {
    /**
     * Gets height of the locationbar.
     *
     * @return the height of locationbar
     */
    int getHeight();

    /**
     * Gets height of the locationbar view in webview.
     *
     * @return the height of locationbar view in webview
     */
    int getWebLocationBarHeight();

    /**
     * Gets locationbar translation y.
     *
     * @return the locationbar translation y
     */
    int getLocationBarTransY();
}
