/*
 * Smooth scroller for RecyclerView whose speed and snap direction come from the caller. Scroll
 * time grows linearly with pixel distance and is scaled by screen density. The scroll type is
 * returned directly as the vertical snap preference unless it equals the sentinel `snapToDefault`.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class SpeedyLinearSmoothScroller extends LinearSmoothScroller {

    public static final float DEFAULT_MILLISECONDS_PER_INCH = 25f;

    /**
     * Sentinel scroll type meaning "use the parent's vertical snap preference".
     */
    static int snapToDefault = Integer.MAX_VALUE;
    private final Context context;
    private int scrollType;
    /**
     * Milliseconds per inch of travel, used in `calculateTimeForScrolling`.
     */
    private float time;

    public SpeedyLinearSmoothScroller(@NonNull Context context, @ScrollType int scrollType, float time) {
        super(context);
        this.scrollType = scrollType;
        this.time = time;
        this.context = context;
    }

    public @interface ScrollType {
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        // Milliseconds per pixel is time / dpi, and the result is rounded up. For example, time 25
        // at 480 dpi over 960 px gives 25 / 480 * 960 = 50 ms.
        float ratio = time / ((float) context.getResources().getDisplayMetrics().densityDpi);
        return (int) Math.ceil((double) (ratio * (float) Math.abs(dx)));
    }

    @Override
    protected int getVerticalSnapPreference() {
        if (scrollType == snapToDefault) {
            return super.getVerticalSnapPreference();
        }
        // Any value other than the sentinel is returned as-is, so callers must pass one of
        // LinearSmoothScroller's SNAP_TO_* constants.
        return scrollType;
    }

}
