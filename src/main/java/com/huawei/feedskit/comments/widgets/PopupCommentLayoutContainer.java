/*
 * Lets the comment popup be pulled down and dismissed, either by dragging it directly or by taking
 * over nested scroll deltas that its scrolling children leave unused. The pull-down distance is
 * kept in offsetY, limited to 0 through the view height, and applied as translationY. When a touch
 * ends, either through the view's own UP or CANCEL or through the end of a touch nested scroll,
 * the panel snaps back if it was pulled less than 90dp. Otherwise it slides fully out and notifies
 * the PopupCommentListener set through data binding.
 */
package com.huawei.feedskit.comments.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.databinding.BindingAdapter;

import com.huawei.feedskit.comments.viewmodel.listener.PopupCommentListener;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.DensityUtil;

public class PopupCommentLayoutContainer extends LinearLayout implements NestedScrollingParent3 {
    private static final String TAG = "PopupCommentLayoutContainer";

    /**
     * Raw screen Y is used because translating this view shifts its local coordinates during the
     * drag.
     */
    private float touchStartY;

    /**
     * The pull distance, in pixels, at or beyond which releasing hides the panel.
     */
    private static final int hideThreshold = DensityUtil.dp2px(90.0f);

    /**
     * The current downward pull in pixels; 0 means the panel is fully shown.
     */
    private float offsetY = 0;

    private NestedScrollingParentHelper scrollingParentHelper;

    @Nullable
    private PopupCommentListener listener;

    public PopupCommentLayoutContainer(Context context) {
        this(context, null);
    }

    public PopupCommentLayoutContainer(Context context,
        @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupCommentLayoutContainer(Context context,
        @Nullable AttributeSet attrs,
        int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PopupCommentLayoutContainer(Context context,
        AttributeSet attrs,
        int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        scrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    /**
     * For example, with a threshold of 270px, an offset of 200 snaps back and an offset of 300
     * hides the panel.
     */
    private void handleActionUp() {
        Logger.i(TAG, "handleActionUp mOffsetY: " + offsetY + " threshold: " + hideThreshold);
        if (Float.compare(offsetY, hideThreshold) < 0) {
            animateToExpanded();
        } else {
            animateToHidden();
        }
    }

    /**
     * Data binding setter for the popupCommentListener attribute; views of any other type are
     * ignored.
     */
    @BindingAdapter(value = "popupCommentListener")
    public static void setPopupCommentListener(@NonNull View view,
        PopupCommentListener listener) {
        if (!(view instanceof PopupCommentLayoutContainer)) {
            return;
        }
        ((PopupCommentLayoutContainer) view).listener = listener;
    }

    /**
     * offsetY is reset as soon as the animation starts, so a new drag during the animation begins
     * from 0.
     */
    private void animateToExpanded() {
        Logger.i(TAG, "setExpandedState");
        ObjectAnimator animation = ObjectAnimator.ofFloat(this,
            "translationY",
            offsetY,
            0);
        animation.setDuration(250);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        offsetY = 0;
    }

    /**
     * Slides the panel down by its full height. The listener is told only when the animation ends.
     */
    private void animateToHidden() {
        Logger.i(TAG, "setHiddenState");
        ObjectAnimator animation = ObjectAnimator.ofFloat(this,
            "translationY",
            offsetY,
            getHeight());
        animation.setDuration(250);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) {
                    listener.onHidden();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Limits the offset to 0 through the view height; e.g. with height 1500, -20 becomes 0 and
     * 1800 becomes 1500.
     */
    private void setOffsetY(float offset) {
        if (offset < 0) {
            offsetY = 0;
        } else {
            offsetY = offset > getHeight() ? getHeight() : offset;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is dropped on detach, so a hide animation that ends later notifies no one.
        listener = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onNestedPreScroll(@NonNull View target,
        int dx,
        int dy,
        @NonNull int[] consumed,
        int type) {
        Logger.d(TAG, "onNestedPreScroll dx: " + dx + " dy: " + dy + " type: " + type);
        // dy is bigger than zero --->up!!!
        if (dy > 0 && offsetY > 0) {
            // While the panel is pulled down and the child scrolls up, the panel rises first. For
            // example, offset 50 and dy 80 consume 50 and leave the offset at 0.
            consumed[1] = Math.min((int)offsetY, dy);
            setOffsetY(offsetY - dy);
            setTranslationY(offsetY);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target,
        int dxConsumed,
        int dyConsumed,
        int dxUnconsumed,
        int dyUnconsumed,
        int type) {
        Logger.i(TAG, "onNestedScroll dyConsumed: " + dyConsumed + " dyUnconsumed: " + dyUnconsumed);
    }

    @Override
    public void onNestedScroll(@NonNull View target,
        int dxConsumed,
        int dyConsumed,
        int dxUnconsumed,
        int dyUnconsumed,
        int type,
        @NonNull int[] consumed) {
        Logger.i(TAG, "onNestedScroll3 dyConsumed: " + dyConsumed + " dyUnComsumed: " + dyUnconsumed + " type: " + type);
        // A negative remainder (child at its top, finger moving down) raises offsetY. The whole
        // remainder is reported as consumed even when the limits stop the movement.
        if (dyUnconsumed == 0) {
            return;
        }
        // Only touch scrolls move the container, flings are ignored
        if (type == ViewCompat.TYPE_TOUCH) {
            setOffsetY(offsetY - dyUnconsumed);
            setTranslationY(offsetY);
            consumed[1] = dyUnconsumed;
        }
        Logger.i(TAG, "mOffsetY: " + offsetY);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child,
        @NonNull View target,
        int nestedScrollAxes,
        int type) {
        Logger.i(TAG, "onNestedScrollAccepted");
        scrollingParentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child,
        @NonNull View target,
        int axes, int type) {
        // Every vertical nested scroll is accepted, so this view receives the callbacks above.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target,
        int type) {
        Logger.i(TAG, "onStopNestedScroll type: " + type);
        scrollingParentHelper.onStopNestedScroll(target, type);
        // Only the end of a touch scroll snaps or hides the panel; the end of a fling does not.
        if (type == ViewCompat.TYPE_TOUCH) {
            handleActionUp();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.i(TAG, "onToucheEvent");
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is the total raw movement since DOWN, so dragging above the start
                // point leaves the panel at 0.
                float moveY = event.getRawY() - touchStartY;
                setOffsetY(moveY);
                Logger.i(TAG, "action_move moveY: " + offsetY);
                setTranslationY(offsetY);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Logger.i(TAG, "action_up");
                handleActionUp();
                break;
            default:
                break;
        }
        // Every event is consumed, so the rest of the gesture keeps coming to this view.
        return true;
    }
}
