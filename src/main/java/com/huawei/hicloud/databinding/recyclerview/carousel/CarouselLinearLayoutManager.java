/*
 * Linear layout manager whose smooth scrolls use the duration given at construction, and whose
 * horizontal scrolls end with the target item aligned to the start edge in reading direction.
 */
package com.huawei.hicloud.databinding.recyclerview.carousel;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.framework.utils.RtlUtils;

public class CarouselLinearLayoutManager extends LinearLayoutManager {

    private int duration;

    public CarouselLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int duration) {
        super(context, orientation, reverseLayout);
        this.duration = duration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for each call and carries the stored duration.
        RecyclerView.SmoothScroller smoothScroller = new SmoothScroll(recyclerView.getContext(), duration);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Scroller that reports the same scroll time for every distance.
     */
    static class SmoothScroll extends LinearSmoothScroller {

        int duration;

        public SmoothScroll(Context context, int duration) {
            super(context);
            this.duration = duration;
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Any pixel distance dx gets this same value, so scroll time does not grow with the
            // distance covered.
            return duration;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            // Snap to the visual start edge.
            return RtlUtils.isRtl() ? SNAP_TO_END : SNAP_TO_START;
        }
    }
}
