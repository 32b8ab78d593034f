package com.huawei.browser.widget.popupview;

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

import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.hicloud.framework.utils.DensityUtil;
import com.huawei.hicloud.log.Logger;

/**
 * PopupView container layout.
 *
 */
public class PopupViewContainer extends LinearLayout implements NestedScrollingParent3 {
    private static final String TAG = "PopupViewContainer";

    // Slide distance beyond which releasing the popup hides it
    private static final int SWIPE_THRESHOLD = DensityUtil.dp2px(90);

    /**
     * Touch-down point in this view's own coordinates. It is used to tell a tap on the hide view
     * from a drag.
     */
    private float touchDownY;
    private float touchDownX;
    private float touchDownRawY;
    /**
     * Current downward displacement from the expanded position. It is never below 0 and equals the
     * translation applied while dragging.
     */
    private float offsetY;
    @Nullable private View clickHideView;
    @Nullable private OnStateChangeListener stateChangeListener;
    /**
     * False while a slide animation runs. Drags, taps, nested scrolls and show/hide requests are
     * ignored until it is true again.
     */
    private boolean animationEnded = true;
    /**
     * Milliseconds. It can be changed with setAnimationDuration.
     */
    private int animationDuration = 250;
    private NestedScrollingParentHelper scrollingParentHelper =
            new NestedScrollingParentHelper(this);
    private int touchSlop;

    /**
     * Create PopupViewContainer by code.
     *
     * @param context the context
     */
    public PopupViewContainer(Context context) {
        this(context, null);
    }

    /**
     * Create PopupViewContainer by xml.
     *
     * @param context the context
     * @param attrs the attributes
     */
    public PopupViewContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Create PopupViewContainer by xml.
     *
     * @param context the context
     * @param attrs the attributes
     * @param defStyleAttr the style id
     */
    public PopupViewContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Create PopupViewContainer by xml.
     *
     * @param context the context
     * @param attrs the attributes
     * @param defStyleAttr the style id
     * @param defStyleRes the style res
     */
    public PopupViewContainer(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Half the system slop, so only a nearly still tap counts as a click on the hide view. For
        // example, a system slop of 16 px gives 8 px.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
    }

    private void handleActionUp() {
        // Nothing to settle while an animation runs or when the popup was never dragged.
        if (!animationEnded || Float.compare(offsetY, 0) == 0) {
            return;
        }

        Logger.i(
                TAG, "handleActionUp mOffsetY: " + offsetY + " threshold: " + SWIPE_THRESHOLD);

        // Below the threshold the popup snaps back. At or above it the popup slides out.
        if (Float.compare(offsetY, SWIPE_THRESHOLD) < 0) {
            setExpandedState();
        } else {
            setHiddenState();
            if (stateChangeListener == null) {
                Logger.w(TAG, "mStateChangeListener is null");
                return;
            }
            // Called after the hide animation has started, so the listener can record the scene
            // before onHidden.
            stateChangeListener.onSlideHidden();
        }
    }

    private boolean isPointInClickHideView(float x, float y) {
        if (clickHideView == null) {
            return false;
        }

        int left = clickHideView.getLeft();
        int top = clickHideView.getTop();
        // The hit area extends below the view by its bottom margin, but only when it uses
        // LinearLayout params.
        int bottomMargin =
                (clickHideView.getLayoutParams() instanceof LinearLayout.LayoutParams)
                        ? ((LinearLayout.LayoutParams) clickHideView.getLayoutParams()).bottomMargin
                        : 0;
        // Uses getLeft/getTop, which are relative to this container. The hide view must therefore
        // be a direct child for the bounds to match touch coordinates.
        return (x >= left
                && x <= left + clickHideView.getWidth()
                && y >= top
                && y <= top + clickHideView.getHeight() + bottomMargin);
    }

    private void setExpandedState() {
        Logger.i(TAG, "setExpandedState");

        // Animates from the current drag offset back to the expanded position.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(this, "translationY", offsetY, 0);
        slideAnimator.setDuration(animationDuration);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.addListener(new SlideAnimatorListener(true));
        slideAnimator.start();

        // Reset at once, not when the animation ends, so the offset already reads as expanded.
        setOffsetY(0f);
    }

