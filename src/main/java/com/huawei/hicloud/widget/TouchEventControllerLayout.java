/*
 * A LinearLayout that can take over every touch event from its children. The flag is set directly
 * or through the data-binding attribute shouldInterceptTouchEvent. While it is set, interception
 * always succeeds and the layout's own touch handling receives the gesture; when cleared, normal
 * LinearLayout interception applies.
 */
package com.huawei.hicloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;

public class TouchEventControllerLayout extends LinearLayout {

    /**
     * 该TouchEventControllerLayout的Touch事件拦截flag
     */
    private boolean mShouldInterceptTouchEvent = false;

    public TouchEventControllerLayout(Context context) {
        super(context);
    }

    public TouchEventControllerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEventControllerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShouldInterceptTouchEvent(boolean shouldInterceptTouchEvent) {
        mShouldInterceptTouchEvent = shouldInterceptTouchEvent;
    }

    /*
     *   DataBinding带参数拦截的实现
     */
    @BindingAdapter({"shouldInterceptTouchEvent"})
    public static void shouldInterceptTouchEvent(TouchEventControllerLayout layout, boolean shouldInterceptTouchEvent) {
        // The binding adapter only forwards to the setter, so layouts and code change the same
        // flag.
        layout.setShouldInterceptTouchEvent(shouldInterceptTouchEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mShouldInterceptTouchEvent) {
            // Returning true here steals the gesture, so a child that was already handling it gets
            // a cancel event.
            return true;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }
}
