package com.huawei.feedskit.widget;

import android.animation.Animator;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

/**
 * Runnable that steps a Scroller on each animation frame. It offers every delta to the nested
 * scrolling parent before scrolling the RecyclerView, and reports start, end and cancel to the
 * listener with a null animator.
 */
public class RecyclerViewFlinger implements Runnable {
    private static final String TAG = "RecyclerViewFlinger";

    /**
     * Scroller that computes the scroll offsets.
     */
    @NonNull
    private final Scroller mScroller;

    /**
     * RecyclerView to scroll.
     */
    @NonNull
    private final RecyclerView mRecyclerView;

    /**
     * Distances consumed by the nested scrolling parent.
     */
    private final int[] mScrollConsumed = new int[2];

    /** The type of nested scrolling events being reported. */
    private final int mType;

    /**
     * Animator listener.
     */
    @Nullable
    private final Animator.AnimatorListener mAnimatorListener;

    /**
     * Previous x coordinate.
     */
    private int mLastFlingX;

    /**
     * Previous y coordinate.
     */
    private int mLastFlingY;

    /**
     * Constructor.
     *
     * @param             context The Context the view is running in, through which it can access the current theme, resources, etc.
     * @param recyclerView RecyclerView instance to fling
     * @param   animatorListener  Animator listener.
     */
    public RecyclerViewFlinger(@NonNull Context context, @NonNull RecyclerView recyclerView, @Nullable Animator.AnimatorListener animatorListener) {

        mScroller = new Scroller(context, new FastOutSlowInInterpolator());
        mRecyclerView = recyclerView;
        // Reported as touch-driven nested scrolling.
        mType = ViewCompat.TYPE_TOUCH;
        mAnimatorListener = animatorListener;
    }

    /**
     * Constructor.
     *
     * @param             context The Context the view is running in, through which it can access the current theme, resources, etc.
     * @param  recyclerView RecyclerView instance to fling
     * @param  type one of {@link ViewCompat#TYPE_TOUCH} and
     *                                {@link ViewCompat#TYPE_NON_TOUCH}
     * @param               interpolator The interpolator of the scroller.
     * @param   animatorListener  Animator listener.
     */
    public RecyclerViewFlinger(@NonNull Context context, @NonNull RecyclerView recyclerView, int type,
            @NonNull Interpolator interpolator, @Nullable Animator.AnimatorListener animatorListener) {

        mScroller = new Scroller(context, interpolator);
        mRecyclerView = recyclerView;
        mType = type;
        mAnimatorListener = animatorListener;
    }

    /**
     * Posts {@link #start(int, int, int)} to the UI thread.
     *
     * @param  dx Horizontal scroll distance in pixels.
     * @param  dy Vertical scroll distance in pixels.
     * @param duration Duration of the scroll in milliseconds.
     */
    public void postStart(int dx, int dy, int duration) {
        Logger.i(TAG, "postStart");
        // start() runs later on the UI thread, so the attach check applies at that time.
        ThreadUtils.postOnUiThread(() -> start(dx, dy, duration));
    }

    /**
     * Scrolls the RecyclerView by the offset of the current frame and schedules the next frame.
     */
    @Override
    public void run() {
        // A detached RecyclerView stops the loop and is reported as a cancel.
        if (!mRecyclerView.isAttachedToWindow()) {
            Logger.i(TAG, "run recyclerView detached");
            if (mAnimatorListener != null) {
                mAnimatorListener.onAnimationCancel(null);
            }
            return;
        }

        final Scroller scroller = mScroller;
        // Returns without stopping the nested scroll or notifying the listener.
        if (!scroller.computeScrollOffset()) {
            Logger.i(TAG, "computeScrollOffset, scroller finished");
            return;
        }

        final int[] consumed = mScrollConsumed;
        final int currX = scroller.getCurrX();
        final int currY = scroller.getCurrY();
        // The scroller gives absolute positions, turned here into per-frame deltas. For example,
        // currY 120 after 80 gives dy 40; if the parent consumes 15, the RecyclerView scrolls 25.
        int dx = currX - mLastFlingX;
        int dy = currY - mLastFlingY;
        mLastFlingX = currX;
        mLastFlingY = currY;

        // consumed is only read when the parent reports it took part of the delta.
        if (mRecyclerView.dispatchNestedPreScroll(dx, dy, consumed, null, mType)) {
            dx -= consumed[0];
            dy -= consumed[1];
        }

        mRecyclerView.scrollBy(dx, dy);
        // On the last frame the nested scroll is ended and the end is reported once.
        if (scroller.isFinished()) {
            Logger.i(TAG, "scroller finished");
            mRecyclerView.stopNestedScroll(mType);
            if (mAnimatorListener != null) {
                mAnimatorListener.onAnimationEnd(null);
            }

            return;
        }

        mRecyclerView.postOnAnimation(this);
    }

    /**
     * Starts a nested vertical scroll and animates the given distance over the given duration.
     *
     * @param  dx Horizontal scroll distance in pixels.
     * @param  dy Vertical scroll distance in pixels.
     * @param duration Duration of the scroll in milliseconds.
     */
    public void start(int dx, int dy, int duration) {
        if (!mRecyclerView.isAttachedToWindow()) {
            Logger.i(TAG, "start recyclerView detached");
            if (mAnimatorListener != null) {
                mAnimatorListener.onAnimationCancel(null);
            }

            return;
        }

        Logger.i(TAG, "start dy: " + dy + ", duration:" + duration);
        // Scrolling proceeds only when a nested parent accepts the vertical axis. Otherwise
        // nothing moves and a cancel is reported.
        if (mRecyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, mType)) {
            Logger.i(TAG, "start scroll");

            if (mAnimatorListener != null) {
                mAnimatorListener.onAnimationStart(null);
            }

            // The scroller counts from (0,0), and run() turns its positions into deltas.
            mLastFlingX = 0;
            mLastFlingY = 0;
            mScroller.startScroll(0, 0, dx, dy, duration);
            mRecyclerView.postOnAnimation(this);
        } else {
            Logger.i(TAG, "start failed");
            if (mAnimatorListener != null) {
                mAnimatorListener.onAnimationCancel(null);
            }
        }
    }
}
