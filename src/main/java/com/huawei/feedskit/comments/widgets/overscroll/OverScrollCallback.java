package com.huawei.feedskit.comments.widgets.overscroll;

import android.view.View;

/**
 * Decides how a view over-scrolls and hears about its offset. Direction: negative for pulling down
 * (scrolling towards the top), positive for pulling up.
 */
public interface OverScrollCallback {
    /**
     * Whether the view may over-scroll in the direction.
     */
    boolean canScroll(OverScroll parent, View views, int direction);

    /**
     * How much of a drag moves the view (0..1).
     */
    float getDampingFactor(OverScroll parent, View views, int direction);

    /**
     * The largest offset (pixels) a fling may reach.
     */
    int getMaxFlingOffset(OverScroll parent, View views, int direction);

    /**
     * The lowest fling velocity that over-scrolls.
     */
    int getMinFlingVelocity(OverScroll parent, View views, int direction);

    /**
     * The offset of the view changed.
     */
    void onOffsetChanged(OverScroll parent, View viewChild, int offset);

    /**
     * The view is released away from 0.
     *
     * @return true if the callback handles the spring back itself.
     */
    boolean onSpringBack(OverScroll parent, View viewChild);

    /**
     * A spring back was stopped (a new drag began).
     */
    void onStopSpringingBack(OverScroll parent, View viewChild);
}
