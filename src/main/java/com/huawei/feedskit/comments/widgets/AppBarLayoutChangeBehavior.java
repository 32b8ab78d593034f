/*
 * Drives the header AppBarLayout of a reply screen inside a CoordinatorLayout, combining its
 * normal collapse with an elastic overscroll that translates the whole CoordinatorLayout through
 * an OverScrollVerticalBehavior. Touch drags on the bar are tracked here against the touch slop,
 * while nested scrolls from the content arrive through onNestedPreScroll and onNestedScroll. In
 * both paths the overscroll helper gets movement first once the parent is translated, and on the
 * touch path the stock drag handling sees MOVE and UP only while translationY is zero. A touch
 * that lands during a fling stops it and sets shouldBlockNestedScroll until the nested scroll
 * stops. totalScrollRange, refreshed at each nested scroll start and drag check, tells the drag
 * code when the bar is fully collapsed.
 */
package com.huawei.feedskit.comments.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.feedskit.comments.widgets.overscroll.OverScrollVerticalBehavior;
import com.huawei.hicloud.framework.utils.DensityUtil;

public class AppBarLayoutChangeBehavior extends BaseAppBarLayoutChangeBehavior {
    private static final String TAG = "AppBarLayoutChangeBehavior";

    /**
     * Marks that no pointer is tracked; also compared with findPointerIndex results, which
     * MotionEvent reports as -1 when the id is absent.
     */
    private static final int INVALID_POINTER = -1;

    /**
     * Becomes true once vertical movement since the tracked position exceeds touchSlop; shared by
     * intercept and touch handling so an intercepted drag carries on in onTouchEvent.
     */
    private boolean isBeingDragged;

    private int activePointerId = INVALID_POINTER;

    /**
     * Last y that counted: the down point, or the latest move once dragging.
     */
    private int lastMotionY;

    /**
     * Read lazily from ViewConfiguration on the first touch event because no Context is kept; -1
     * means not loaded yet.
     */
    private int touchSlop = -1;

    /**
     * Distance the bar can scroll up; onTouchEvent compares the offset with its negative to detect
     * full collapse.
     */
    private int totalScrollRange;

    private OverScrollVerticalBehavior overScrollVerticalBehavior =
            new OverScrollVerticalBehavior();

    public AppBarLayoutChangeBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setCommonScrollRange(AppBarLayout appBarLayout) {
        if (hasComment()) {
            setScrollRange(appBarLayout);
        } else {
            setScrollRange(appBarLayout);
        }
    }

    /**
     * A bar with no children keeps the previous range. Example: a first child 900 px tall with
     * minimum height 150 gives a range of 750.
     */
    private void setScrollRange(AppBarLayout appBarLayout) {
        if (appBarLayout.getChildCount() < 1) {
            return;
        }
        View view = appBarLayout.getChildAt(0);
        totalScrollRange = view.getHeight() - view.getMinimumHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent,
            @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        // A new touch during a fling blocks nested scrolling until onStopNestedScroll clears the
        // flag.
        shouldBlockNestedScroll = isFlinging;

        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The pending fling is cancelled on finger down so the bar stops where the user
            // touches it.
            stopAppbarLayoutFling(child);
        }

        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // Called for the stock behavior's side effects; its result is ignored and interception
        // follows isBeingDragged alone.
        super.onInterceptTouchEvent(parent, child, ev);