    private float getAnimEndY() {
        // Before layout the height is 0. The screen's long side stands in so the hidden offset
        // still lies off-screen.
        return (getHeight() == 0) ? ViewLayoutUtils.getScreenLongSide() : getHeight();
    }

    private void setHiddenState() {
        Logger.i(TAG, "setHiddenState");

        if (stateChangeListener != null) {
            // Starts the background hide animation alongside the slide.
            stateChangeListener.onAnimationStart(false);
        }

        ObjectAnimator slideAnimator =
                ObjectAnimator.ofFloat(this, "translationY", offsetY, getHeight());
        slideAnimator.setDuration(animationDuration);
        slideAnimator.setInterpolator(new DecelerateInterpolator());
        slideAnimator.addListener(new SlideAnimatorListener(false));
        slideAnimator.start();

        setOffsetY(getAnimEndY());
    }

    private void setOffsetY(float offsetY) {
        if (offsetY < 0) {
            this.offsetY = 0f;
        } else if (offsetY > getAnimEndY()) {
            this.offsetY = getHeight();
        } else {
            this.offsetY = offsetY;
        }
    }

    /** Hide popup with slide animation. */
    public void hideWithAnim() {
        // Ignored when the popup is already hidden or an animation is running.
        if (isShowing() && animationEnded) {
            setHiddenState();
        } else {
            Logger.i(TAG, "hideWithAnim isAnimEnd:" + animationEnded);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getY();
                touchDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only when no animation runs, vertical movement is under the reduced
                // slop, the press began on the hide view and the popup is not dragged.
                if (animationEnded
                        && Math.abs(touchDownY - ev.getY()) < touchSlop
                        && isPointInClickHideView(touchDownX, touchDownY)
                        && offsetY == 0) {
                    hideWithAnim();

                    if (stateChangeListener == null) {
                        Logger.w(TAG, "StateChangeListener is null");
                        // The event is not passed to children either way. The hide animation is
                        // already under way.
                        return false;
                    }
                    stateChangeListener.onHiddenViewClick();
                    return false;
                }
                break;
            default:
                // no need to handle the unused action
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Hide popup without animation. */
    public void hideWithoutAnim() {
        // No animation runs, so onHidden is never called and PopupView listeners are not notified.
        setVisibility(GONE);
        setOffsetY(getAnimEndY());
    }

    /**
     * Check if popup is shown.
     *
     * @return if the popup is shown
     */
    public boolean isShowing() {
        Logger.i(TAG, "isShowing:" + getVisibility());
        return getVisibility() == VISIBLE;
    }

    /** Show popup with slide animation. */
    public void showWithAnim() {
        if (!animationEnded) {
            Logger.i(TAG, "showWithAnim isAnimEnd:" + animationEnded);
            return;
        }

        // Order matters here. The popup is made visible and the offset is placed at the hidden end
        // so the expand slides in from below. onPreShow runs before onAnimationStart.
        setVisibility(VISIBLE);
        setOffsetY(getAnimEndY());
        if (stateChangeListener != null) {
            stateChangeListener.onPreShow();
            stateChangeListener.onAnimationStart(true);
        }
        setExpandedState();
    }

    /** Show popup immediately. */
    public void showImmediately() {
        // No slide animation and no onAnimationStart, so the background show animation does not
        // play.
        setVisibility(VISIBLE);
        setOffsetY(0f);
        if (stateChangeListener != null) {
            stateChangeListener.onPreShow();
        }
    }

    /**
     * Show or hide popup by setting Boolean.TRUE or Boolean.FALSE.
     *
     * @param show if set to Boolean.TRUE, the popup is shown
     */
    public void toggleVisibility(Boolean show) {
        // The parameter is boxed, so a null value can arrive, for example from binding. Null is
        // ignored.
        if (show == null) {
            Logger.i(TAG, "toggleVisibility params is null");
            return;
        }

        Logger.i(TAG, "toggleVisibility isShow:" + show);
        if (show) {
            showWithAnim();
        } else {
            hideWithAnim();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // To prevent OnClickListener in binder layout from being invoked by
        // hidden view clicking, so intercept it in parent view to block
        // further child views being touched.
        if (isPointInClickHideView(ev.getX(), ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    // To handle nested scrolling with parent
    // (or sibling views) that has scrolling behavior.
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Only vertical nested scrolls are accepted.
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        scrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onNestedScroll(
            @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int type, @NonNull int[] consumed) {
        // Only scroll distance the child could not use moves the popup.
        if (dyUnconsumed == 0) {
            return;
        }

        // Only finger-driven scrolls move the popup, and never during an animation. Flings do not
        // drag it.
        if (type == ViewCompat.TYPE_TOUCH && animationEnded) {
            // Unused downward scroll is negative, so subtracting it pulls the popup down. The
            // clamp stops it rising above the expanded position.
            setOffsetY(offsetY - dyUnconsumed);
            setTranslationY(offsetY);
            consumed[1] = dyUnconsumed;
        }
    }

    @Override
    public void onNestedScroll(
            @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int type) {}

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // An upward scroll first lifts a pulled-down popup back toward the expanded position
        // before the child scrolls.
        if (dy <= 0 || offsetY <= 0 || !animationEnded) {
            return;
        }
        consumed[1] = Math.min((int) Math.ceil(offsetY), dy);
        setOffsetY(offsetY - dy);
        setTranslationY(offsetY);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        scrollingParentHelper.onStopNestedScroll(target);
        // Ending a nested scroll is settled like a finger release: the popup snaps back or hides
        // according to the threshold.
        handleActionUp();
    }
    // End of parent scrolling behavior

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used because the view itself moves while dragging, which would
                // distort view-relative positions.
                touchDownRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!animationEnded) {
                    break;
                }
                setOffsetY(event.getRawY() - touchDownRawY);
                setTranslationY(offsetY);
                break;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                break;
            default:
                break;
        }
        // Consumes the whole gesture so MOVE and UP also reach this view.
        return true;
    }

    /**
     * Setup the slide animation duration.
     *
     * @param slideDuration the slide duration
     */
    public void setAnimationDuration(int slideDuration) {
        this.animationDuration = slideDuration;
    }

    /**
     * Setup the clickable hide view.
     *
     * @param hideView the hidden view
     */
    public void setClickHideView(View hideView) {
        this.clickHideView = hideView;
    }

    /**
     * Setup the related state listener.
     *
     * @param stateChangeListener the state change listener
     */
    public void setOnStateChangeListener(OnStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /** Interface for popup view state change listener. */
    public interface OnStateChangeListener {
        /**
         * Called when animation starts, after which onAnimationEnd could be called.
         *
         * @param toShow if set to true, popup is to show
         */
        void onAnimationStart(boolean toShow);

        /** Called when slide animation ends, just before onHidden when hiding. */
        void onAnimationEnd();

        /**
         * Called when popup hidden, which is just after onAnimationEnd. Will
         * not be called in case that the popup already hidden.
         */
        void onHidden();

        /**
         * Called when the click hide view is clicked.
         */
        void onHiddenViewClick();

        /**
         * Called right after setVisibility(VISIBLE).
         */
        void onPreShow();

        /**
         * Called when having done with sliding to hide the popup.
         */
        void onSlideHidden();
    }

    private class SlideAnimatorListener implements Animator.AnimatorListener {
        private boolean isShow;

        public SlideAnimatorListener(boolean isShow) {
            this.isShow = isShow;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Cleared as soon as the animator starts, which blocks new drags and taps until it
            // ends.
            animationEnded = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animationEnded = true;
            // The final visibility follows the animation's direction.
            setVisibility(isShow ? VISIBLE : GONE);
            if (stateChangeListener != null) {
                stateChangeListener.onAnimationEnd();
                if (!isShow) {
                    // Fires only after a hide animation, and only after onAnimationEnd.
                    stateChangeListener.onHidden();
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {}

        @Override
        public void onAnimationRepeat(Animator animation) {}
    }
}
