/*
 * Caches the button's on-screen bounds on every layout pass so that isEventHit can test a
 * touch-release point given in raw screen coordinates. The bounds are only as current as the last
 * onLayout call.
 */
package com.huawei.feedskit.feedlist.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.uikit.hwbutton.widget.HwButton;

/**
 * A HwButton instance with a method to determine whether the position of the MotionEvent is within
 * the button's screen location.
 */
public class ScreenLocationButton extends HwButton {

    private static final String TAG = "GestureConsumeButton";

    /**
     * Screen-space edges in pixels, written only by onLayout; they stay 0 until the first layout.
     */
    private int screenLeft;

    private int screenTop;

    private int screenRight;

    private int screenBottom;

    public ScreenLocationButton(@NonNull Context context) {
        this(context, null);
    }

    public ScreenLocationButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenLocationButton(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true only for ACTION_UP events whose raw position lies inside the cached bounds;
     * DOWN, MOVE and CANCEL always give false.
     */
    boolean isEventHit(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        boolean isHit;
        float x = event.getRawX();
        float y = event.getRawY();
        // Edges are inclusive: with screenLeft 100 and a measured width of 200, x values 100
        // through 300 all count as hits.
        isHit = x >= screenLeft && x <= screenRight && y >= screenTop && y <= screenBottom;
        return isHit;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] location = new int[]{0, 0};
        getLocationOnScreen(location);
        screenLeft = location[0];
        screenTop = location[1];
        // Right and bottom come from the measured size, not from the layout arguments, so they are
        // offsets from the on-screen origin.
        screenRight = screenLeft + getMeasuredWidth();
        screenBottom = screenTop + getMeasuredHeight();
    }
}
