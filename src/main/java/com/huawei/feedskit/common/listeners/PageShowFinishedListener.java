package com.huawei.feedskit.common.listeners;

/**
 * PageShowFinishedListener.
 */
public interface PageShowFinishedListener {
    /**
     * When the page is finished displaying.
     */
    void onPageShowFinished();
}
