package com.huawei.feedskit.viewmodel;

/**
 * Callback when data load finish
 */
public interface NewsFeedLoadCallback {

    /**
     * Channel and feed loads report completion through separate callbacks.
     */
    void onLoadChannelsFinished();

    void onLoadNewsFeedsFinished();

    void onLoadError();
}
