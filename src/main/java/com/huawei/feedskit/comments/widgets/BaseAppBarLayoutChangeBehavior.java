/*
 * Base AppBarLayout behavior for the reply screen holding what its subclass shares: the fling
 * flags, cached parent and bar heights, and two optional callbacks through which the host supplies
 * comment state and list scroll range and hears about scrolls. stopAppbarLayoutFling reaches by
 * reflection into the superclass's fling runnable and OverScroller to cancel a fling in progress.
 * toReplyTop animates the bar offset so the reply area fills the space below it, using
 * getScrollRange and the parent height cached by the subclass during layout. Nested scroll steps
 * are ignored while shouldBlockNestedScroll is set.
 */
package com.huawei.feedskit.comments.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hicloud.framework.utils.DensityUtil;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

public abstract class BaseAppBarLayoutChangeBehavior extends AppBarLayout.Behavior {

    private static final String TAG = "AppBarLayoutChangeBehavior";

    /**
     * Reply area height in dp, used as the scroll range when there are no comments.
     */
    protected static final int REPLY_AREA_INFO_HEIGHT = 200;

    /**
     * Alias used to tell fling-driven nested scrolls from touch-driven ones.
     */
    protected static final int TYPE_FLING = ViewCompat.TYPE_NON_TOUCH;

    /**
     * Parent and bar heights from the last layout that recomputed padding; lastParentHeight is
     * also the screen height used by toReplyTop and stays 0 until the first layout.
     */
    protected int lastParentHeight = 0;

    protected int lastAppBarLayoutHeight = 0;

    /**
     * Set when a touch begins during a fling; while true, nested scrolls are ignored until the
     * nested scroll stops.
     */
    protected boolean shouldBlockNestedScroll;

    protected boolean isFlinging;

    @Nullable
    protected NestedScrollCallback nestedScrollCallback;

    @Nullable
    protected ReplyAreaCallback replyAreaCallback;

    public BaseAppBarLayoutChangeBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    private Field getBehaviorField(String fieldName) {
        try {
            int level;
            Class<?> baseClass = this.getClass();
            // The empty loop only walks three superclass levels up from the runtime class; the
            // field is looked up there, and null comes back if the chain ends first or the field
            // is absent, which is logged.
            for (level = 0; level < 3 && baseClass != null;
                    ++level, baseClass = baseClass.getSuperclass()) {
            }
            return baseClass == null ? null : baseClass.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            Logger.w(TAG, e.getMessage());
        }
        return null;
    }

    @Nullable
    private static Object getFieldValue(@NonNull Field field, @NonNull Object behavior) {
        try {
            return field.get(behavior);
        } catch (IllegalAccessException e) {
            Logger.w(TAG, "IllegalAccessException: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "IllegalArgumentException:" + e.getMessage());
        }
        return null;
    }

    @Nullable
    private static Object getFieldValuePrivileged(@NonNull final Field field,
            @NonNull final Object behavior) {
        // An inaccessible field is opened inside a privileged block before reading; read failures
        // are logged and give null.
        if (field.isAccessible()) {
            return getFieldValue(field, behavior);
        }
        return AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
            field.setAccessible(true);
            return getFieldValue(field, behavior);
        });
    }

    private static void setFieldValue(@NonNull Field field, Object behavior,
            @Nullable Object value) {
        try {
            field.set(behavior, value);
        } catch (IllegalAccessException e) {
            Logger.w(TAG, "IllegalAccessException " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "IllegalArgumentException:" + e.getMessage());
        }
    }

    protected int getScrollRange() {
        if (replyAreaCallback == null) {
            Logger.e(TAG, "getScrollRange, replyAreaCallback is null");
            return 0;
        }
        // With comments the list's own scroll range is used, otherwise a fixed 200 dp; with no
        // callback the range is 0.
        return hasComment() ? replyAreaCallback.getRecyclerViewScrollRange()
                : DensityUtil.dp2px((float) REPLY_AREA_INFO_HEIGHT);
    }

    protected boolean hasComment() {
        return replyAreaCallback != null && replyAreaCallback.hasComment();
    }

    public void setNestedScrollCallback(@Nullable NestedScrollCallback nestedScrollCallback) {
        this.nestedScrollCallback = nestedScrollCallback;
    }

    public void setReplyAreaCallback(@Nullable ReplyAreaCallback replyAreaCallback) {
        this.replyAreaCallback = replyAreaCallback;
    }

    protected void stopAppbarLayoutFling(AppBarLayout child) {
        // Both the fling runnable and the scroller fields must be found, or nothing is stopped.
        Field flingRunnableField = getBehaviorField("flingRunnable");
        Field scrollerField = getBehaviorField("scroller");
        if (flingRunnableField != null && scrollerField != null) {
            Runnable flingRunnable = (Runnable) getFieldValuePrivileged(flingRunnableField, this);
            OverScroller overScroller = (OverScroller) getFieldValuePrivileged(scrollerField, this);
            if (flingRunnable != null) {
                // The posted runnable is removed from the bar's queue, the field is set to null,
                // and an unfinished scroller is aborted, so both the queued steps and the scroller
                // stop.
                child.removeCallbacks(flingRunnable);
                if (!flingRunnableField.isAccessible()) {
                    AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                        flingRunnableField.setAccessible(true);
                        setFieldValue(flingRunnableField, this, null);
                        return null;
                    });
                } else {
                    setFieldValue(flingRunnableField, this, null);
                }
            }
            if (overScroller != null && !overScroller.isFinished()) {
                overScroller.abortAnimation();
            }
        }
    }

    public void toReplyTop(AppBarLayout child) {
        // appbarLayout可移动的距离
        int abHeightOffset = child.getHeight() - (lastParentHeight - getScrollRange());
        // Example: bar 1200 px, parent 2000 px, range 1000 gives 1200 - 1000 = 200, so the bar
        // moves up 200 px and leaves 1000 px for replies. The clamp keeps the move between 0 and
        // the bar height; before any layout lastParentHeight is 0, giving 2200, clamped to 1200.
        abHeightOffset = Math.max(abHeightOffset, 0);
        abHeightOffset = Math.min(abHeightOffset, child.getHeight());
        // Animates from the current offset to the target over 300 ms, setting the offset on each
        // frame.
        ValueAnimator animator = ValueAnimator.ofInt(getTopAndBottomOffset(), -abHeightOffset);
        Logger.i(TAG, "getTopAndBottomOffset " + getTopAndBottomOffset() + ", distance "
                + abHeightOffset);
        animator.addUpdateListener(
                (ValueAnimator animation) -> setTopAndBottomOffset((Integer) animation
                        .getAnimatedValue()));
        animator.setDuration(300L)
                .start();
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Ends the blocked state started by a touch during a fling.
        isFlinging = false;
        shouldBlockNestedScroll = false;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
            View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type, consumed);
        // Notifies the host after the stock handling of each nested scroll step.
        if (nestedScrollCallback != null) {
            nestedScrollCallback.onScroll();
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout child, @NonNull View target, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int type) {
        // Drops nested scroll steps while a touch that interrupted a fling is in progress.
        if (!shouldBlockNestedScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                    dxUnconsumed, dyUnconsumed, type);
        }
    }

    public interface NestedScrollCallback {

        void onScroll();
    }

    /**
     * Host-side hooks: comment presence and list range feed getScrollRange, and
     * updateInfoViewMargin receives the padding computed at layout.
     */
    public interface ReplyAreaCallback {

        boolean hasComment();

        int getRecyclerViewScrollRange();

        void updateInfoViewMargin(int paddingTopAndBottom);
    }
}
