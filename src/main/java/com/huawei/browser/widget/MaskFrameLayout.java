/*
 * Acts as a FrameLayout that can be switched to take every touch gesture away from its children.
 * While the flag is set, onInterceptTouchEvent returns true, so events go to this layout itself
 * rather than to any child. Otherwise the normal FrameLayout interception decides.
 */
package com.huawei.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MaskFrameLayout extends FrameLayout {
    /**
     * Starts false, so the layout behaves as a plain FrameLayout until
     * setShouldInterceptEvent(true) is called.
     */
    private boolean interceptEvents = false;

    public MaskFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MaskFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaskFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag is checked first, so when it is set the superclass decision is not consulted at
        // all.
        return interceptEvents || super.onInterceptTouchEvent(ev);
    }

    public void setShouldInterceptEvent(boolean shouldInterceptEvent) {
        interceptEvents = shouldInterceptEvent;
    }
}
