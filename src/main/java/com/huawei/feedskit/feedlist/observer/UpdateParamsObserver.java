package com.huawei.feedskit.feedlist.observer;

/**
 * Listener for common event.
 *
 */
public interface UpdateParamsObserver {
    /**
     * Update param.
     */
    void updateParams();
}
