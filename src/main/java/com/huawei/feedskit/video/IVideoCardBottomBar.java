package com.huawei.feedskit.video;

/**
 * Concentrate some embellish behavior not inner VideoCardView
 */
public interface IVideoCardBottomBar {
    /**
     * Embellish behavior support double click Video and Do Like
     */
    void doLikeForDoubleClick();
}
