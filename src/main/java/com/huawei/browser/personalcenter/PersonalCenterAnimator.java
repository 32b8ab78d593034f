/*
 * Switches a header between a title view and an avatar-plus-name pair. show() fades the title out
 * while the avatar and name fade and scale in, and hide() reverses this. Each call builds a fresh
 * AnimatorSet from the views' current alpha, scale and translation. A call made mid-animation
 * therefore cancels the running set and continues from the current pose. animationState and
 * currentAnimator are shared by both listeners and tell canShow and canHide whether a call has
 * anything to do.
 */
package com.huawei.browser.personalcenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Personal center animator for show and hide animation.
 */
public class PersonalCenterAnimator {
    private static final int STATE_NONE = 0;

    private static final int STATE_SHOWING = 1;

    private static final int STATE_HIDING = 2;

    private static final float FLOAT_ZERO = 0f;

    private static final int ME_DURATION = 100;

    private static final int AVATAR_DURATION = 350;

    private static final float SCALE_ME_HIDDEN = 0.9f;

    private static final float SCALE_AVATAR_HIDDEN = 0.7f;

    private static final float TRANSLATION_X_HIDDEN = -50f;

    private static final float ALPHA_ZERO = 0f;

    private static final float ALPHA_ONE = 1f;

    private static final float SCALE_ONE = 1f;

