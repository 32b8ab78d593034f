package com.huawei.browser.ui;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * Utility class to scroll a {@link NestedScrollingChild3} by keeping it in sync with a Scroller and
 * forwarding all the appropriate nested scroll events.
 */
public class NestedScrollFlinger implements Runnable {
    private static final String TAG = "NestedScrollChildFlinger";

    /**
     * Reused buffer for the distances the parent consumes, so frames allocate no array.
     */
    private final int[] consumedScroll;

    private final Scroller scroller;

    @NonNull
    private final NestedScrollingChild3 child;

    private int lastScrollX;

    private int lastScrollY;

    private int nestedScrollType;

    @Nullable
    private final Animator.AnimatorListener animatorListener;

    /**
     * NestedScrollFlinger constructor.
     *
     * @param context   context
     * @param child     child
     * @param listener  listener
     */
    public NestedScrollFlinger(@NonNull Context context, @NonNull NestedScrollingChild3 child,
        @Nullable Animator.AnimatorListener listener) {
        this.consumedScroll = new int[2];
        this.scroller = new Scroller(context, new FastOutSlowInInterpolator());
        this.child = child;
        this.nestedScrollType = ViewCompat.TYPE_TOUCH;
        this.animatorListener = listener;
    }

    private void runStart(int dx, int dy, int duration) {
        startFling(dx, dy, duration);
    }

    /**
     * Listeners receive a null animator and must accept it; this also holds for onAnimationStart.
     */
    private void notifyAnimationEnd() {
        if (animatorListener != null) {
            animatorListener.onAnimationEnd(null);
        }
    }

    /**
     * Post fling.
     *
     * @param dx horizontal distance to scroll
     * @param dy vertical distance to scroll
     * @param duration duration
     */
    public void postFling(int dx, int dy, int duration) {
        // Defers the start to the UI thread, where nested scroll dispatch has to run.
        ThreadUtils.postOnUiThread(() -> runStart(dx, dy, duration));
    }

    /**
     * Start fling.
     *
     * @param dx horizontal distance to scroll
     * @param dy vertical distance to scroll
     * @param duration duration
     */
    public void startFling(int dx, int dy, int duration) {
        Logger.infoLog(TAG, "start dy:" + dy);
        // If no parent accepts vertical nested scrolling, nothing moves and the listener gets no
        // callbacks.
        boolean startNestedScroll =
            child.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, nestedScrollType);
        if (startNestedScroll) {
            if (animatorListener != null) {
                animatorListener.onAnimationStart(null);
            }
            // Starts from 0,0 so the scroller's current position equals the distance travelled.
            lastScrollX = 0;
            lastScrollY = 0;
            scroller.startScroll(0, 0, dx, dy, duration);
            run();
        }
    }

    /**
     * One step: send the delta since the previous step, let the parent pre-consume it, and pass
     * the rest on as unconsumed. For example, y going 0→30→55 gives deltas of 30 and 25. If the
     * parent takes 10 of the 30, 20 is passed on.
     */
    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            int[] consumed = consumedScroll;
            int currentX = scroller.getCurrX();
            int currentY = scroller.getCurrY();
            int dx = currentX - lastScrollX;
            int dy = currentY - lastScrollY;
            lastScrollX = currentX;
            lastScrollY = currentY;
            boolean dispatchNestedPreScroll =
                child.dispatchNestedPreScroll(dx, dy, consumed, null, nestedScrollType);
            int distanceX = dx;
            int distanceY = dy;
            if (dispatchNestedPreScroll) {
                distanceX = dx - consumed[0];
                distanceY = dy - consumed[1];
            }
            // Consumed is 0,0 because the child itself scrolls nothing.
            child.dispatchNestedScroll(0, 0, distanceX, distanceY, null, nestedScrollType);
            if (scroller.isFinished()) {
                child.stopNestedScroll(nestedScrollType);
                notifyAnimationEnd();
            } else {
                // The next step runs on the next frame, so the UI thread draws in between and the
                // scroller's time moves on from step to step.
                ((View) child).postOnAnimation(this);
            }
        } else {
            // The end is still reported when the scroller has nothing left to compute.
            notifyAnimationEnd();
        }
    }
}
