/*
 * Every NestedScrollingChild3 method is forwarded unchanged to a single
 * NestedScrollingChildHelper. The helper keeps this layout's nested scrolling parent, separately
 * for touch and non-touch scrolls, and relays each call to it. Each constructor creates and
 * enables the helper after the CoordinatorLayout constructor returns, so nested scrolling starts
 * enabled. The layout keeps its CoordinatorLayout parent role as well, so it takes nested scrolls
 * from its children while dispatching its own to its ancestors.
 */
package com.huawei.feedskit.comments.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * A CoordinatorLayout that is also a nested scrolling child: a behaviour inside it can pass the
 * scroll it does not use on to the layout's own nested scrolling ancestors.
 */
public class NestedScrollingCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild3 {
    /**
     * Null only while the superclass constructor runs; initChildHelper sets it once.
     */
    private NestedScrollingChildHelper childHelper;

    public NestedScrollingCoordinatorLayout(@NonNull Context context) {
        super(context);
        initChildHelper();
    }

    public NestedScrollingCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initChildHelper();
    }

    public NestedScrollingCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildHelper();
    }

    private void initChildHelper() {
        childHelper = new NestedScrollingChildHelper(this);
        // Enabling here replaces any value that was passed while childHelper was still null.
        childHelper.setNestedScrollingEnabled(true);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Called by the View constructor before the helper exists.
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // The helper treats this overload as a touch scroll; it returns false when no ancestor
        // accepts the scroll.
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        // Ends only the touch-type nested scroll; a fling uses the typed overload.
        childHelper.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
        @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
        @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow,
            type);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
        @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        // The ancestors add what they use into consumed, so a behaviour can tell how much of its
        // leftover scroll went further up.
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type,
            consumed);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        // Returns true when an ancestor used part of dx or dy; that share is written into
        // consumed.
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow,
        int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // consumed says whether this side already used the fling; the result says whether an
        // ancestor did.
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