    private static final Interpolator INTERPOLATOR =
            PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f);

    /**
     * STATE_SHOWING or STATE_HIDING while the matching set runs, set in onAnimationStart. It
     * returns to STATE_NONE when any set ends, whether cancelled or not.
     */
    private int animationState = STATE_NONE;

    @NonNull private final View titleView;

    @NonNull private final View avatarView;

    @NonNull private final View nameView;

    /**
     * The running set, assigned at start and cleared at end. show and hide cancel it before
     * starting their own.
     */
    @Nullable private Animator currentAnimator;

    public PersonalCenterAnimator(
            @NonNull View titleView, @NonNull View avatarView, @NonNull View nameView) {
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    private AnimatorSet createAnimatorSet(
            final float targetMeOpacity,
            final float targetMeScale,
            final float targetAvatarAndNameOpacity,
            final float targetAvatarScale,
            float targetNameTranslationX) {
        AnimatorSet set = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        // Both animators run from 0 to 1 as a progress fraction, and the real values are
        // interpolated in the update callbacks.
        ValueAnimator titleAnimator = ValueAnimator.ofFloat(0, 1);
        ValueAnimator avatarAndNameAnimator = ValueAnimator.ofFloat(0, 1);

        // Start values are read when the set is built, which lets a reversed animation begin from
        // a half-finished pose.
        final float startMeOpacity = titleView.getAlpha();
        final float startMeScaleX = titleView.getScaleX();
        final float startMeScaleY = titleView.getScaleY();
        final float startAvatarAndNameOpacity = avatarView.getAlpha();
        final float startAvatarAndNameScaleX = avatarView.getScaleX();
        final float startAvatarAndNameScaleY = avatarView.getScaleY();
        // The name keeps its own start opacity but ends at the avatar's target opacity.
        final float startNameOpacity = nameView.getAlpha();
        final float startNameTranslationX = nameView.getTranslationX();

        titleAnimator.addUpdateListener(
                new PersonalCenterAnimationListener(
                        this,
                        startMeOpacity,
                        targetMeOpacity,
                        startMeScaleX,
                        targetMeScale,
                        startMeScaleY));
        avatarAndNameAnimator.addUpdateListener(
                animation ->
                        applyAvatarAndNameAnimation(
                                startAvatarAndNameOpacity,
                                targetAvatarAndNameOpacity,
                                startAvatarAndNameScaleX,
                                targetAvatarScale,
                                startAvatarAndNameScaleY,
                                startNameOpacity,
                                startNameTranslationX,
                                targetNameTranslationX,
                                animation));
        titleAnimator.setDuration(ME_DURATION);
        avatarAndNameAnimator.setDuration(AVATAR_DURATION);
        animatorList.add(titleAnimator);
        animatorList.add(avatarAndNameAnimator);
        playAnimatorsTogether(set, animatorList);
        set.setInterpolator(INTERPOLATOR);
        return set;
    }

    /**
     * True means show() has nothing to do. With the title visible, show is skipped only while a
     * show is running. With the title gone, it is skipped unless a hide is running, so a hide in
     * progress gets reversed.
     */
    private boolean canShow() {
        if (titleView.getVisibility() == View.VISIBLE) {
            return animationState == STATE_SHOWING;
        } else {
            return animationState != STATE_HIDING;
        }
    }

    /**
     * True means hide() has nothing to do. With the title visible, hide runs only to reverse a
     * running show. With the title gone and no hide running, it runs.
     */
    private boolean canHide() {
        if (titleView.getVisibility() == View.VISIBLE) {
            return animationState != STATE_SHOWING;
        } else {
            return animationState == STATE_HIDING;
        }
    }

    private void applyMeAnimation(
            float startMeOpacity,
            float targetMeOpacity,
            float startScaleX,
            float targetScaleX,
            float startScaleY,
            ValueAnimator animation) {
        // Y scale moves toward targetScaleX, so both axes finish at the same scale.
        float fraction = (float) animation.getAnimatedValue();
        titleView.setAlpha(interpolate(startMeOpacity, targetMeOpacity, fraction));
        titleView.setScaleX(interpolate(startScaleX, targetScaleX, fraction));
        titleView.setScaleY(interpolate(startScaleY, targetScaleX, fraction));
    }

    private void applyAvatarAndNameAnimation(
            float startOpacity,
            float targetOpacity,
            float startScaleX,
            float targetScaleX,
            float startScaleY,
            float startNameOpacity,
            float startTranslationX,
            float targetTranslationX,
            ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        avatarView.setAlpha(interpolate(startOpacity, targetOpacity, fraction));
        avatarView.setScaleX(interpolate(startScaleX, targetScaleX, fraction));
        avatarView.setScaleY(interpolate(startScaleY, targetScaleX, fraction));
        nameView.setAlpha(interpolate(startNameOpacity, targetOpacity, fraction));
        nameView.setTranslationX(interpolate(startTranslationX, targetTranslationX, fraction));
    }

    /**
     * Finds the longest start delay plus duration (100 and 350 give 350). It prepends a no-op int
     * animator of that length to the caller's list, then plays the whole list together.
     */
    private void playAnimatorsTogether(
            @NonNull AnimatorSet animatorSet, @NonNull List<Animator> animatorList) {
        long duration = 0;
        for (int index = 0, size = animatorList.size(); index < size; index++) {
            Animator animator = animatorList.get(index);
            duration = Math.max(duration, animator.getStartDelay() + animator.getDuration());
        }
        Animator fakeAnimator = ValueAnimator.ofInt(0, 0);
        fakeAnimator.setDuration(duration);
        animatorList.add(0, fakeAnimator);
        animatorSet.playTogether(animatorList);
    }

    /** show animation */
    public void show() {
        if (canShow()) {
            return;
        }
        // Cancelling a running set fires its end callback, which clears state and currentAnimator
        // but skips its visibility change. Otherwise the avatar and name are first placed in the
        // hidden pose (alpha 0, scale 0.7, X shift of -50) so they animate in from it.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        } else {
            avatarView.setAlpha(ALPHA_ZERO);
            avatarView.setScaleX(SCALE_AVATAR_HIDDEN);
            avatarView.setScaleY(SCALE_AVATAR_HIDDEN);
            nameView.setAlpha(ALPHA_ZERO);
            nameView.setTranslationX(TRANSLATION_X_HIDDEN);
        }
        // Title goes to alpha 0 and scale 0.9. The avatar and name go to alpha 1, with avatar
        // scale 1 and name translation 0.
        AnimatorSet showAnimatorSet =
                createAnimatorSet(ALPHA_ZERO, SCALE_ME_HIDDEN, ALPHA_ONE, SCALE_ONE, 0);
        showAnimatorSet.addListener(
                new AnimatorListenerAdapter() {
                    private boolean cancelled;

                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The avatar and name are made visible at start so the fade-in shows. The
                        // title stays visible until the end.
                        avatarView.setVisibility(View.VISIBLE);
                        nameView.setVisibility(View.VISIBLE);
                        animationState = STATE_SHOWING;
                        currentAnimator = animator;
                        cancelled = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animationState = STATE_NONE;
                        currentAnimator = null;
                        // The title is hidden only if the set ran to completion, so a set
                        // cancelled by hide() leaves it visible.
                        if (!cancelled) {
                            titleView.setVisibility(View.GONE);
                        }
                    }
                });
        showAnimatorSet.start();
    }

    /** hide animation */
    public void hide() {
        if (canHide()) {
            return;
        }
        // Unlike show(), no pose is reset when nothing is running: hide starts from the views'
        // current values.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        // Title goes to alpha 1 and scale 1. The avatar and name go to alpha 0, with avatar scale
        // 0.7 and the name shifted to -50 on X.
        AnimatorSet hideAnimatorSet =
                createAnimatorSet(
                        ALPHA_ONE,
                        SCALE_ONE,
                        ALPHA_ZERO,
                        SCALE_AVATAR_HIDDEN,
                        TRANSLATION_X_HIDDEN);
        hideAnimatorSet.addListener(
                new AnimatorListenerAdapter() {
                    private boolean cancelled;

                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The title is made visible at start so it can fade in. The avatar and
                        // name are set GONE at end only if the set was not cancelled.
                        titleView.setVisibility(View.VISIBLE);
                        animationState = STATE_HIDING;
                        currentAnimator = animator;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animationState = STATE_NONE;
                        currentAnimator = null;
                        if (!cancelled) {
                            avatarView.setVisibility(View.GONE);
                            nameView.setVisibility(View.GONE);
                        }
                    }
                });
        hideAnimatorSet.start();
    }

    /**
     * Apply animation update value.
     * @param personalCenterAnimator PersonalCenterAnimator instance
     * @param startMeOpacity start view opacity
     * @param targetMeOpacity target view opacity
     * @param startScaleX start view scaleX
     * @param targetMeScale target view scaleX
     * @param startScaleY start view scaleY
     * @param animation animator instance
     */
    public static void applyAnimationUpdate(
            PersonalCenterAnimator personalCenterAnimator,
            float startMeOpacity,
            float targetMeOpacity,
            float startScaleX,
            float targetMeScale,
            float startScaleY,
            ValueAnimator animation) {
        // Static bridge that lets PersonalCenterAnimationListener reach the private
        // applyMeAnimation.
        personalCenterAnimator.applyMeAnimation(
                startMeOpacity, targetMeOpacity, startScaleX, targetMeScale, startScaleY, animation);
    }

    private float interpolate(float start, float end, float fraction) {
        // Linear blend: start 0.7, end 1 and fraction 0.5 give 0.7 + 0.3 × 0.5 = 0.85.
        return start + (end - start) * fraction;
    }
}
