/*
 * Lets the user drag a LinearLayout around inside its parent by changing its translation rather
 * than its layout position. dispatchTouchEvent sees every touch before any child does. ACTION_DOWN
 * caches the parent's size, each ACTION_MOVE shifts the view by the distance since the previous
 * event on each enabled axis, and the last raw position is stored after every event. Once a move
 * step reaches the touch slop, isMoving makes onInterceptTouchEvent take the rest of the gesture
 * from the children. Up, cancel and the next down clear it.
 */
package com.huawei.feedskit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DragMoveContainer extends LinearLayout {
    private static final String TAG = DragMoveContainer.class.getSimpleName();

    private boolean enableTouchMoveX = true;

    private boolean enableTouchMoveY = true;

    /**
     * Set by either update method once a single move step reaches touchSlop. It is
     * package-visible, so other code in this package can read or reset it.
     */
    boolean isMoving;

    private int lastX;

    private int lastY;

    /**
     * Parent size captured on ACTION_DOWN. It stays 0 until the first down, or when the parent is
     * not a ViewGroup, and the clamps then pin the view at translation -left and -top.
     */
    private int parentHeight;

    private int parentWidth;

    /**
     * System distance in pixels that a pointer must move in one step before the step counts as a
     * drag.
     */
    private int touchSlop;

    public DragMoveContainer(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragMoveContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragMoveContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DragMoveContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Raw screen coordinates do not shift when this view's own translation changes, so the
        // deltas between events reflect only finger movement.
        int curX = (int) event.getRawX();
        int curY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMoving = false;
                if (getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentWidth = parent.getWidth();
                    parentHeight = parent.getHeight();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (enableTouchMoveX) {
                    updateTranslationX(curX);
                }
                if (enableTouchMoveY) {
                    updateTranslationY(curY);
                }
                break;
            case MotionEvent.ACTION_UP:
                isMoving = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isMoving = false;
                break;
            default:
                break;
        }
        // Stored after every action, including down, so the first move is measured from the press
        // point and not from the previous gesture.
        lastX = curX;
        lastY = curY;
        // The event is always passed on, so children still receive it unless onInterceptTouchEvent
        // has started taking the gesture.
        return super.dispatchTouchEvent(event);
    }

    public boolean isEnableTouchMoveX() {
        return enableTouchMoveX;
    }

    public boolean isEnableTouchMoveY() {
        return enableTouchMoveY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isMoving) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setEnableTouchMoveX(boolean enableTouchMoveX) {
        this.enableTouchMoveX = enableTouchMoveX;
    }

    public void setEnableTouchMoveY(boolean enableTouchMoveY) {
        this.enableTouchMoveY = enableTouchMoveY;
    }

    protected void updateTranslationX(int curX) {
        // Step delta since the previous event. For example, lastX 100 and curX 110 give 10, which
        // sets isMoving when touchSlop is 8. The view still moves for smaller steps.
        int offsetXX = curX - lastX;
        if (Math.abs(offsetXX) >= touchSlop) {
            // 移动距离超过最小移动距离
            isMoving = true;
        }
        // The new translation is the old translation plus the step, clamped so that left plus
        // translation stays within [0, parentWidth - width]. Example: left 50, width 100,
        // parentWidth 170, translation 20 and step 10 give 30, but 50+30+100 = 180 >= 170, so it
        // becomes 170-100-50 = 20.
        offsetXX = (int)(getTranslationX() + offsetXX);
        if ((getLeft() + offsetXX + getWidth()) >= parentWidth) {
            offsetXX = parentWidth - getWidth() - getLeft();
        }
        // The left clamp runs last, so a view wider than its parent is aligned to the parent's
        // left edge.
        if ((getLeft() + offsetXX) <= 0) {
            offsetXX = -getLeft();
        }
        setTranslationX(offsetXX);
    }

    protected void updateTranslationY(int curY) {
        int offsetYY = curY - lastY;
        if (Math.abs(offsetYY) >= touchSlop) {
            // 移动距离超过最小移动距离
            isMoving = true;
        }
        // Same clamping as updateTranslationX on the vertical axis: top plus translation stays
        // within [0, parentHeight - height], and the top edge wins because its clamp runs last.
        offsetYY = (int)(getTranslationY() + offsetYY);
        if ((getTop() + offsetYY + getHeight()) >= parentHeight) {
            offsetYY = parentHeight - getHeight() - getTop();
        }
        if ((getTop() + offsetYY) <= 0) {
            offsetYY = -getTop();
        }
        setTranslationY(offsetYY);
    }
}
