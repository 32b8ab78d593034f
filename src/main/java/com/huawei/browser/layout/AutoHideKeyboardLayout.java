/*
 * A frame layout that hides the soft keyboard once a touch passes through it while the keyboard is
 * up, still giving the event to the normal intercept handling.
 */
package com.huawei.browser.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.utils.UiUtils;

/**
 * Auto hide keyboard layout
 *
 */
public class AutoHideKeyboardLayout extends FrameLayout {
    private Context context;

    /**
     * Construct method AutoHideKeyboardLayout
     *
     * @param context context
     * @param attrs attr
     */
    public AutoHideKeyboardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Called for every touch event routed to children, so the hide call runs only while the
        // keyboard is showing.
        if (UiUtils.isKeyboardShowing(context, this)) {
            UiUtils.hideKeyboardForView(this);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
