/*
 * Declares three no-argument callbacks, one each for the scrolling, idle and dragging states.
 */
package com.huawei.feedskit.video.interf;

public interface StateChangeListener {
    void onScrolling();

    void onIdle();

    void onDragging();
}
