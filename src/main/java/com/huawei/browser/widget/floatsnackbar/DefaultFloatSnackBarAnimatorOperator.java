/*
 * Animates a floating snack bar in and out with one 200 ms value animation that moves the view
 * vertically by 8 dp while fading it. show and dismiss differ only in the direction the animated
 * value runs. applyAnimatedValue turns each value into both a vertical offset and an alpha.
 */
package com.huawei.browser.widget.floatsnackbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.widget.floatsnackbar.api.FloatSnackBarAnimatorOperator;

public class DefaultFloatSnackBarAnimatorOperator implements FloatSnackBarAnimatorOperator {
    private static final float TRANSLATION_DP = 8F;
    private static final long ANIMATION_DURATION = 200L;
    private static final float FULL_ALPHA = 1F;
    private static final FastOutSlowInInterpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * Converted from dp to pixels once, when the instance is created, using the application
     * context.
     */
    private int translationPx = ViewLayoutUtils.dp2px(AppContextHolder.getAppContext(), TRANSLATION_DP);

    /**
     * Show runs the value from 1 to 0 and dismiss from 0 to 1. In applyAnimatedValue, 0 means in
     * place and opaque, and 1 means shifted down and transparent. The caller's listener is added
     * before start, so it receives both the start and end callbacks.
     */
    private void animate(@NonNull final View view, @Nullable final Animator.AnimatorListener animatorListener,
            final boolean show) {
        final ValueAnimator animator = new ValueAnimator();
        if (show) {
            animator.setFloatValues(FULL_ALPHA, 0F);
        } else {
            animator.setFloatValues(0F, FULL_ALPHA);
        }
        animator.setInterpolator(INTERPOLATOR);
        animator.setDuration(ANIMATION_DURATION);
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.addUpdateListener(animation -> applyAnimatedValue(view, animation));
        animator.start();
    }

    /**
     * For example, with translationPx of 24 and a value of 0.25, the view sits 6 px below its rest
     * position at alpha 0.75.
     */
    private void applyAnimatedValue(final View view, final ValueAnimator animation) {
        final float newValue = (float) animation.getAnimatedValue();
        view.setTranslationY(newValue * translationPx);
        view.setAlpha(FULL_ALPHA - newValue);
    }

    @Override
    public void dismiss(@NonNull final View view, @Nullable final Animator.AnimatorListener animatorListener) {
        animate(view, animatorListener, false);
    }

    @Override
    public void show(@NonNull final View view, @Nullable final Animator.AnimatorListener animatorListener) {
        animate(view, animatorListener, true);
    }
}
