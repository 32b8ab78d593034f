package com.huawei.feedskit.feedlist.view.infoflow.swipetoload.api;

import android.view.MotionEvent;

/**
 * Once bound, SwipeToLoadView feeds every touch here, clamped to its own bounds.
 */
public interface SwipeToLoadLogic {
    /**
     * Invoke this method when {@code this} instance was set on a visible view to user.
     */
    void onContainerVisible();

    /**
     * Invoke this method when the container view gets a touch event.
     *
     * @param ev container view touch event
     */
    void onTouchEvent(MotionEvent ev);
}
