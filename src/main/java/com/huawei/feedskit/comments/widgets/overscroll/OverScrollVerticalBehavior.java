package com.huawei.feedskit.comments.widgets.overscroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Vertical over-scroll of a view inside a CoordinatorLayout: what the nested scroll leaves
 * unconsumed moves the view by its translation (damped), a scroll back first takes the view back
 * towards 0, and on release the view springs back to 0. Also used directly by a behaviour that
 * owns the nested scroll (it then calls {@link #scroll}, {@link #onNestedPreScrollInner} and
 * {@link #onStopNestedScroll(View, int)} itself).
 */
public class OverScrollVerticalBehavior extends CoordinatorLayout.Behavior<View> implements OverScroll {
    private static final long SPRING_BACK_DURATION_MS = 300L;

    private final OverScrollCallback defaultCallback = new SimpleOverScrollCallback();

    @Nullable
    private ValueAnimator springBackAnimator;

    public OverScrollVerticalBehavior() {
        super();
    }

    public OverScrollVerticalBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getOffset(View child) {
        return child == null ? 0 : (int) child.getTranslationY();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
        @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
        @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        consumed[1] = onNestedPreScrollInner(coordinatorLayout, child, dy);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
        @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type,
        @NonNull int[] consumed) {
        if (type != ViewCompat.TYPE_TOUCH || dyUnconsumed == 0) {
            return;
        }
        int height = child.getHeight();
        consumed[1] += dyUnconsumed < 0 ? scroll(child, dyUnconsumed, 0, height)
            : scroll(child, dyUnconsumed, -height, 0);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
        @NonNull View target, int type) {
        onStopNestedScroll(child, type);
    }

    /**
     * Takes a scroll back towards 0 out of the view's offset first.
     *
     * @param coordinatorLayout the parent.
     * @param child the over-scrolled view.
     * @param dy the scroll (positive is up).
     * @return the part of dy consumed.
     */
    public int onNestedPreScrollInner(@Nullable CoordinatorLayout coordinatorLayout, @NonNull View child, int dy) {
        int offset = getOffset(child);
        if (offset == 0 || dy == 0) {
            return 0;
        }
        if (offset > 0 && dy > 0) {
            stopSpringBack(child);
            offset = getOffset(child);
            int consumed = Math.min(dy, offset);
            setOffset(child, offset - consumed);
            return consumed;
        }
        if (offset < 0 && dy < 0) {
            stopSpringBack(child);
            offset = getOffset(child);
            int consumed = Math.max(dy, offset);
            setOffset(child, offset - consumed);
            return consumed;
        }
        return 0;
    }

    /**
     * Moves the view by a damped part of {@code dy}, its offset kept in [minOffset, maxOffset].
     *
     * @return the part of dy consumed (all of it when the view may over-scroll, else 0).
     */
    public int scroll(@NonNull View child, int dy, int minOffset, int maxOffset) {
        OverScrollCallback callback = callbackOf(child);
        int direction = dy < 0 ? -1 : 1;
        if (dy == 0 || !callback.canScroll(this, child, direction)) {
            return 0;
        }
        stopSpringBack(child);
        float damping = callback.getDampingFactor(this, child, direction);
        int offset = getOffset(child) - Math.round(dy * damping);
        setOffset(child, Math.max(minOffset, Math.min(maxOffset, offset)));
        return dy;
    }

    /**
     * The drag ended: springs the view back to 0 unless the callback does it.
     */
    public void onStopNestedScroll(@NonNull View child, int type) {
        // A fling's stop springs back only where a pre-scroll stopped the running spring back.
        if (getOffset(child) == 0 || (type != ViewCompat.TYPE_TOUCH && springBackAnimator != null)) {
            return;
        }
        if (callbackOf(child).onSpringBack(this, child)) {
            return;
        }
        stopSpringBack(child);
        ValueAnimator animator = ValueAnimator.ofInt(getOffset(child), 0);
        animator.setDuration(SPRING_BACK_DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> setOffset(child, (int) animation.getAnimatedValue()));
        springBackAnimator = animator;
        animator.start();
    }

    private void stopSpringBack(@NonNull View child) {
        if (springBackAnimator != null && springBackAnimator.isRunning()) {
            springBackAnimator.cancel();
            callbackOf(child).onStopSpringingBack(this, child);
        }
        springBackAnimator = null;
    }

    private void setOffset(@NonNull View child, int offset) {
        if (getOffset(child) == offset) {
            return;
        }
        child.setTranslationY(offset);
        callbackOf(child).onOffsetChanged(this, child, offset);
    }

    @NonNull
    private OverScrollCallback callbackOf(@NonNull View child) {
        return child instanceof OverScrollCallback ? (OverScrollCallback) child : defaultCallback;
    }
}
