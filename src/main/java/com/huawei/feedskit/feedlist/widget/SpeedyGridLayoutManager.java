/*
 * Each setter only stores its value in a field, and every smooth scroll builds a new scroller from
 * the values held at that moment. A change therefore applies from the next smoothScrollToPosition
 * call, not to a scroll already running.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A GridLayoutManager whose smooth scrolls use a settable speed (milliseconds per inch) and snap
 * preference, through {@link SpeedyLinearSmoothScroller}.
 */
public class SpeedyGridLayoutManager extends GridLayoutManager implements SpeedyLayoutManager {
    /**
     * Keeps the scroller's default snap preference until setScrollType is called.
     */
    private int scrollType = SpeedyLinearSmoothScroller.snapToDefault;

    /**
     * Also holds the scroller's default speed until set; a larger value gives a slower scroll over
     * the same distance.
     */
    private float millisecondsPerInch = SpeedyLinearSmoothScroller.DEFAULT_MILLISECONDS_PER_INCH;

    public SpeedyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void setScrollType(@SpeedyLinearSmoothScroller.ScrollType int type) {
        this.scrollType = type;
    }

    @Override
    public void setMillisecondsPerInch(float millisecondsPerInch) {
        this.millisecondsPerInch = millisecondsPerInch;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Both fields are read here, so values set after this call affect only later scrolls.
        SpeedyLinearSmoothScroller scroller =
            new SpeedyLinearSmoothScroller(recyclerView.getContext(), scrollType, millisecondsPerInch);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
