/*
 * Moves the header of a popup comment panel inside a CoordinatorLayout up and down by changing its
 * top-and-bottom offset, in response to drags and flings. onLayoutChild records the parent and app
 * bar heights and decides whether dragging is allowed at all. canScrollHeader rechecks this at
 * each touch, drag callback and nested scroll start, and resizes the first app bar child so the
 * scroll range fits the parent. During a drag, each move is first offered to the
 * NestedScrollingCoordinatorLayout's nested pre-scroll, then applied to the header through
 * scrollHeaderBy, and the rest is dispatched as a nested scroll. On release, the tracked velocity
 * starts an OverScroller fling that FlingRunnable applies frame by frame.
 */
package com.huawei.feedskit.comments.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.feedskit.comments.utils.UiUtils;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.DensityUtil;

import java.lang.reflect.Method;

public class PopupCommentAppBarLayoutChangeBehavior
    extends BaseAppBarLayoutChangeBehavior {
    private static final String TAG = "PopupCommentAppBarLayoutChangeBehavior";

    /**
     * Set by onLayoutChild: false when more than 200dp of the parent is left below the app bar,
     * true otherwise. canScrollHeader returns it when there are no comments.
     */
    private boolean dragEnabled = true;

    /**
     * Out-array shared by both nested dispatches; index 1 holds how far the nested parent moved
     * this view, which is then used to shift lastMotionY and the event.
     */
    private final int[] nestedScrollOffset = new int[2];

    /**
     * Index 1 holds what the nested parent consumed in the pre-scroll; it is added to the consumed
     * amount reported in the following dispatchNestedScroll.
     */
    private final int[] nestedScrollConsumed = new int[2];

    /**
     * Becomes true once a vertical move exceeds touchSlop, and is cleared on up or cancel.
     */
    private boolean isDragging = false;

    /**
     * -1 means no pointer is being tracked.
     */
    private int activePointerId = -1;

    /**
     * -1 means not yet read; both touch callbacks load it lazily from ViewConfiguration.
     */
    private int touchSlop = -1;

    /**
     * Y of the last move that was applied, in the event's own coordinates; it is corrected
     * whenever the nested parent shifts the view.
     */
    private int lastMotionY;

    /**
     * Set by a non-touch (chained fling) pre-scroll; copied into skipNestedPreScroll on the next
     * intercepted touch event.
     */
    private boolean isNestedInChildChainScroll;

    /**
     * While true, onNestedPreScroll does not forward to the default AppBarLayout pre-scroll. It
     * stays true only while non-touch pre-scrolls keep arriving between intercepted touch events.
     */
    private boolean skipNestedPreScroll;

    /**
     * Obtained on DOWN only when the header can scroll, so a null tracker on UP means no fling.
     */
    @Nullable private VelocityTracker velocityTracker;

    /**
     * The pending per-frame fling step; it is removed before a new fling is posted.
     */
    private Runnable flingRunnable;

    /**
     * Created on the first fling and reused afterwards.
     */
    private OverScroller scroller;

    public PopupCommentAppBarLayoutChangeBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives the app bar's first child a minimum height so the header can scroll no further than
     * the parent allows. With dragging enabled and scrollRange below lastParentHeight, the minimum
     * is their difference; e.g. parent 2000 and range 800 give 1200. In every other case the
     * minimum is cleared to 0. AppBarLayout's invalidateScrollRanges is called through reflection
     * only when UiUtils reports a change, so the cached ranges are recomputed.
     */
    private void applyMiniHeight(AppBarLayout abl, boolean dragEnabled, int scrollRange) {
        // An empty app bar has no child to size.
        if (abl.getChildCount() < 1) {
            return;
        }
        View appBarLayoutChild = abl.getChildAt(0);
        boolean isHeightChanged;
        if (dragEnabled) {
            if (scrollRange < lastParentHeight) {
                int miniHeight = lastParentHeight - scrollRange;
                isHeightChanged = UiUtils.setMiniHeight(appBarLayoutChild, miniHeight);
            } else {
                isHeightChanged = UiUtils.setMiniHeight(appBarLayoutChild, 0);
            }
        } else {
            isHeightChanged = UiUtils.setMiniHeight(appBarLayoutChild, 0);
        }
        if (isHeightChanged) {
            Method method = Reflect.getMethod(abl.getClass(), "invalidateScrollRanges");
            Reflect.invoke(abl, method);
        }
    }

    /**
     * When there are comments, the decision depends on the reply list's scroll range. When there
     * are none, the child is sized against a fixed 200dp range and the flag chosen in the last
     * layout is returned.
     */
    private boolean canScrollHeader(AppBarLayout abl) {
        if (hasComment()) {
            return updateScrollState(abl);
        }
        boolean dragEnabled;
        int miniHeight = DensityUtil.dp2px(200.0f);
        applyMiniHeight(abl, this.dragEnabled, miniHeight);
        dragEnabled = this.dragEnabled;
        return dragEnabled;
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Dragging is enabled when the app bar plus the reply list's scroll range is taller than the
     * parent; e.g. app bar 900, range 1500 and parent 2000 give 2400 > 2000. A header that is
     * already moved up (negative offset) stays scrollable even when that test fails, so it can
     * still return to 0.
     */
    private boolean updateScrollState(AppBarLayout abl) {
        int scrollRange = replyAreaCallback.getRecyclerViewScrollRange();
        int appBarLayoutHeight = lastAppBarLayoutHeight + scrollRange;
        boolean dragEnabled = appBarLayoutHeight > lastParentHeight;
        Logger.i(TAG, "scrollRange: " + scrollRange + " lastAppBarLayoutHeight: " + lastAppBarLayoutHeight
            + " lastParentHeight: " + lastParentHeight);
        applyMiniHeight(abl, dragEnabled, scrollRange);
        return dragEnabled || getTopAndBottomOffset() < 0;
    }

    /**
     * A positive dy (finger moving up) lowers the offset and moves the header up. The return value
     * is the part of dy that was actually applied.
     */
    final int scrollHeaderBy(CoordinatorLayout coordinatorLayout,
        AppBarLayout abl,
        int dy,
        int minDy,
        int maxDy) {
        return setHeaderTopBottomOffset(coordinatorLayout, abl, getTopAndBottomOffset() - dy, minDy, maxDy);
    }

    /**
     * The limits are unbounded here because the values come from the scroller, which already keeps
     * them within the fling's range.
     */
    void setHeaderOffset(CoordinatorLayout coordinatorLayout,
        AppBarLayout abl,
        int y) {
        setHeaderTopBottomOffset(coordinatorLayout, abl, y, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Any pending fling step is removed first, so only one FlingRunnable drives the header at a
     * time. The scroller starts from the current offset and is limited to minOffset..maxOffset. A
     * step is posted for the next frame only while computeScrollOffset says the fling is still
     * running.
     */
    final void flingHeader(CoordinatorLayout coordinatorLayout,
        @NonNull AppBarLayout abl,
        int minOffset,
        int maxOffset,
        float velocityY) {
        if (flingRunnable != null) {
            abl.removeCallbacks(flingRunnable);
            flingRunnable = null;
        }
        if (scroller == null) {
            scroller = new OverScroller(abl.getContext());
        }
        scroller.fling(0,
            getTopAndBottomOffset(),
            0,
            Math.round(velocityY),
            0,
            0,
            minOffset,
            maxOffset);
        if (scroller.computeScrollOffset()) {
            flingRunnable =
                new PopupCommentAppBarLayoutChangeBehavior.FlingRunnable(coordinatorLayout,
                    abl);
            ViewCompat.postOnAnimation(abl, flingRunnable);
        } else {
            stopFling(abl);
        }
    }

    /**
     * Only the scroller is aborted. The posted FlingRunnable then finds it finished and stops
     * re-posting itself.
     */
    protected void stopFling(AppBarLayout abl) {
        if (scroller != null) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
        }
    }

    /**
     * Intercepts the gesture once a vertical move passes the touch slop. The chained-fling flag is
     * copied into skipNestedPreScroll and then cleared, so it applies only until the next
     * intercepted event.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent,
        @NonNull AppBarLayout child,
        @NonNull MotionEvent ev) {
        Logger.d(TAG, "onInterceptTouchEvent " + ev.getActionMasked());
        boolean isNestedInChildChainScroll = this.isNestedInChildChainScroll;
        skipNestedPreScroll = isNestedInChildChainScroll;
        this.isNestedInChildChainScroll = false;
        // A new touch halts any header fling that is still running.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(child);
        }
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        // Already dragging: keep intercepting moves
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isDragging) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // Tracking starts only for touches on the header, and velocity is tracked only if
                // the header can scroll.
                if (parent.isPointInChildBounds(child, x, y)) {
                    lastMotionY = y;
                    activePointerId = ev.getPointerId(0);
                    boolean isScrollable = canScrollHeader(child);
                    if (isScrollable) {
                        ensureVelocityTracker();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = activePointerId;
                // With no tracked pointer, or with that pointer gone from the event, the move is
                // ignored.
                if (activePointerIndex == -1 || ev.findPointerIndex(activePointerIndex) == -1) {
                    break;
                }
                y = (int) ev.getY();
                int yDiff = Math.abs(y - lastMotionY);
                Logger.d(TAG, "yDiff: " + yDiff + " touchSlop: " + touchSlop);
                // Once this is set, later moves return true early, before the switch.
                if (yDiff > touchSlop) {
                    isDragging = true;
                    lastMotionY = y;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // The tracker is released here, so the movement at the end is not recorded.
            case MotionEvent.ACTION_UP:
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                Logger.d(TAG, "default action");
                break;
        }
        // The movement is added after the switch, so a DOWN that just created the tracker is its
        // first sample.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return isDragging;
    }

    /**
     * Heights are recomputed only when the parent or app bar height has changed since the last
     * layout. If more than 200dp is left below the app bar, the header is centred in the spare
     * room. For example, with 200dp at 500px, parent 2000 and app bar 1000 give leftHeight 500, so
     * an offset of 250 goes to updateInfoViewMargin. Dragging is then disabled, and without
     * comments the header offset is reset to 0. Otherwise the margin offset is 0 and dragging is
     * enabled.
     */
    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent,
        @NonNull AppBarLayout child,
        int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        int parentHeight = parent.getHeight();
        if (lastParentHeight == parentHeight
            && lastAppBarLayoutHeight == child.getHeight()) {
            return handled;
        }
        lastAppBarLayoutHeight = child.getHeight();
        lastParentHeight = parentHeight;
        // initialize offset
        int offset = 0;
        int miniHeight = DensityUtil.dp2px(200.0f);
        int leftHeight = parent.getHeight() - child.getHeight() - miniHeight;
        if (leftHeight > 0) {
            offset = leftHeight / 2;
            dragEnabled = false;
            if (!hasComment()) {
                setTopAndBottomOffset(0);
            }
        } else {
            dragEnabled = true;
        }
        BaseAppBarLayoutChangeBehavior.ReplyAreaCallback listener = replyAreaCallback;
        if (listener != null) {
            listener.updateInfoViewMargin(offset);
        }

        // AppBarLayout's built-in drag handling uses the same scrollability rule as the custom
        // touch code.
        setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return canScrollHeader(appBarLayout);
            }
        });
        return handled;
    }

    /**
     * Non-touch pre-scrolls are recorded for the next intercepted touch event. Each pre-scroll
     * goes to the default AppBarLayout handling unless skipNestedPreScroll is set.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
        @NonNull AppBarLayout child,
        View target,
        int dx,
        int dy,
        int[] consumed,
        int type) {
        Logger.i(TAG, "onNestedPreScrll");
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            isNestedInChildChainScroll = true;
        }
        if (!skipNestedPreScroll) {
            Logger.i(TAG, "do pre scroll");
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    /**
     * Every nested scroll start halts a running header fling. The scroll is accepted only if the
     * base behaviour accepts it and the header can scroll.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
        @NonNull AppBarLayout child,
        @NonNull View directTargetChild,
        View target,
        int nestedScrollAxes,
        int type) {
        stopFling(child);
        boolean handled = super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
        return handled && canScrollHeader(child);
    }

    /**
     * The custom handling runs only when the parent is a NestedScrollingCoordinatorLayout; other
     * parents fall back to the default behaviour. Returns true for every event it handles itself,
     * so the header keeps the whole gesture.
     */
    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent,
        @NonNull AppBarLayout child,
        @NonNull MotionEvent ev) {
        Logger.d(TAG, "onTouchEvent ev： " + ev.getAction());
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        if (!(parent instanceof NestedScrollingCoordinatorLayout)) {
            Logger.d(TAG, "parent not instanceo of nestedscrolling");
            return super.onTouchEvent(parent, child, ev);
        }
        NestedScrollingCoordinatorLayout ncl = (NestedScrollingCoordinatorLayout) parent;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // A DOWN outside the header is declined, so the rest of this gesture is not
                // handled here.
                if (!parent.isPointInChildBounds(child, x, y)) {
                    return false;
                }
                lastMotionY = y;
                activePointerId = ev.getPointerId(0);
                ncl.startNestedScroll(View.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                boolean isScrollable = canScrollHeader(child);
                if (isScrollable) {
                    ensureVelocityTracker();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    return false;
                }
                y = (int) ev.getY(activePointerIndex);
                Logger.d(TAG, "y: " + y + " lastMotionY: " + lastMotionY);
                // A positive dy means the finger moved up.
                int dy = lastMotionY - y;
                if (!isDragging) {
                    int yDiff = Math.abs(dy);
                    if (yDiff > touchSlop) {
                        isDragging = true;
                        // The slop is removed from the first drag delta, so the header does not
                        // jump by the slop distance. For example, dy 30 with slop 24 scrolls only
                        // 6.
                        if (dy > 0) {
                            dy = dy - touchSlop;
                        } else {
                            dy = dy + touchSlop;
                        }
                    }
                }
                if (isDragging) {
                    lastMotionY = y;
                    ncl.startNestedScroll(View.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                    // The nested parent gets the first chance at the delta, and what it consumed
                    // is removed from dy. Its movement of this view is taken out of lastMotionY
                    // and the event, so the next delta is measured as if the view had not moved.
                    if (ncl.dispatchNestedPreScroll(0, dy, nestedScrollConsumed, nestedScrollOffset, ViewCompat.TYPE_TOUCH)) {
                        dy = dy - nestedScrollConsumed[1];
                        Logger.d(TAG, "after pre scroll deltaY: "
                            + dy + " scollingConsumed[1]: " + nestedScrollConsumed[1]);
                        lastMotionY = lastMotionY - nestedScrollOffset[1];
                        ev.offsetLocation(0, nestedScrollOffset[1]);
                    }
                    isScrollable = canScrollHeader(child);
                    Logger.d(TAG, "deltaY: " + dy + " isScrollable: " + isScrollable);
                    int consumed = 0;
                    if (dy != 0 && isScrollable) {
                        // The header may move up by the app bar height plus the base scroll range
                        // minus the parent height, capped at the app bar height. For example, 900
                        // + 1500 - 2000 = 400 limits the offset to -400..0.
                        int topAndBottomMax = lastAppBarLayoutHeight + getScrollRange() - lastParentHeight;
                        consumed = scrollHeaderBy(parent,
                            child,
                            dy,
                            -Math.min(topAndBottomMax, child.getHeight()),
                            0);
                        Logger.d(TAG, "consumed: " + consumed);
                    }
                    // The header's own scroll plus the parent's pre-scroll are reported as
                    // consumed, and the rest of dy is offered to the nested parent as unconsumed.
                    if (ncl.dispatchNestedScroll(0,
                        consumed + nestedScrollConsumed[1],
                        0,
                        dy - consumed,
                        nestedScrollOffset, ViewCompat.TYPE_TOUCH)) {
                        ev.offsetLocation(0, nestedScrollOffset[1]);
                        lastMotionY = lastMotionY - nestedScrollOffset[1];
                    }
                }
                break;
            // Velocity is taken in pixels per second and flung within the same limits used for
            // dragging, before falling through to the shared cleanup.
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = velocityTracker.getYVelocity(activePointerId);
                    int topAndBottomMax = lastAppBarLayoutHeight + getScrollRange() - lastParentHeight;
                    flingHeader(parent,
                        child,
                        -Math.min(topAndBottomMax, child.getHeight()),
                        0,
                        yVelocity);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                ncl.stopNestedScroll(ViewCompat.TYPE_TOUCH);
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                Logger.d(TAG, "dafault action");
                break;
        }
        // The tracker is null after up or cancel, so only down and move events reach this line
        // with a tracker.
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return true;
    }

    /**
     * Moves the header only when minOffset is nonzero and the current offset already lies within
     * the range; the target is clamped to that range. For example, current -100, target -500 and
     * range -400..0 give -400 and return 300. Returns 0 when nothing moves.
     */
    int setHeaderTopBottomOffset(CoordinatorLayout coordinatorLayout,
        AppBarLayout appBarLayout,
        int newOffset,
        int minOffset,
        int maxOffset) {
        int currentOffset = getTopAndBottomOffset();
        if (minOffset != 0
            && currentOffset >= minOffset
            && currentOffset <= maxOffset) {
            // If we have some scrolling range, and we're currently within the min and max
            // offsets, calculate a new offset
            newOffset = MathUtils.clamp(newOffset, minOffset, maxOffset);
            if (currentOffset != newOffset) {
                setTopAndBottomOffset(newOffset);
                // Return the consumed delta
                return currentOffset - newOffset;
            }
        }
        return 0;
    }

    /**
     * Applies the scroller's current Y as the header offset and re-posts itself for the next
     * animation frame until the scroller finishes.
     */
    private class FlingRunnable implements Runnable {
        private final CoordinatorLayout coordinatorLayout;

        private final AppBarLayout appBarLayout;

        FlingRunnable(CoordinatorLayout parent,
            AppBarLayout layout) {
            coordinatorLayout = parent;
            appBarLayout = layout;
        }

        @Override
        public void run() {
            if (appBarLayout != null && scroller != null) {
                if (scroller.computeScrollOffset()) {
                    setHeaderOffset(this.coordinatorLayout,
                        this.appBarLayout,
                        scroller.getCurrY());

                    // Post ourselves so that we run on the next animation
                    ViewCompat.postOnAnimation(appBarLayout, this);
                } else {
                    stopFling(appBarLayout);
                }
            }
        }
    }
}