        // Once dragging, every later move is intercepted without rechecking the slop.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isBeingDragged = false;
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                // Only a down on the bar itself arms tracking; elsewhere activePointerId keeps its
                // old value.
                if (parent.isPointInChildBounds(child, x, y)) {
                    lastMotionY = y;
                    activePointerId = ev.getPointerId(0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == INVALID_POINTER) {
                    break;
                }
                int pointerIndex;
                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == INVALID_POINTER) {
                    break;
                }
                final int moveY = (int) ev.getY(pointerIndex);
                final int yDiff = Math.abs(moveY - lastMotionY);
                // Dragging starts only beyond the slop, so taps and small jitters still reach the
                // children.
                if (yDiff > touchSlop) {
                    isBeingDragged = true;
                    lastMotionY = moveY;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                activePointerId = INVALID_POINTER;
                break;
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                activePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl,
            int layoutDirection) {
        // Padding is recomputed only when the parent or bar height changes, so the offset reset
        // and callback do not repeat on every layout pass.
        boolean result = super.onLayoutChild(parent, abl, layoutDirection);
        abl.setClipChildren(false);
        int height = parent.getHeight();
        if (lastParentHeight == height && lastAppBarLayoutHeight == abl.getHeight()) {
            return result;
        }
        lastAppBarLayoutHeight = abl.getHeight();
        lastParentHeight = height;

        int paddingTopAndBottom = 0;
        // Space left after the bar and 200 dp is split into equal top and bottom margins. Example:
        // parent 2000 px, bar 1000 px, 200 dp = 600 px gives free space 400 and margin 200; zero
        // or negative free space gives 0, and only positive space resets a bar without comments to
        // fully expanded.
        int freeSpace = parent.getHeight() - abl.getHeight() - DensityUtil.dp2px(200F);
        if (freeSpace > 0) {
            paddingTopAndBottom = freeSpace / 2;
            if (!hasComment()) {
                setTopAndBottomOffset(0);
            }
        }

        if (replyAreaCallback != null) {
            replyAreaCallback.updateInfoViewMargin(paddingTopAndBottom);
        }
        // Each drag check refreshes totalScrollRange and always permits dragging.
        setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                setCommonScrollRange(appBarLayout);
                return true;
            }
        });
        return result;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
            View target, int dx, int dy, int[] consumed, int type) {
        // Flags a non-touch scroll so a touch down arriving now can block nested scrolling.
        if (type == TYPE_FLING) {
            isFlinging = true;
        }
        if (!shouldBlockNestedScroll) {
            // The overscroll helper takes its share of dy first, for example pulling a translated
            // parent back; only the remainder reaches the stock behavior.
            consumed[1] = overScrollVerticalBehavior
                    .onNestedPreScrollInner(coordinatorLayout, coordinatorLayout, dy);
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy - consumed[1],
                    consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
            View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, type, consumed);
        // Only touch-driven leftovers the bar could not absorb become overscroll: a downward pull
        // past the top translates the parent within 0..height, an upward push past the end within
        // -height..0. Fling leftovers are dropped.
        if (dyUnconsumed < 0 && consumed[1] == 0) {
            if (type == ViewCompat.TYPE_TOUCH) {
                overScrollVerticalBehavior.scroll(coordinatorLayout, dyUnconsumed,
                        0, coordinatorLayout.getHeight());
            }
        } else if (dyUnconsumed > 0 && consumed[1] == 0) {
            if (type == ViewCompat.TYPE_TOUCH) {
                overScrollVerticalBehavior.scroll(coordinatorLayout, dyUnconsumed,
                        -coordinatorLayout.getHeight(), 0);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent,
            @NonNull AppBarLayout child, @NonNull View directTargetChild, View target, int axes,
            int type) {
        // Accepts every nested scroll, first stopping a running fling and refreshing the range.
        stopAppbarLayoutFling(child);
        setCommonScrollRange(child);
        return true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Clears both fling flags, then lets the overscroll helper finish its handling for this
        // scroll type.
        isFlinging = false;
        shouldBlockNestedScroll = false;
        overScrollVerticalBehavior.onStopNestedScroll(coordinatorLayout, type);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
            @NonNull MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        // MOVE and UP are held back here and passed to the stock behavior further down only when
        // the parent is untranslated, so the bar does not collapse while the screen is
        // overscrolled.
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE && ev
                .getActionMasked() != MotionEvent.ACTION_UP) {
            super.onTouchEvent(parent, child, ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                if (!parent.isPointInChildBounds(child, x, y)) {
                    // Returning false for a down outside the bar declines the gesture.
                    return false;
                }
                lastMotionY = y;
                activePointerId = ev.getPointerId(0);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                activePointerId = INVALID_POINTER;
                // On UP the overscroll helper is told the touch ended, and the stock behavior sees
                // UP only if translationY is back to zero.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    overScrollVerticalBehavior.onStopNestedScroll(parent,
                            ViewCompat.TYPE_TOUCH);
                    if (parent.getTranslationY() == 0) {
                        super.onTouchEvent(parent, child, ev);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == INVALID_POINTER) {
                    // A move that does not contain the tracked pointer, or arrives with none
                    // tracked, is declined.
                    return false;
                }
                final int moveY = (int) ev.getY(pointerIndex);
                // Positive dy means the finger moved up.
                int dy = lastMotionY - moveY;
                if (!isBeingDragged) {
                    int yDiff = Math.abs(dy);
                    if (yDiff > touchSlop) {
                        isBeingDragged = true;
                        // The slop is taken off the first step so the content does not jump.
                        // Example: slop 24 and a 30 px upward move gives dy 6.
                        if (dy > 0) {
                            dy -= touchSlop;
                        } else {
                            dy += touchSlop;
                        }
                    }
                }
                if (isBeingDragged) {
                    lastMotionY = moveY;
                    // Order matters: a parent translated up keeps overscrolling in either
                    // direction; at full expansion (offset 0) a downward pull translates it down;
                    // while translated down, upward moves go to the helper to pull it back; at
                    // full collapse (offset -totalScrollRange) an upward push translates it up.
                    if (parent.getTranslationY() < 0) {
                        overScrollVerticalBehavior.scroll(parent, dy, -parent.getHeight(), 0);
                    } else if (dy < 0 && getTopAndBottomOffset() == 0) {
                        overScrollVerticalBehavior.scroll(parent, dy, 0, parent.getHeight());
                    } else if (dy > 0 && parent.getTranslationY() > 0) {
                        overScrollVerticalBehavior.onNestedPreScrollInner(parent, parent, dy);
                    } else if (dy > 0 && getTopAndBottomOffset() == -totalScrollRange) {
                        overScrollVerticalBehavior.scroll(parent, dy, -parent.getHeight(), 0);
                    }
                }
                if (parent.getTranslationY() == 0) {
                    super.onTouchEvent(parent, child, ev);
                }
                break;
            default:
                break;
        }
        // Every other event is consumed so the gesture stays with this behavior.
        return true;
    }
}
