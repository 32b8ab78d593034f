package com.huawei.feedskit.download.autoopen;

/**
 * FeedsKit app auto open state callback.
 *
 */
public interface AutoOpenStateCallback {

    /**
     * check whether is in newsFeed channel state.
     *
     * @return true indicate is in channel mode; false is not in channel mode.
     */
    boolean inNewsFeedChannelState();

    /**
     * check whether is in newsFeed detail state.
     *
     * @return true indicate is in detail mode; false is not in detail mode.
     */
    boolean inNewsFeedDetailState();
}
