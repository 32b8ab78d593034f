package com.huawei.feedskit.comments.widgets.overscroll;

import android.view.View;

/**
 * Default over-scroll behaviour: both directions allowed, a drag moves the view less the further
 * it is already out (down to a third of the drag at the view's full height), flings up to a
 * quarter of the view height, and the behaviour springs back by itself.
 */
public class SimpleOverScrollCallback implements OverScrollCallback {
    private static final float MAX_DAMPING = 0.5f;

    private static final float MIN_DAMPING = 0.33f;

    private static final int FLING_OFFSET_DIVISOR = 4;

    private static final int MIN_FLING_VELOCITY = 1500;

    @Override
    public boolean canScroll(OverScroll parent, View views, int direction) {
        return true;
    }

    @Override
    public float getDampingFactor(OverScroll parent, View views, int direction) {
        if (parent == null || views == null || views.getHeight() <= 0) {
            return MAX_DAMPING;
        }
        float ratio = Math.min(1f, Math.abs(parent.getOffset(views)) / (float) views.getHeight());
        return MAX_DAMPING - (MAX_DAMPING - MIN_DAMPING) * ratio;
    }

    @Override
    public int getMaxFlingOffset(OverScroll parent, View views, int direction) {
        int height = views == null ? 0 : views.getHeight();
        int offset = height / FLING_OFFSET_DIVISOR;
        return direction < 0 ? offset : -offset;
    }

    @Override
    public int getMinFlingVelocity(OverScroll parent, View views, int direction) {
        return MIN_FLING_VELOCITY;
    }

    @Override
    public void onOffsetChanged(OverScroll parent, View viewChild, int offset) {
    }

    @Override
    public boolean onSpringBack(OverScroll parent, View viewChild) {
        return false;
    }

    @Override
    public void onStopSpringingBack(OverScroll parent, View viewChild) {
    }
}
