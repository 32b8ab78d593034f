/*
 * Linear layout manager whose smooth scrolls bring the target item to the middle of the
 * RecyclerView rather than just into view. smoothScrollToPosition builds a CenterSmoothScroller
 * for the requested position, and that scroller works out a center-to-center offset and moves at a
 * quarter of the base time per pixel, so four times faster.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 居中LayoutManager
 *
 */
public class CenterLinearLayoutManager extends LinearLayoutManager {
    /**
     * CenterLinearLayoutManager
     *
     * @param context Context
     */
    public CenterLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView rv, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller scroller = new CenterSmoothScroller(rv.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Box center minus view center; snapPreference is ignored. Example: box 0..1000 and
            // view 100..300 give 500 - 200 = 300.
            return (boxStart + ((boxEnd - boxStart) / 2)) - (viewStart + ((viewEnd - viewStart) / 2));
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return super.calculateSpeedPerPixel(displayMetrics) / 4f;
        }
    }
}
