/*
 * Forwards each frame of the title animation to the owning PersonalCenterAnimator, along with the
 * start and target values captured when the set was built. Only a start value is kept for Y scale,
 * because the owner drives Y toward the X target.
 */
package com.huawei.browser.personalcenter;

import android.animation.ValueAnimator;

/**
 * Animation listener with animation start and end value.
 */
public final class PersonalCenterAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final PersonalCenterAnimator owner;

    public final float startAlpha;

    public final float targetAlpha;

    public final float startScaleX;

    public final float targetScaleX;

    public final float startScaleY;

    public PersonalCenterAnimationListener(
            PersonalCenterAnimator owner,
            float startAlpha,
            float targetAlpha,
            float startScaleX,
            float targetScaleX,
            float startScaleY) {
        this.owner = owner;
        this.startAlpha = startAlpha;
        this.targetAlpha = targetAlpha;
        this.startScaleX = startScaleX;
        this.targetScaleX = targetScaleX;
        this.startScaleY = startScaleY;
    }

    /**
     * Values are fixed at construction, so each new start point needs a new listener.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        PersonalCenterAnimator.applyAnimationUpdate(
                owner,
                startAlpha,
                targetAlpha,
                startScaleX,
                targetScaleX,
                startScaleY,
                animation);
    }
}
