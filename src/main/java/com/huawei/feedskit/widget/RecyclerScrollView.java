/*
 * A ScrollView that claims vertical drags early and always reports that it can scroll vertically.
 * onInterceptTouchEvent compares raw screen Y against the down position using the system touch
 * slop. backToTop arms a one-shot layout listener that scrolls to the top after the next layout.
 */
package com.huawei.feedskit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {

    /**
     * Raw screen Y of the last down event.
     */
    private int touch;

    private int slop;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSlop(context);
    }

    private void setSlop(Context context) {
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Always reports that it can scroll vertically
    @Override
    public boolean canScrollVertically(int direction) {
        // Returns true for both directions, even when the content fits or an end has been reached.
        return true;
    }

    public void backToTop() {
        addOnLayoutChangeListener(onLayoutChangeListener);
    }

    // Intercepts touch events and decides whether the events can continue.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Either direction counts. With a slop of 24, pressing at 1000 and moving to 970
                // gives 30, so the gesture is taken; smaller moves fall through to ScrollView's
                // own check.
                int moved = touch - (int) ev.getRawY();
                if (Math.abs(moved) > slop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    OnLayoutChangeListener onLayoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
            // The listener removes itself first, so only the next layout after backToTop scrolls
            // to the top.
            RecyclerScrollView.this.removeOnLayoutChangeListener(this);
            RecyclerScrollView.this.smoothScrollTo(0, 0);
        }
    };
}
