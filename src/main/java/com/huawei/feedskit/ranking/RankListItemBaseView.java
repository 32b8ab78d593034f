/*
 * Tracks how long a rank list item stays on screen and reports an exposure through onExposed,
 * which subclasses override. calculatePercent measures visibility by comparing the view's global
 * visible rectangle with the window's visible display frame. Scroll, visibility and keyboard
 * changes, and detaching, all act on the shared mStartTimeMillis and mIsExposing state.
 * onBeginExpose starts timing once the item is fully visible, and onEndExpose stops it and reports
 * the duration if that exceeds the minimum show time. The scroll listener is added on attach and
 * removed on detach.
 */
package com.huawei.feedskit.ranking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.expose.ViewExpose;
import com.huawei.hicloud.base.utils.ActivityUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * Base view for rank list items that tracks their exposure on screen.
 */
public class RankListItemBaseView extends FrameLayout implements ViewExpose, ViewTreeObserver.OnScrollChangedListener {
    private static final String TAG = "RankListItemBaseView";

    /**
     * Minimum show time in milliseconds; a stretch must last strictly longer than this to be
     * reported.
     */
    private static final long DEFAULT_EXPOSE_TIME = 1000L;

    private static final int MAX_SHOW_RATIO = 100;

    /**
     * With a value of 100, timing starts only when the item is fully visible.
     */
    private static final int DEFAULT_MIN_EFFECTIVE_SHOW_RATIO = 100;

    /**
     * An item still counts as displayed while at least 1 percent of it is visible.
     */
    private static final int DEFAULT_MIN_DISPLAY_RATIO = 1;

    /**
     * Start of the current exposure stretch; it is only meaningful while mIsExposing is true.
     */
    private long mStartTimeMillis = 0;

    /**
     * Prevents a second start from resetting the timer and prevents ending a stretch that never
     * began.
     */
    private boolean mIsExposing = false;

    public RankListItemBaseView(@NonNull Context context) {
        super(context);
    }

    public RankListItemBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RankListItemBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RankListItemBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public long getMinEffectiveShowTime() {
        return DEFAULT_EXPOSE_TIME;
    }

    @Override
    public int getMinDisplayRatio() {
        return DEFAULT_MIN_DISPLAY_RATIO;
    }

    @Override
    public int getMinEffectiveShowRatio() {
        return DEFAULT_MIN_EFFECTIVE_SHOW_RATIO;
    }

    @Override
    public void onExposed(long showDuration) {
        // Implemented by subclasses
    }

    /**
     * Calculate the percentage of view on the screen.
     *
     * @return percentage of visible area
     */
    protected int calculatePercent() {
        Rect viewRect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible, so such a view
        // scores 0.
        if (!getGlobalVisibleRect(viewRect)) {
            return 0;
        }

        Rect screenRect = new Rect();
        // If no activity or decor view is found, screenRect stays all zeros, and the check below
        // then returns 0 for any view whose top is at or below 0.
        Activity activity = ActivityUtils.getActivity(getContext());
        if (activity != null) {
            ViewUtils.getParentView(activity).ifPresent(decor -> decor.getWindowVisibleDisplayFrame(screenRect));
        }

        if (screenRect.bottom < 0) {
            return 0;
        }

        // A view whose top is at or below the bottom of the visible frame, such as one hidden
        // behind a soft keyboard, counts as not shown.
        if (screenRect.bottom <= viewRect.top) {
            return 0;
        }
        int viewArea = getWidth() * getHeight();
        if (viewArea == 0) {
            return 0;
        }

        // Only the bottom edge is clipped against the window frame, and the width comes from the
        // visible rectangle. Example: a 200x100 view with visible top 500, bottom 600 and width
        // 200, under a frame bottom of 550, gives 200*50*100/20000 = 50 percent.
        int visibleHeight = Math.min(screenRect.bottom, viewRect.bottom) - viewRect.top;
        return (viewRect.right - viewRect.left) * visibleHeight * MAX_SHOW_RATIO / viewArea;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This pairs with the removal in onDetachedFromWindow, so scrolling drives exposure
        // tracking only while the view is attached.
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnScrollChangedListener(this);
        }
    }

    /**
     * Marked start exposure.
     *
     * @param percent Percentage that the child View is in the parent View
     */
    public void onBeginExpose(int percent) {
        if (mIsExposing) {
            return;
        }

        if (!isShown()) {
            return;
        }
        // Begin count visible view time.
        if (percent == 100 /* fully */|| percent > getMinEffectiveShowRatio()) {
            // The item must be fully visible (percent 100) or above the effective show ratio,
            // which by default is also 100.
            mStartTimeMillis = System.currentTimeMillis();
            mIsExposing = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A forced end reports any stretch still running when the view leaves the window, provided
        // it was long enough, before the listener is removed.
        onEndExpose(true, calculatePercent());

        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.removeOnScrollChangedListener(this);
        }
    }

    /**
     * Marked end exposure.
     *
     * @param force whether to end the exposure regardless of the visible percentage
     * @param percent Percentage that the child View is in the parent View
     */
    public void onEndExpose(boolean force, int percent) {
        if (!mIsExposing) {
            return;
        }

        // If not forced and still at least the minimum display ratio is visible, do nothing
        boolean conditions = !force && percent >= getMinDisplayRatio();
        if (conditions) {
            return;
        }
        // Example: a stretch started at 10,000 ms and ended at 11,500 ms lasts 1,500 ms, which is
        // above the 1,000 ms minimum, so onExposed(1500) runs; a stretch of exactly 1,000 ms would
        // not be reported.
        long showDuration = System.currentTimeMillis() - mStartTimeMillis;

        if (showDuration > getMinEffectiveShowTime()) {
            onExposed(showDuration);
        }
        // The flag is reset even when the stretch was too short, so the next full appearance
        // starts a fresh one.
        mIsExposing = false;
    }

    public void onKeyboardVisibility() {
        // Timing begins if the item is fully visible; below the effective ratio the stretch is
        // force-ended, otherwise the unforced end keeps it running while at least the minimum
        // display ratio remains.
        int percent = calculatePercent();
        onBeginExpose(percent);
        if (percent < getMinEffectiveShowRatio()) {
            onEndExpose(true, percent);
            return;
        }
        onEndExpose(false, percent);
    }

    @Override
    public void onScrollChanged() {
        ViewParent parent = getParent();
        // Only reacts while the parent is shown. A percent at or below 1 forces an end, a percent
        // at or above 100 starts a stretch, and values in between leave the state unchanged.
        if (parent instanceof ViewGroup && ((ViewGroup)parent).isShown()) {
            int percent = calculatePercent();
            if (percent <= getMinDisplayRatio()) {
                onEndExpose(true, percent);
            } else if (percent >= getMinEffectiveShowRatio()) {
                onBeginExpose(percent);
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (visibility == View.VISIBLE) {
            // The start check is posted to run later on the UI thread rather than inside this
            // callback, while any other visibility ends the stretch at once.
            ThreadUtils.postOnUiThread(() -> onBeginExpose(calculatePercent()));
        } else {
            onEndExpose(true, calculatePercent());
        }
    }
}
