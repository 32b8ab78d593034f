/*
 * A RecyclerView smooth scroller that aligns every scroll by one snap preference fixed at
 * construction and caps each scroll animation at 100 ms. When the scroll stops, it hands the
 * target position to an optional callback. That callback is posted to the UI thread after a delay
 * equal to the last computed scroll time.
 */
package com.huawei.feedskit.feedlist.view.infoflow.slidevideo;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 用固定的对齐方式进行水平滑动，停止后回调目标位置
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class HorizontalLinearSmoothScroller extends LinearSmoothScroller {
    private static final String TAG = "HorizontalLinearSmoothScroller";

    // Speed is 10 ms per inch of travel. At densityDpi 480 that gives 10 / 480 ≈ 0.0208 ms per
    // pixel.
    private static final float MILLISECONDS_PER_INCH = 10f;
    private static final int SCROLL_TIME = 100;

    private final int horizontalSnapPreference;
    @Nullable
    private final Action1<Integer> scrollEndAction;
    // Holds the last value returned by calculateTimeForScrolling and is reused as the delay in
    // onStop. It stays 0 until a time is computed.
    private int scrollTime;

    public HorizontalLinearSmoothScroller(Context context) {
        // -1 is LinearSmoothScroller.SNAP_TO_START, so by default a child's start edge lines up
        // with the parent's start.
        this(context, -1);
    }

    public HorizontalLinearSmoothScroller(Context context, int horizontalSnapPreference) {
        this(context, horizontalSnapPreference, null);
    }

    public HorizontalLinearSmoothScroller(Context context, int horizontalSnapPreference,
                                          @Nullable Action1<Integer> scrollEndAction) {
        super(context);
        this.horizontalSnapPreference = horizontalSnapPreference;
        this.scrollEndAction = scrollEndAction;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // The caller's preference is ignored, so every alignment this scroller computes uses the
        // value fixed at construction.
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, horizontalSnapPreference);
    }

    /**
     * Computes the time in milliseconds needed to scroll one pixel.
     */
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        // At 480 dpi, 1000 px takes ceil(1000 × 0.0208) = 21 ms and stays at 21. 10000 px would
        // take 209 ms and is capped to 100.
        return scrollTime = Math.min(SCROLL_TIME, super.calculateTimeForScrolling(dx));
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i(TAG, "onStop");
        // The target is read now, while the scroller still holds it, because the lambda runs only
        // after the delay.
        final int targetPosition = getTargetPosition();
        ThreadUtils.postOnUiThreadDelayed(() -> {
            if (scrollEndAction == null) {
                return;
            }
            scrollEndAction.call(targetPosition);
        }, scrollTime);
    }
}
