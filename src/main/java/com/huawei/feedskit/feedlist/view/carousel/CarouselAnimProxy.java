/*
 * Animates one carousel item at a time: the item's image slowly scales up while its foot view
 * fades in and rises, and a static helper cross-fades tag views. startAnimation builds an
 * AnimatorSet whose update listeners write into whichever CarouselItemView is held in
 * carouselBaseView, so setTarget can move a running set onto another view. The set is stored
 * together with the position it was started for. Pause and resume act only when the caller's
 * position matches it, while cancel, end, stop and clear act on the stored set whatever the
 * position.
 */
package com.huawei.feedskit.feedlist.view.carousel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.huawei.feedskit.common.base.utils.ViewUtils;
import com.huawei.feedskit.data.feedstyleconfig.CarouselCardConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.view.infoflow.CarouselItemView;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 动画代理: 背景图缩放动画, 脚部view的淡入和位移动画, 以及标签View的透明度动画
 */
public class CarouselAnimProxy {
    private static final float INITIAL_IMAGE_SCALE_RATIO = 1.0F;

    private static final float FULL_IMAGE_SCALE_RATIO = 1.10F;

    /**
     * Card duration in milliseconds at and above which the image reaches the full 1.10 scale;
     * shorter durations scale proportionally less.
     */
    private static final long FULL_IMAGE_SCALE_MIN_DURATION = 3000;

    private static final long FOOT_ANIMATOR_DURATION = 2000;

    private static final long FOOT_ANIMATOR_START_DELAY = 500;

    private static final long MASK_TAG_ANIMATOR_DURATION = 200;

    private static final long IMAGE_ANIMATOR_START_DELAY = 1000;

    private static final String TAG = "CarouselAnimProxy";

    /**
     * Cubic Bezier control points for the foot view's fade and rise, which starts fast and eases
     * out.
     */
    private final Interpolator frictionCurveInterpolator = PathInterpolatorCompat.create(0.2f, 0.0f, 0.2f, 1.0f);

