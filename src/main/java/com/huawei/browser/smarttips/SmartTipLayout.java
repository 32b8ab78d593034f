/*
 * A LinearLayout that lets the user swipe a smart tip sideways to dismiss it. Each touch goes to
 * an Input tracker before normal dispatch. While dragging, the child smart_tip_container shifts
 * horizontally. On release it either animates back to zero or slides out to full width and hides
 * this layout. The gesture listener gets onItemRemove for the current item at most once per item:
 * either when a drag reaches full width or when the dismiss animation ends.
 */
package com.huawei.browser.smarttips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.widget.Input;
import com.huawei.browser.viewmodel.WisdomTipsViewModel;

public class SmartTipLayout extends LinearLayout {
    private static final String TAG = "SmartTipLayout";

    /**
     * Duration in milliseconds of both the reset and the dismiss animation.
     */
    private static final int ANIMATION_DURATION = 250;
    @Nullable
    private ViewGroup container;

    @Nullable
    private WisdomTipsViewModel.SmartTipGestureListener gestureListener;

    private Input input;

    @Nullable
    private SmartTipItem smartTipItem;

    /**
     * Last translation actually applied to the container; it changes only when the container was
     * found.
     */
    private float translationX = 0;

    /**
     * Set once removal of the current item has been reported, so it is reported only once.
     */
    private boolean removeReported = false;

    public SmartTipLayout(Context context) {
        this(context, null);
    }

    public SmartTipLayout(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SmartTipLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    public SmartTipLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr,
                          int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        setClickable(true);
        setLongClickable(true);
        this.input = new Input(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resets translation, visibility and the report flag, so a layout dismissed earlier is
        // shown unmoved when attached again.
        setContainerTranslation(0);
        setVisibility(View.VISIBLE);
        removeReported = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The tracker sees every event before the children. The event is still dispatched
        // normally, so children keep receiving touches.
        input.onTouchEvent(event);
        handleTouchState();
        return super.dispatchTouchEvent(event);
    }

    private void handleTouchState() {
        // Input state 3 follows the drag, state 13 settles it on release
        switch (input.getState()) {
            case 3:
                dragByInput(input);
                setIsMoving(true);
                break;

            case 13:
                settleDrag(input);
                setIsMoving(true);
                break;

            // Any other tracker state clears the item's moving flag.
            default:
                setIsMoving(false);
        }
    }

    private void dragByInput(Input input) {
        // Adds the tracker's adjusted delta to the last applied translation.
        float translationX = this.translationX + input.getAdjustedDeltaX();
        setContainerTranslation(translationX);
        // Reaching full width in either direction reports removal during the drag, before release.
        // The flag stops later moves or the animation end from reporting again.
        if (Math.abs(translationX) >= getWidth() && gestureListener != null && !removeReported) {
            removeReported = true;
            gestureListener.onItemRemove(smartTipItem);
        }
    }

    private void settleDrag(Input input) {
        float adjustedVelocityX = input.getAdjustedVelocity();
        int minimumFlingVelocity = ViewConfiguration.get(getContext())
                .getScaledMinimumFlingVelocity();
        // Dismisses only when the velocity does not point back toward zero, and the fling is
        // faster than five times the system minimum or the offset is at least two thirds of the
        // width. Example: width 900, translation -650, velocity 0 gives 650 >= 600, so it
        // dismisses; translation -300 with slow velocity resets.
        if ((adjustedVelocityX <= 0 && translationX < 0
                || adjustedVelocityX >= 0 && translationX > 0)
                && (Math.abs(adjustedVelocityX) > minimumFlingVelocity * 5
                || Math.abs(translationX) >= getWidth() * 2 / 3f)) {
            animateDismiss();
        } else {
            animateReset();
        }
    }

    private void updateResetTranslation(float start, ValueAnimator animator) {
        // The animated value runs from 1 to 0, scaling the starting offset down to zero.
        setContainerTranslation(start * (Float) animator.getAnimatedValue());
    }

    private void updateDismissTranslation(float start, float dismissDistance,
                                          ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // Moves outward on the side the drag started. At value 1 an offset of -300 with width 900
        // reaches -900.
        if (start < 0) {
            setContainerTranslation(start - dismissDistance * value);
        } else {
            setContainerTranslation(start + dismissDistance * value);
        }
    }

    private void animateReset() {
        final float start = translationX;
        final ValueAnimator animator = ObjectAnimator.ofFloat(1, 0);
        animator.addUpdateListener(animation -> updateResetTranslation(start, animation));
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    private void animateDismiss() {
        final float start = translationX;
        // Remaining distance to full width, clamped to zero when the drag already passed the
        // width.
        final float dismissDistance = Math.max(0, getWidth() - Math.abs(start));
        final ValueAnimator animator = ObjectAnimator.ofFloat(0, 1);
        animator.addUpdateListener(
                animation -> updateDismissTranslation(start, dismissDistance, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.info(TAG, "has deleted a smart tip by delete move.");
                // Hides the whole layout. Removal is reported here only if the drag has not
                // already reported it.
                setVisibility(GONE);
                if (gestureListener != null && !removeReported) {
                    removeReported = true;
                    gestureListener.onItemRemove(smartTipItem);
                }
            }
        });
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    private void setContainerTranslation(float translationX) {
        // The container is looked up once and cached. If it is absent, nothing moves and
        // translationX stays unchanged.
        if (container == null) {
            container = findViewById(R.id.smart_tip_container);
        }
        if (container != null) {
            container.setTranslationX(translationX);
            this.translationX = translationX;
        }
    }

    private void setIsMoving(boolean isMoving) {
        if (smartTipItem == null) {
            return;
        }
        smartTipItem.setMoving(isMoving);
    }

    public void setGestureListener(WisdomTipsViewModel.SmartTipGestureListener listener) {
        this.gestureListener = listener;
    }

    public void setItem(SmartTipItem item) {
        this.smartTipItem = item;
        // Clearing the flag lets removal of the newly bound item be reported.
        this.removeReported = false;
    }
}
