/*
 * Turns raw MotionEvents into a small gesture state machine for the tab widget. A press becomes a
 * vertical or horizontal scroll once movement passes the touch slop, and on release it becomes a
 * click or the matching fling, with velocities from a VelocityTracker. onTouchEvent is the only
 * entry point: it feeds each event to the tracker and dispatches by action. Callers then read
 * state, per-move deltas, positions and velocities from the same instance. The orientation from
 * setOrientation swaps the axes used for classification and for the adjusted and layout getters.
 * The tracker is obtained lazily and recycled on each up or cancel.
 */
package com.huawei.browser.tab.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.LocaleDirectionUtils;

public class Input {
    private static final String TAG = "Input";

    static final int STATE_PRESSED = 1;

    static final int STATE_SCROLL_VERTICAL = 2;

    public static final int STATE_SCROLL_HORIZONTAL = 3;

    static final int STATE_CLICK = 4;

    /**
     * Fling values are the scroll values plus 10, so 12 and 13 stay distinct from the states 1 to
     * 4.
     */
    static final int STATE_FLING_VERTICAL = STATE_SCROLL_VERTICAL + 10;

    public static final int STATE_FLING_HORIZONTAL = STATE_SCROLL_HORIZONTAL + 10;

    private static final int STATE_NONE = -1;

    private final int touchSlop;

    /**
     * Id of the pointer whose coordinates drive deltas and last position. It changes on a
     * secondary pointer down or on the tracked pointer going up.
     */
    private int pointerId;

    private float downX;

    private float downY;

    private float lastX;

    private float lastY;

    /**
     * deltaX and deltaY are the movement since the previous move event of the tracked pointer, not
     * since the down event.
     */
    private float deltaX;

    private float deltaY;

    private int state;

    private int maxFlingVelocity;

    @Nullable
    private VelocityTracker velocityTracker;

    private int orientation;

    private float xVelocity;

    private float yVelocity;

    private float upX;

    private float upY;

    private int startIndex;

    public Input(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    private void ensureVelocityTracker() {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
    }

    private Input onDown(@NonNull MotionEvent motionEvent) {
        // Each gesture starts with a velocity history holding only its down event.
        resetVelocityTracker();
        velocityTracker.addMovement(motionEvent);
        pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
        lastX = downX = motionEvent.getX(motionEvent.getActionIndex());
        lastY = downY = motionEvent.getY(motionEvent.getActionIndex());
        state = STATE_PRESSED;
        return this;
    }

    public float getUpX() {
        return upX;
    }

    public float getUpY() {
        return upY;
    }

    private Input onMove(@NonNull MotionEvent motionEvent) {
        float currentY;
        float currentX;
        // If the tracked pointer is no longer in the event, the coordinates of the first pointer
        // are used.
        if (motionEvent.findPointerIndex(pointerId) < 0) {
            currentX = motionEvent.getX();
            currentY = motionEvent.getY();
        } else {
            currentX = motionEvent.getX(motionEvent.findPointerIndex(pointerId));
            currentY = motionEvent.getY(motionEvent.findPointerIndex(pointerId));
        }
        // Classification happens only while pressed, so once a scroll axis is chosen it stays for
        // the rest of the gesture. Example: touchSlop 24, dx 30, dy 10 gives horizontal in
        // portrait, but vertical in landscape after the swap.
        if (state == STATE_PRESSED) {
            int dx = (int) (downX - currentX);
            int dy = (int) (downY - currentY);
            /*
             * swap dx and dy for landscape layout.
             */
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int tmp = dy;
                dy = dx;
                dx = tmp;
            }

            // Vertical is tested first, so movement past the slop on both axes counts as vertical.
            if (Math.abs(dy) > touchSlop) {
                state = STATE_SCROLL_VERTICAL;
            } else if (Math.abs(dx) > touchSlop) {
                state = STATE_SCROLL_HORIZONTAL;
            }
        }
        // Deltas update on every move, including those still inside the slop while pressed.
        deltaX = currentX - lastX;
        deltaY = currentY - lastY;
        lastX = currentX;
        lastY = currentY;
        return this;
    }

    private Input onPointerDown(@NonNull MotionEvent motionEvent) {
        // The new finger becomes the tracked one and its position becomes the new down point, so
        // the slop is measured from there. State is left unchanged.
        pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
        lastX = downX = motionEvent.getX(motionEvent.getActionIndex());
        lastY = downY = motionEvent.getY(motionEvent.getActionIndex());
        return this;
    }

