package com.huawei.feedskit.common.listeners;

/**
 * Listener notified when the news list data has finished loading.
 */
public interface NewsListDataLoadFinishedListener {
    /**
     * Called when the news list data has finished loading.
     */
    void onNewsListDataLoadFinished();
}
