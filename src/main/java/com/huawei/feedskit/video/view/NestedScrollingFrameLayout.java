/*
 * Makes a vertical LinearLayout act as a nested-scrolling child: each vertical drag is passed to
 * the nested scrolling parent through a NestedScrollingChildHelper before and after this view
 * handles it. onTouchEvent starts a nested scroll on down, dispatches pre-scroll and scroll on
 * each move, and stops on up, cancel or pointer up. Every NestedScrollingChild method simply
 * delegates to the helper. lastY and nestedOffsetY carry state from one event to the next within a
 * single gesture.
 */
package com.huawei.feedskit.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * definition of NestedScrollingFrameLayout
 *
 */
public class NestedScrollingFrameLayout extends LinearLayout implements NestedScrollingChild {
    /**
     * Created in init and used by every nested-scrolling override, so none of them may run before
     * init.
     */
    private NestedScrollingChildHelper childHelper;

    /**
     * Local y of the previous event, corrected for any window shift reported by the parent, so
     * that lastY - y gives the next drag delta.
     */
    private int lastY;

    // 窗口滚动整共多少距离
    private int nestedOffsetY;

    // 窗口滚动的当前距离
    private final int[] scrollingOffset = new int[2];

    // 嵌套滑动中当前滑动掉的距离
    private final int[] scrollingConsumed = new int[2];

    public NestedScrollingFrameLayout(Context context) {
        this(context, null);
    }

    public NestedScrollingFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollingFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The helper must be created before setNestedScrollingEnabled, because that call delegates to
     * it and would throw a NullPointerException on a null helper.
     */
    private void init() {
        childHelper = new NestedScrollingChildHelper(this);
        // 内部做过 setNestedScrollingEnabled(true) ,外部无需再调用
        setNestedScrollingEnabled(true);

    }

    /**
     * Reports that the view can scroll both up and down, whatever the direction asked.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }


    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Works on a copy so that the offsets applied below never change the event the caller
        // passed in.
        MotionEvent vtev = MotionEvent.obtain(ev);
        final int action = vtev.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts with no accumulated window shift.
            nestedOffsetY = 0;
        }

        // The raw y is read before the offset is applied, so drag deltas use local coordinates
        // while super gets the shifted copy.
        int y = (int) vtev.getY();
        vtev.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                super.onTouchEvent(vtev);

                lastY = y;
                // 开启嵌套滚动
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive value means the finger moved up: with lastY 500 and y 480, dy is 20.
                int dy = lastY - y;

                // 将滚动距离分发出去
                if (dispatchNestedPreScroll(0, dy, scrollingConsumed, scrollingOffset)) {
                    // Only the part the parent did not consume is kept for the later
                    // dispatchNestedScroll.
                    dy -= scrollingConsumed[1];
                    // If the parent moved this view by -10 in the window, lastY becomes y + 10, so
                    // the next delta ignores that movement.
                    lastY = y - scrollingOffset[1];
                    vtev.offsetLocation(0, scrollingOffset[1]);

                    // Accumulated so that later events in the same gesture are shifted by the
                    // total window movement.
                    nestedOffsetY += scrollingOffset[1];
                }

                super.onTouchEvent(vtev);

                // 自己本身没有消耗，手送给父控件去处理
                if (dispatchNestedScroll(0, scrollingOffset[1], 0, dy, scrollingOffset)) {
                    // Whatever is left of dy is reported as unconsumed; the shift this causes is
                    // added in the same way as after the pre-scroll.
                    vtev.offsetLocation(0, scrollingOffset[1]);

                    nestedOffsetY += scrollingOffset[1];
                    lastY -= scrollingOffset[1];
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                super.onTouchEvent(vtev);
                //停止滚动
                stopNestedScroll();
                break;
            default:
                super.onTouchEvent(vtev);
                break;
        }
        // Claims every event, so the view keeps getting the rest of the gesture after ACTION_DOWN.
        return true;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }
}
