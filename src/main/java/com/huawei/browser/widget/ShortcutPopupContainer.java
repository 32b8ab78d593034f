/*
 * A self-sliding popup panel that moves itself vertically through translationY, with offsetY
 * recording how far it sits below its expanded position. showWithAnim and hideWithAnim run an
 * ObjectAnimator between offsetY and 0 or the view height, and a VisibilityAnimatorListener flips
 * isAnimEnd, sets visibility and reports to OnStateChangeListener. Dragging the panel directly
 * (onTouchEvent) or through a nested-scrolling child moves offsetY, and on release handleActionUp
 * snaps it open or shut. A short tap on clickHideView hides it. Drags, releases and shows are
 * ignored while isAnimEnd is false.
 */
package com.huawei.browser.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.framework.utils.UIUtils;
import com.huawei.hicloud.framework.utils.DensityUtil;
import com.huawei.hicloud.log.Logger;

/**
 * This class encapsulates a shortcut popup container.
 *
 * <pre>
 *
 *
 * Use cases:
 *
 * Show and hide with animation.
 *
 * Hide with no animation.
 *
 * Show with no animation.
 *
 * Hide when clicking the click-hide view.
 *
 * Hide when sliding down.
 *
 * Callback status listener, such as Pre-Show, Animation End, etc.
 *
 * For example:
 * ShortcutPopupContainer popupContainer = findViewById(R.id.popup_container);
 * fab.setOnClickListener(v -&gt; {
 *     if (!popupContainer.isShowing()){
 *         popupContainer.showWithAnim();
 *     } else {
 *         popupContainer.hideWithAnim();
 *     }
 * });
 * </pre>
 *
 */
public class ShortcutPopupContainer extends LinearLayout implements NestedScrollingParent3 {
    private static final String logTag = "ShortcutPopupContainer";
    /**
     * Drag distance in pixels at or beyond which a release hides the panel instead of snapping it
     * back open; converted from dp once, when the class loads.
     */
    private static final int thresholdPx = DensityUtil.dp2px(90.0F);

    private NestedScrollingParentHelper nestedScrollHelper;

    /**
     * Downward displacement in pixels, where 0 means fully expanded; setOffsetY clamps it, and
     * callers copy it into translationY themselves.
     */
    private float offsetY;
    private View clickHideView;
    private OnStateChangeListener stateChangeListener;
    /**
     * Set false by the animator listener when an animation starts and true when it ends.
     */
    private boolean isAnimEnd = true;
    /**
     * Half the system touch slop, so a release only counts as a tap on clickHideView when vertical
     * travel is smaller than usual.
     */
    private int touchSlop;

    private int animationDuration = 250;

    /**
     * Raw screen Y, because the view moves under the finger while it is dragged.
     */
    private float touchStartRawY;
    /**
     * View-local coordinates of the last ACTION_DOWN, read again on ACTION_UP for tap detection.
     */
    private float downY;
    private float downX;

    public ShortcutPopupContainer(Context context) {
        this(context, null);
    }

    public ShortcutPopupContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortcutPopupContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShortcutPopupContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.nestedScrollHelper = new NestedScrollingParentHelper(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
    }

    /**
     * Shared by finger lift and nested-scroll stop. For example, with offsetY at 50px below the
     * threshold the panel animates back to 0; at or past it, it animates out and onSlideHidden
     * fires right after that animation starts.
     */
    private void handleActionUp() {
        if (!isAnimEnd) {
            return;
        }
        Logger.i(logTag, "handleActionUp mOffsetY: " + offsetY + " threshold: " + thresholdPx);
        if (Float.compare(offsetY, thresholdPx) < 0) {
            animateToExpanded();
        } else {
            animateToHidden();
            if (stateChangeListener == null) {
                Logger.w(logTag, "mStateChangeListener is null");
                return;
            }
            stateChangeListener.onSlideHidden();
        }
    }

    /**
     * getLeft and getTop are relative to clickHideView's parent, so this hit test matches this
     * container's coordinates only when clickHideView is a direct child. The bottom margin is
     * added so a touch in the gap under the view still counts as inside.
     */
    private boolean isPointInClickHideView(float x, float y) {
        if (clickHideView == null) {
            return false;
        }
        int viewX = clickHideView.getLeft();
        int viewY = clickHideView.getTop();
        int marginBottom = 0;
        LayoutParams layoutParams =
                clickHideView.getLayoutParams() instanceof LayoutParams
                        ? (LayoutParams) clickHideView.getLayoutParams()
                        : null;
        if (layoutParams != null) {
            marginBottom = layoutParams.bottomMargin;
        }
        return x >= viewX
                && x <= (viewX + clickHideView.getWidth())
                && y >= viewY
                && y <= (viewY + clickHideView.getHeight() + marginBottom);
    }

