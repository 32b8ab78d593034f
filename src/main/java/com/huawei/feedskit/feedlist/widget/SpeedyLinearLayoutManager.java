/*
 * Stores the snap type and speed given through the setters, then hands them to a new scroller on
 * each smoothScrollToPosition call. A plain scrollToPosition is left as LinearLayoutManager does
 * it and ignores both values.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smooth scrolls use a settable speed (milliseconds per inch) and snap
 * preference, through {@link SpeedyLinearSmoothScroller}.
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager implements SpeedyLayoutManager {
    private int scrollType = SpeedyLinearSmoothScroller.snapToDefault;

    private float millisecondsPerInch = SpeedyLinearSmoothScroller.DEFAULT_MILLISECONDS_PER_INCH;

    /**
     * Orientation and reverse layout go unchanged to LinearLayoutManager; only smooth scrolling
     * differs from it.
     */
    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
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
        // A scroller is created per call from the current field values, so a later setter call
        // never changes a scroll already in progress.
        SpeedyLinearSmoothScroller scroller =
            new SpeedyLinearSmoothScroller(recyclerView.getContext(), scrollType, millisecondsPerInch);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
