/*
 * Image view that marks its parent's parent as pressed while it is touched, so that container
 * shows the pressed state. ACTION_DOWN stores that view and sets it pressed, ACTION_UP and
 * ACTION_CANCEL clear it, and every event still goes through ImageView's own handling.
 */
package com.huawei.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

/**
 * EditCloseIconView custom view that marks its grandparent view pressed while touched.
 *
 */
public class EditCloseIconView extends ImageView {
    private static final String TAG = "EditCloseIconView";
    /**
     * Kept from ACTION_DOWN so that release clears the same view even if the hierarchy changed
     * since; it is not reset after release.
     */
    private @Nullable View pressedView;

    public EditCloseIconView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null && getParent().getParent() != null) {
                    // The cast requires the grandparent to be a View.
                    pressedView = (View) (getParent().getParent());
                    pressedView.setPressed(true);
                } else {
                    Logger.warnLog(TAG, "ACTION_DOWN: EditCloseIconView root view is null!");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedView == null) {
                    Logger.warnLog(TAG, "ACTION_UP or ACTION_CANCEL: mRootView is null!");
                } else {
                    pressedView.setPressed(false);
                }
                break;
            default:
                break;
        }
        // Returning the superclass result keeps the icon's normal click handling.
        return super.onTouchEvent(event);
    }

    public EditCloseIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditCloseIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditCloseIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