    /**
     * Before the first layout the height is 0, so screen height stands in, letting a show before
     * layout still start from off screen.
     */
    private float getAnimEndY() {
        return this.getHeight() == 0 ? UIUtils.getScreenHeight(getContext()) : this.getHeight();
    }

    /**
     * offsetY is set to its target of 0 as soon as the animation starts, not when it ends; touch
     * input is ignored meanwhile because the listener clears isAnimEnd.
     */
    private void animateToExpanded() {
        Logger.i(logTag, "setExpandedState");
        ObjectAnimator transY = ObjectAnimator.ofFloat(this, "translationY", offsetY, 0.0f);
        transY.setDuration(animationDuration);
        transY.setInterpolator(new DecelerateInterpolator());
        transY.addListener(new VisibilityAnimatorListener(true));
        transY.start();
        setOffsetY(0.0f);
    }

    /**
     * onAnimationStart(false) is delivered before the animator starts, and offsetY then jumps to
     * its end value.
     */
    private void animateToHidden() {
        Logger.i(logTag, "setHiddenState");
        if (stateChangeListener != null) {
            stateChangeListener.onAnimationStart(false);
        }
        ObjectAnimator translationY =
                ObjectAnimator.ofFloat(this, "translationY", offsetY, this.getHeight());
        translationY.setDuration(animationDuration);
        translationY.setInterpolator(new DecelerateInterpolator());
        translationY.addListener(new VisibilityAnimatorListener(false));
        translationY.start();
        setOffsetY(getAnimEndY());
    }

    /**
     * Toggle visibility with animation, property name is "toggleVisibilityWithAnim".
     *
     * @param popupContainer ShortcutPopupContainer
     * @param isShow if is show
     */
    @BindingAdapter("toggleVisibilityWithAnim")
    public static void toggleVisibilityWithAnim(@NonNull ShortcutPopupContainer popupContainer,
            Boolean isShow) {
        // A null Boolean, for example from an unset binding value, is ignored rather than
        // auto-unboxed, which would throw.
        if (isShow == null) {
            Logger.i(logTag, "toggleVisibility params is null");
            return;
        }
        Logger.i(logTag, "toggleVisibility isShow:" + isShow);

        if (isShow) {
            popupContainer.showWithAnim();
        } else {
            popupContainer.hideWithAnim();
        }
    }

    /**
     * Clamps the offset so the panel cannot be dragged above its expanded position or past its own
     * height. With a height of 600: -20 gives 0, 300 stays 300 and 700 gives 600.
     */
    private void setOffsetY(float value) {
        if (value < 0) {
            offsetY = 0f;
        } else {
            if (value > getAnimEndY()) {
                offsetY = this.getHeight();
            } else {
                offsetY = value;
            }
        }
    }