    private final Interpolator sharpCurveInterpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f);

    @Nullable
    private CarouselItemView carouselBaseView;

    @Nullable
    private AnimatorSet currentAnimationSet;

    /**
     * Position passed to the last successful startAnimation; pauseAnimation and resumeAnimation
     * compare against it.
     */
    private int animationSetPosition = 0;

    /**
     * Fade-outs run for 200 ms and set each view to GONE when they end. Fade-ins start at alpha 0
     * and are made visible, then wait for the fade-out to finish: 200 ms if a non-empty fade-out
     * array was given, otherwise 0.
     */
    public static void fadeTagView(@Nullable View[] fadeOutTagViews, @Nullable View[] fadeInTagViews) {
        long fadeOutDuration = 0;
        if (fadeOutTagViews != null && !ArrayUtils.isEmpty(fadeOutTagViews)) {
            for (final View fadeOutTagView : fadeOutTagViews) {
                if (fadeOutTagView != null) {
                    fadeOutTagView.animate()
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);

                                    ViewUtils.setViewVisibility(fadeOutTagView, View.GONE);
                                }
                            })
                            .alpha(0F)
                            .setDuration(MASK_TAG_ANIMATOR_DURATION);
                }
            }
            // This delay applies whenever the array is non-empty, even if all of its entries are
            // null.
            fadeOutDuration = MASK_TAG_ANIMATOR_DURATION;
        }

        if (fadeInTagViews != null && !ArrayUtils.isEmpty(fadeInTagViews)) {
            for (final View fadeInTagView : fadeInTagViews) {
                if (fadeInTagView != null) {
                    fadeInTagView.setAlpha(0F);
                    fadeInTagView.setVisibility(View.VISIBLE);
                    // Clearing the listener stops a GONE listener left on this view by an earlier
                    // fade-out from hiding it when this fade-in ends.
                    fadeInTagView.animate()
                            .setListener(null)
                            .alpha(1F)
                            .setStartDelay(fadeOutDuration)
                            .setDuration(MASK_TAG_ANIMATOR_DURATION);
                }
            }
        }
    }

    /**
     * The configured value is passed unchanged to setDuration, which takes milliseconds.
     */
    private long getAnimationDuration(@Nullable InfoFlowRecord record) {
        return CarouselCardConfigManager.instance().getCardShowSecond(record);
    }

    private float getMaxScaleRatio(@Nullable InfoFlowRecord record) {
        final long animationDuration = getAnimationDuration(record);
        // The scale grows linearly from 1.0 and is capped at 1.10. For example, 1500 gives 1500 ×
        // 0.1 / 3000 + 1 = 1.05, and 3000 or more gives 1.10.
        return animationDuration >= FULL_IMAGE_SCALE_MIN_DURATION ? FULL_IMAGE_SCALE_RATIO :
                animationDuration * 0.1F / FULL_IMAGE_SCALE_MIN_DURATION
                        + INITIAL_IMAGE_SCALE_RATIO;
    }

    /**
     * Copies the animator's current alpha and translationY onto the target's foot view. It runs on
     * each frame and is also called from setTarget.
     */
    private void updateFootView(ValueAnimator valueAnimator) {
        if (carouselBaseView == null) {
            return;
        }
        final View footView = carouselBaseView.getFootView();
        if (footView == null) {
            return;
        }
        footView.setAlpha((float) valueAnimator.getAnimatedValue("alpha"));

        final float translationY = (float) valueAnimator.getAnimatedValue("translationY");
        footView.setTranslationY(translationY);
    }

    /**
     * Applies the animator's current scale to both axes of the target's image view.
     */
    private void updateImageView(ValueAnimator valueAnimator) {
        if (carouselBaseView == null) {
            return;
        }
        final View imageView = carouselBaseView.getImageView();
        if (imageView == null) {
            return;
        }
        final float scale = (float) valueAnimator.getAnimatedValue("scale");
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    /**
     * 取消当前动画.
     */
    public void cancelAnimationSet() {
        if (currentAnimationSet != null) {
            currentAnimationSet.cancel();
        }
    }

    /**
     * Only drops the reference; a running set keeps animating, but no method here can reach it
     * afterwards.
     */
    public void clearAnimation() {
        currentAnimationSet = null;
    }

    public void endAnimation() {
        // end jumps the set to its final values, so the listeners write the last scale and alpha
        // to the target.
        if (currentAnimationSet != null) {
            currentAnimationSet.end();
        }
    }

    /**
     * 暂停自动轮播动画
     */
    public void pauseAnimation(@Nullable CarouselItemView prevItemView, int prevPosition) {
        if (prevItemView == null) {
            return;
        }

        // prevItemView is only null-checked; whether anything pauses depends on the position
        // alone.
        if (currentAnimationSet != null && prevPosition == animationSetPosition) {
            currentAnimationSet.pause();
        }
    }

    /**
     * 重置轮播图动画的缩放
     */
    public void resetScale(View view) {
        // When the cast result or its image view is null, nothing is changed.
        Optional.ofNullable((CarouselItemView) ClassCastUtils.cast(view))
                .map(CarouselItemView::getImageView)
                .ifPresent(imageView -> {
                    imageView.setScaleX(INITIAL_IMAGE_SCALE_RATIO);
                    imageView.setScaleY(INITIAL_IMAGE_SCALE_RATIO);
                });
    }

    /**
     * 恢复自动轮播动画
     */
    public void resumeAnimation(int position) {
        if (currentAnimationSet != null && position == animationSetPosition) {
            // Only a set that is paused and belongs to the same position continues.
            if (currentAnimationSet.isPaused()) {
                currentAnimationSet.resume();
            }
        }
    }

    /**
     * 自动轮播动画变更
     */
    public void setTarget(@NonNull CarouselItemView view) {
        // Acts only when a set exists and the view differs; otherwise carouselBaseView stays as it
        // was.
        if (view != carouselBaseView && currentAnimationSet != null) {
            Logger.i(TAG, "itemChange setTarget");
            carouselBaseView = view;
            final ArrayList<Animator> animators = currentAnimationSet.getChildAnimations();
            final int childAnimationCount = animators.size();
            // Pushing the current values at once makes the new view match the running animation
            // without waiting for the next frame.
            if (childAnimationCount >= 1) {
                final ValueAnimator imageAnimator = (ValueAnimator) animators.get(0);
                updateImageView(imageAnimator);
            }
            // Relies on the order used in startAnimation: child 0 is the image scale and child 1
            // is the foot animator, which exists only when showProgress was false.
            if (childAnimationCount == 2) {
                final ValueAnimator footAnimator = (ValueAnimator) animators.get(1);
                updateFootView(footAnimator);
            }
        }
    }

    /**
     * 开始自动轮播动画
     */
    public void startAnimation(@Nullable CarouselItemView currentView, @Nullable InfoFlowRecord infoFlowRecord,
                               int position, int footScrollDistance, boolean showProgress) {
        if (currentView == null) {
            return;
        }
        // The target is set before the early returns, so it changes even when no new set is built.
        carouselBaseView = currentView;

        final long animationDuration = getAnimationDuration(infoFlowRecord);

        final View footView = currentView.getFootView();
        // A missing foot view or a non-positive duration builds no set and leaves any previously
        // stored set and position in place.
        if (footView == null || animationDuration <= 0) {
            return;
        }

        final AnimatorSet animatorSet = new AnimatorSet();

        final List<Animator> animators = new ArrayList<>();

        Logger.i(TAG,
                "startAnimation position = " + position + " duration = " + animationDuration + " showProgress = "
                        + showProgress + " startScale = " + Optional.ofNullable(currentView.getImageView())
                        .map(View::getScaleX));

        // The scale always restarts from 1.0, whatever the image's current scale is.
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("scale", INITIAL_IMAGE_SCALE_RATIO, getMaxScaleRatio(infoFlowRecord)))
                .setDuration(animationDuration);
        animator.setInterpolator(sharpCurveInterpolator);
        animator.addUpdateListener(this::updateImageView);
        animators.add(animator);

        // Without progress, the foot view starts transparent and rises from footScrollDistance to
        // 0 over 2000 ms after a 500 ms delay. With progress, it is shown fully opaque and the set
        // holds only the image animator.
        if (!showProgress) {
            footView.setAlpha(0F);
            animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 0F, 1F),
                    PropertyValuesHolder.ofFloat("translationY", footScrollDistance, 0F))
                    .setDuration(FOOT_ANIMATOR_DURATION);
            animator.setInterpolator(frictionCurveInterpolator);
            animator.setStartDelay(FOOT_ANIMATOR_START_DELAY);
            animator.addUpdateListener(this::updateFootView);
            animators.add(animator);
        } else {
            footView.setAlpha(1F);
        }

        animatorSet.playTogether(animators);
        animatorSet.start();

        // The previous set is replaced without being cancelled.
        currentAnimationSet = animatorSet;
        animationSetPosition = position;
    }

    /**
     * 停止自动轮播动画
     */
    public void stopAnimation() {
        // Unlike pauseAnimation, this pauses regardless of position; resumeAnimation can continue
        // it for the stored position.
        if (currentAnimationSet != null) {
            currentAnimationSet.pause();
        }
    }
}
