package com.huawei.feedskit.feedlist.view.carousel;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A scroller whose scrolls always take the same time, whatever the distance (used to settle the
 * carousel's pages during auto-turn).
 */
public class FixedSpeedScroller extends Scroller {
    private static final int DEFAULT_DURATION_MS = 500;

    private int duration = DEFAULT_DURATION_MS;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