    /** Hide the pop-up view immediately with animation. */
    public void hideWithAnim() {
        // Calls made while hidden or mid-animation are logged and dropped, so repeated calls do
        // not stack animations.
        if (isShowing() && isAnimEnd) {
            animateToHidden();
        } else {
            Logger.i(logTag, "hideWithAnim isAnimEnd:" + isAnimEnd);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // On a short vertical tap inside clickHideView, made while idle and fully expanded, the
        // panel hides and returning false keeps the ACTION_UP from reaching the children.
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downX = event.getX();
        } else if (action == MotionEvent.ACTION_UP
                && isAnimEnd
                && Math.abs(downY - event.getY()) < touchSlop
                && isPointInClickHideView(downX, downY)
                && offsetY == 0.0f) {
            // A tap on the click-hide view hides the pop-up view.
            hideWithAnim();
            if (stateChangeListener == null) {
                Logger.w(logTag, "StateChangeListener is null");
                return false;
            }
            stateChangeListener.onHiddenViewClick();
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /** Hide the pop-up view immediately without animation. */
    public void hideWithoutAnim() {
        // No animator runs here, so no listener callbacks fire, isAnimEnd is untouched and
        // translationY keeps its old value until a later show resets it.
        this.setVisibility(GONE);
        setOffsetY(getAnimEndY());
    }

    public boolean isShowing() {
        Logger.i(logTag, "isShowing:" + getVisibility());
        return this.getVisibility() == VISIBLE;
    }

    /** Show the pop-up view with an animation. */
    public void showWithAnim() {
        if (!isAnimEnd) {
            Logger.i(logTag, "showWithAnim isAnimEnd:" + isAnimEnd);
            return;
        }
        // Visibility is set first so the animation is drawn, and offsetY is set to the bottom so
        // the panel rises from off screen. Listeners get onPreShow and then onAnimationStart(true)
        // before the animator starts.
        this.setVisibility(VISIBLE);
        setOffsetY(getAnimEndY());
        if (stateChangeListener != null) {
            stateChangeListener.onPreShow();
            stateChangeListener.onAnimationStart(true);
        }

        animateToExpanded();
    }

    /** Show the pop-up view immediately without animation. */
    public void showWithoutAnim() {
        // Jumps straight to the expanded position and applies it to translationY; only onPreShow
        // is reported, with no animation callbacks.
        this.setVisibility(VISIBLE);
        setOffsetY(0f);
        setTranslationY(offsetY);
        if (stateChangeListener != null) {
            stateChangeListener.onPreShow();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Any event located over clickHideView is taken from the children, so a tap there, or a
        // drag starting there, is handled by this container's own onTouchEvent.
        if (isPointInClickHideView(event.getX(), event.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes,
            int type) {
        // Only vertical nested scrolls are accepted; horizontal ones are left to the child.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(
            @NonNull View child, @NonNull View target, int axes, int type) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        nestedScrollHelper.onStopNestedScroll(target);
        // Ending a nested scroll snaps the panel open or shut just like lifting a finger on it.
        handleActionUp();
    }

    /**
     * Only the overload with a consumed array does any work.
     */
    @Override
    public void onNestedScroll(
            @NonNull View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type) {}

    @Override
    public void onNestedScroll(
            @NonNull View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type,
            @NonNull int[] consumed) {
        // A negative dyUnconsumed is scroll the child could not use, such as pulling down while
        // already at its top. Subtracting it moves the panel down: offsetY 0 with dyUnconsumed -30
        // gives offset 30 and reports all 30 as consumed. Only touch scrolls are handled, so fling
        // leftovers do not move the panel.
        if (dyUnconsumed == 0) {
            return;
        }
        if (type == ViewCompat.TYPE_TOUCH) {
            if (isAnimEnd) {
                setOffsetY(offsetY - dyUnconsumed);
                setTranslationY(offsetY);
                consumed[1] = dyUnconsumed;
            }
        }
    }

    @Override
    public void onNestedPreScroll(
            @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // When the finger moves up (dy > 0) while the panel is displaced, the panel rises before
        // the child scrolls. With offsetY 20 and dy 50, 20 is consumed, the offset clamps to 0 and
        // the child gets the remaining 30.
        if (dy > 0 && offsetY > 0) {
            if (isAnimEnd) {
                consumed[1] = Math.min((int) offsetY, dy);
                setOffsetY(offsetY - dy);
                setTranslationY(offsetY);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so this view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isAnimEnd) {
                    // The offset is the raw distance from the start of the touch, clamped by
                    // setOffsetY; raw coordinates are used because local getY would shift as
                    // translationY changes.
                    setOffsetY(event.getRawY() - touchStartRawY);
                    setTranslationY(offsetY);
                }
                break;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Set the duration of open and close animation.
     *
     * @param duration animation duration
     */
    public void setAnimationDuration(int duration) {
        // Duration in milliseconds; applies only to animators created after this call.
        this.animationDuration = duration;
    }

    /**
     * Set click hide a view and intercept TouchEvent.
     *
     * @param view the view can be clicked
     */
    public void setClickHideView(View view) {
        // Passing null turns off both the touch interception and the tap-to-hide behaviour.
        this.clickHideView = view;
    }

    /** Set on state change listener. */
    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        stateChangeListener = onStateChangeListener;
    }

    /**
     * Callback order for an animated show is onPreShow, onAnimationStart(true), then
     * onAnimationEnd. A hide gives onAnimationStart(false) and later onAnimationEnd then onHidden,
     * with onSlideHidden or onHiddenViewClick coming in between for drag or tap hides.
     */
    public interface OnStateChangeListener {
        /** Event callback: Touch the hidden view, you can hide the pop-up view. */
        void onHiddenViewClick();

        /** Event callback: Pre-Show. */
        void onPreShow();

        /**
         * Event callback: Animation start.
         *
         * @param isShow boolean
         */
        void onAnimationStart(boolean isShow);

        /** Event callback: Animation end. */
        void onAnimationEnd();

        /** Event callback: Hide the pop-up view. */
        void onHidden();

        /** Event callback: Slide to hide. */
        void onSlideHidden();
    }

    /**
     * One instance per animator, carrying the direction so the end handler knows which visibility
     * to apply.
     */
    private class VisibilityAnimatorListener implements Animator.AnimatorListener {
        private boolean isShow;

        public VisibilityAnimatorListener(boolean isShow) {
            this.isShow = isShow;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            isAnimEnd = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // isAnimEnd is reset before the callbacks run. Visibility is set last, so after a hide
            // the view becomes GONE and isShowing returns false.
            isAnimEnd = true;
            if (stateChangeListener != null) {
                stateChangeListener.onAnimationEnd();

                if (!isShow) {
                    stateChangeListener.onHidden();
                }
            }
            setVisibility(isShow ? VISIBLE : GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {}

        @Override
        public void onAnimationRepeat(Animator animation) {}
    }
}
