/*
 * Callback pair a popup uses to report being shown and hidden.
 */
package com.huawei.feedskit.detailpage.listener;

/**
 * Popup listener
 */
public interface PopupStateListener {
    void onShow();

    void onHide();
}
