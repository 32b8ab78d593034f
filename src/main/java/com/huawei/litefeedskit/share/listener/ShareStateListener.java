package com.huawei.litefeedskit.share.listener;

/**
 * Told when the share panel is shown and hidden.
 */
public interface ShareStateListener {
    void onShow();

    void onHide();
}
