package com.huawei.feedskit.comments.api;

/**
 * per module ad class report flag
 */
public interface AdTrackFlagProvider {

    /**
     * get ad traffic source flags
     *
     * @return the ad track flag
     */
    String getAdTrackFlag();
}