    private Input onPointerUp(@NonNull MotionEvent motionEvent) {
        final int pointerIndex = motionEvent.getActionIndex();
        final int pointerId = motionEvent.getPointerId(pointerIndex);

        if (pointerId == this.pointerId) {
            // This was our active pointer going up.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastX = motionEvent.getX(newPointerIndex);
            lastY = motionEvent.getY(newPointerIndex);

            this.pointerId = motionEvent.getPointerId(newPointerIndex);
        }
        return this;
    }

    @Nullable
    private Input onUp(@NonNull MotionEvent motionEvent) {
        if (velocityTracker == null) {
            Logger.errorLog(TAG, "onActionUp, velocityTracker == null");
            return null;
        }
        // Units of 1000 give pixels per second, with each component capped in magnitude at
        // maxFlingVelocity.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        xVelocity = velocityTracker.getXVelocity();
        yVelocity = velocityTracker.getYVelocity();

        // getX() without an index reads the first pointer in the event.
        upX = motionEvent.getX();
        upY = motionEvent.getY();

        // Released here, so the next onTouchEvent obtains a fresh tracker.
        recycleVelocityTracker();

        // ACTION_CANCEL also ends here. A gesture that is lifted without leaving the pressed state
        // counts as a click, and scrolls turn into flings.
        if ((state == STATE_NONE || state == STATE_PRESSED)
                && motionEvent.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            state = STATE_CLICK;
        } else if (state == STATE_SCROLL_VERTICAL) {
            state = STATE_FLING_VERTICAL;
        } else if (state == STATE_SCROLL_HORIZONTAL) {
            state = STATE_FLING_HORIZONTAL;
        } else if (state != STATE_CLICK) {
            state = STATE_NONE;
        }

        return this;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    /**
     * In landscape this returns deltaY, the opposite axis to getLayoutDeltaX, which uses X in
     * landscape and Y in portrait.
     */
    public float getAdjustedDeltaX() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return deltaY;
        }
        return deltaX;
    }

    public float getAdjustedVelocity() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return yVelocity;
        }
        return xVelocity;
    }

    public float getRawDeltaX() {
        return deltaX;
    }

    public float getRawDeltaY() {
        return deltaY;
    }

    public float getLastX() {
        return lastX;
    }

    public float getLastY() {
        return lastY;
    }

    /**
     * return the delta X for horizontal layout, and the delta Y for vertical layout.
     *
     * @return delta to the last X or Y.
     */
    float getLayoutDeltaX() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The sign is flipped in right-to-left layouts, so the value follows the layout
            // direction rather than the screen.
            return LocaleDirectionUtils.isRtlLayoutDirection() ? -deltaX : deltaX;
        } else {
            return deltaY;
        }

    }

    /**
     * return the velocity to horizontal scrolling for horizontal layout, and the velocity to
     * vertical scrolling for vertical layout.
     *
     * @return velocity for fling while scrolling.
     */
    float getLayoutVelocity() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return LocaleDirectionUtils.isRtlLayoutDirection() ? -xVelocity : xVelocity;
        } else {
            return yVelocity;
        }
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getState() {
        return state;
    }

    public float getXVelocity() {
        return xVelocity;
    }

    public float getYVelocity() {
        return yVelocity;
    }

    @Nullable
    public Input onTouchEvent(@NonNull MotionEvent motionEvent) {
        // Needed because onUp recycles the tracker at the end of each gesture.
        ensureVelocityTracker();

        if (velocityTracker == null) {
            Logger.errorLog(TAG, "onTouchEvent, velocityTracker == null");
            return null;
        }
        // Added before dispatch. For a down event onDown then clears the tracker and adds the
        // event again.
        velocityTracker.addMovement(motionEvent);
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(motionEvent);
            case MotionEvent.ACTION_MOVE:
                return onMove(motionEvent);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return onUp(motionEvent);
            case MotionEvent.ACTION_POINTER_DOWN:
                return onPointerDown(motionEvent);
            case MotionEvent.ACTION_POINTER_UP:
                return onPointerUp(motionEvent);
            default:
                // Other actions leave all state untouched.
                break;
        }
        return this;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Only stored here and returned by getStartIndex. Nothing in this class reads it.
     */
    void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
