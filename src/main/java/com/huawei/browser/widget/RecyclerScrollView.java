/*
 * Works as a ScrollView that takes over a gesture once the finger has moved vertically farther
 * than the system touch slop since ACTION_DOWN, measured in raw screen Y, so children stop
 * receiving the drag. It also reports that it can always scroll vertically, and
 * scrollToTopOnLayout smooth-scrolls back to the top after the next layout change.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {
    /**
     * Raw screen Y recorded at ACTION_DOWN and compared against each move.
     */
    private int lastTouchY;
    private int touchSlop;

    /**
     * The listener removes itself before scrolling, so only one layout change after
     * scrollToTopOnLayout scrolls to the top.
     */
    View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            removeOnLayoutChangeListener(this);
            smoothScrollTo(0, 0);
        }
    };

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
        final ViewConfiguration conf = ViewConfiguration.get(context);
        // The touch slop is scaled for the device density and read once in every constructor.
        touchSlop = conf.getScaledTouchSlop();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // This reports true in both directions whatever the content, so callers asking whether
        // this view can scroll always get yes.
        return true;
    }

    public void scrollToTopOnLayout() {
        addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                final int currentY = (int) ev.getRawY();
                // Example with slop 24: a down at y 500 and a move at y 530 differ by 30, so the
                // gesture is intercepted. A move at y 515 is not.
                if (Math.abs(currentY - lastTouchY) > touchSlop) {
                    // Returning true takes the rest of the gesture from the children, and this
                    // ScrollView then handles it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) ev.getRawY();
                break;
            default:
        }
        return super.onInterceptTouchEvent(ev);
    }
}
