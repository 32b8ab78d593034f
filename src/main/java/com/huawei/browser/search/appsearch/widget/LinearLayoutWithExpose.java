/*
 * Tracks how much of this layout is on screen and fires a delayed exposure callback once it has
 * stayed visible. Scroll events from the view tree and visibility changes both measure the visible
 * share of the view's area. Reaching visibleThreshold from a non-visible state calls
 * scheduleExpose, and falling below it calls onHide. scheduleExpose posts a task to the app
 * scheduler that, after exposeDelay, checks isShown and canExpose again before calling onExpose.
 * The fields exposing, exposeStartTime and visibility carry state between these callbacks, and
 * cancelExpose drops the pending task; canExpose returns false here, so nothing is exposed unless
 * a subclass overrides it.
 */
package com.huawei.browser.search.appsearch.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LinearLayoutWithExpose extends LinearLayout implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * Sentinel for exposeStartTime meaning no exposure is being timed.
     */
    private static final long noTime = -1L;

    /** the default expose delay, number 1000L */
    protected static final long defaultExposeDelay = 1000L;

    /**
     * Wall-clock millis when the current expose was scheduled, or noTime after a reset; only the
     * isExposeDelayed shortcut in scheduleExpose reads it.
     */
    private long exposeStartTime = -1L;

    /** the expose delay, default value defaultExposeDelay */
    protected long exposeDelay = defaultExposeDelay;

    /** the visible percent threshold, default value 0 */
    protected int visibleThreshold = 0;

    /**
     * True while a scheduled task is pending, so repeated scrolls do not queue a second one.
     */
    private boolean exposing = false;

    private Runnable exposeTask;

    private ScheduledFuture exposeFuture;

    /**
     * Visibility as last recorded by this class, separate from the View's own; starting at GONE
     * means the first qualifying scroll or visibility change schedules an expose.
     */
    private int visibility = View.GONE;

    public LinearLayoutWithExpose(Context context) {
        super(context);
    }

    public LinearLayoutWithExpose(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutWithExpose(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the visible area as a whole percent of the measured area; e.g. a 200x100 view with a
     * 200x50 visible rect gives 10000 * 100 / 20000 = 50, and fractions are truncated.
     */
    private int getVisiblePercent() {
        Rect rect = new Rect();
        boolean visible = getLocalVisibleRect(rect);
        // getLocalVisibleRect returns false when no part of the view is on screen, which counts as
        // 0%.
        if (!visible) {
            return 0;
        }

        int viewHeight = getMeasuredHeight();
        int viewWidth = getMeasuredWidth();
        int visibleArea = (rect.bottom - rect.top) * (rect.right - rect.left);
        int viewArea = viewHeight * viewWidth;

        // A view that has not been measured has zero area; returning 0 avoids a division by zero.
        if (viewArea == 0) {
            return 0;
        }

        return visibleArea * 100 / viewArea;
    }

    /**
     * Runs from the delayed task, so canExpose is asked again in case conditions changed during
     * the delay; state is reset before onExpose so the callback can schedule again.
     */
    private void checkExpose() {
        if (!canExpose()) {
            return;
        }

        resetExpose();
        onExpose();
    }

    private void resetExpose() {
        exposing = false;
        exposeStartTime = noTime;
    }

    protected void onExpose() {// nothing to do, subclass override this
    }

    protected void onHide() {// nothing to do, subclass override this
    }

    /**
     * canExpose
     *
     * @return whether the view may be exposed
     */
    protected boolean canExpose() {// nothing to do, subclass override this
        return false;
    }

    /**
     * scheduleExpose
     *
     * @param view the view of the expose
     */
    void scheduleExpose(final View view) {// if already registered expose, nothing to do
        if (exposing) {
            return;
        }

        // Can it be exposed
        if (!canExpose()) {
            return;
        }

        // When a subclass opts into isExposeDelayed and an earlier schedule started longer ago
        // than exposeDelay (e.g. 1500 ms against the default 1000), onExpose fires at once with no
        // new task.
        if (isExposeDelayed() && exposeStartTime != noTime
            && System.currentTimeMillis() - exposeStartTime > exposeDelay) {
            onExpose();
            return;
        }

        exposing = true;
        exposeStartTime = System.currentTimeMillis();

        // The task clears exposing even when the view is no longer shown, so a later scroll or
        // visibility change can schedule again.
        exposeTask = () -> {
            if (view.isShown()) {
                checkExpose();
            }
            exposing = false;
        };

        exposeFuture = AppExecutors.getInstance()
            .getScheduler()
            .schedule(exposeTask, exposeDelay, TimeUnit.MILLISECONDS);
    }

    protected boolean isExposeDelayed() {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnScrollChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
        // Removing a listener from an observer that is no longer alive throws, so removal only
        // happens while it is alive.
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnScrollChangedListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollChanged() {
        final int visiblePercent = getVisiblePercent();
        // hide
        if (visiblePercent < visibleThreshold) {
            onHide();
            visibility = View.GONE;
            return;
        }

        // next screen
        if (visibility != View.VISIBLE) {
            scheduleExpose(this);
            visibility = View.VISIBLE;
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int newVisibility) {
        super.onVisibilityChanged(changedView, newVisibility);

        // Schedules only on a change to VISIBLE from a state not recorded as VISIBLE; any other
        // call, including a repeated VISIBLE, reports onHide.
        if (newVisibility == View.VISIBLE && visibility != View.VISIBLE) {
            // not resume, not show
            if (!isShown()) {
                return;
            }

            // not enough visibility, not show
            final int visiblePercent = getVisiblePercent();
            if (visiblePercent < visibleThreshold) {
                onHide();
                return;
            }

            scheduleExpose(this);
        } else {
            onHide();
        }

        visibility = newVisibility;
    }

    /**
     * cancel(false) lets a task that has already started run to the end and only drops a pending
     * one; both references are cleared afterwards.
     */
    public void cancelExpose() {
        resetExpose();

        if (exposeFuture != null) {
            exposeFuture.cancel(false);
            exposeFuture = null;
        }

        exposeTask = null;
    }
}
