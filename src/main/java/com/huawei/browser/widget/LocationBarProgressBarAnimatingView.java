package com.huawei.browser.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.huawei.browser.ui.Interpolators;
import com.huawei.browser.utils.ConfigFlagUtils;

/**
 * 加载中View
 *
 */
public class LocationBarProgressBarAnimatingView extends ImageView {
    private static final float MAX_WIDTH_DP = 400f;

    private static final float LEAD_FRACTION = 0.60f;

    private static final float TRAIL_DURATION_FRACTION = 0.38f;

    private static final float TRAIL_DELAY_FRACTION = 0.02f;

    private static final float LEAD_CUTOFF_FRACTION = 0.60f;

    private static final float BASE_SCALE_FACTOR = 0.1f;

    private static final float IDLE_SCALE_FACTOR = 0.3f;

    private static final int RESTART_DELAY_MS = 1000;

    private final Interpolators interpolator;

    private final ColorDrawable colorDrawable;

    private final AnimatorSet animatorSet;

    private final ValueAnimator trailAnimator;

    private final ValueAnimator leadAnimator;

    private ProgressUpdateListener updateListener;

    @Nullable
    private ValueAnimator currentAnimator;

    private float progressWidth;

    private float density;

    private float animatedFraction;

    private boolean isRtl;

    private boolean stopped;

    /**
     * 构造方法
     *
     * @param context context
     * @param layoutParams LayoutParams
     */
    public LocationBarProgressBarAnimatingView(Context context, FrameLayout.LayoutParams layoutParams) {
        super(context);
        interpolator = Interpolators.TRANSFORM_CURVE;
        setLayoutParams(layoutParams);
        isRtl = ConfigFlagUtils.getConfigFlag();
        density = getResources().getDisplayMetrics().density;
        colorDrawable = new ColorDrawable(Color.WHITE);
        setImageDrawable(colorDrawable);
        updateListener = new ProgressUpdateListener();
        animatorSet = new AnimatorSet();
        // Initialize the two animations for the lead and trail of the
        // progress bar, both animating the same range.
        leadAnimator = new ValueAnimator();
        leadAnimator.setFloatValues(0f, 1f);
        leadAnimator.addUpdateListener(updateListener);
        trailAnimator = new ValueAnimator();
        trailAnimator.setFloatValues(0f, 1f);
        trailAnimator.addUpdateListener(updateListener);
        // Set the initial durations and delays for each of the two
        // animations based on the bar width.
        updateDurations();
        animatorSet.playSequentially(leadAnimator, trailAnimator);
        // When either animation ends, refresh the durations; once the trail
        // animation has finished, restart the whole sequence after a delay.
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // stop() sets the flag before cancelling, so the end callbacks from the cancel do
                // not restart the loop.
                if (stopped) return;
                // Every cycle after the first waits 1000 ms; start() sets the delay back to 0.
                animatorSet.setStartDelay(RESTART_DELAY_MS);
                updateDurations();
                // The set plays lead then trail, so only the trail's end finishes a cycle.
                if (animator == trailAnimator) animatorSet.start();
            }
        };
        leadAnimator.addListener(listener);
        trailAnimator.addListener(listener);
    }

    /**
     * 更新加载进度条状态
     *
     * @param animating Animator
     * @param fraction float
     */
    private void updateBar(@Nullable ValueAnimator animating, float fraction) {
        // After stop(), updates are ignored, so the zeroed scale and translation remain.
        if (stopped) return;
        float animScale = interpolator.getInterpolation(fraction);
        float left = isRtl ? -progressWidth : 0;
        float right = isRtl ? 0 : progressWidth;
        // Scale from a small percentage during the lead animation and when
        // trailing. 0->LEAD_CUTOFF_FRACTION are linearly interpolated to
        // [BASE_SCALE_FACTOR, IDLE_SCALE_FACTOR], all subsequent values
        // will be IDLE_SCALE_FACTOR.
        float scaleFactor;
        // Only the lead's first 60% grows the segment. At fraction 0.3 the factor is
        // 0.1+0.5*0.2=0.2, so 200 px on a 1000 px bar. The trail always uses 0.3.
        if (animating == leadAnimator && fraction <= LEAD_CUTOFF_FRACTION) {
            scaleFactor = BASE_SCALE_FACTOR
                    + (fraction / LEAD_CUTOFF_FRACTION)
                    * (IDLE_SCALE_FACTOR - BASE_SCALE_FACTOR);
        } else {
            scaleFactor = IDLE_SCALE_FACTOR;
        }
        // The progress scale should not be more than MAX_WIDTH_DP.
        scaleFactor = Math.min(MAX_WIDTH_DP * density, scaleFactor * progressWidth);
        // The segment travels the bar width plus its own width, so it enters and leaves fully.
        float scaledInterpolatedProgress = animScale * (progressWidth + scaleFactor);
        // Move left to right, or right to left in RTL.
        float center = scaledInterpolatedProgress - scaleFactor / 2.f;
        if (isRtl) {
            // RTL mirrors the motion into the range [-progressWidth, 0].
            center *= -1.0f;
        }
        float rightSide = center + scaleFactor / 2.f;
        float leftSide = center - scaleFactor / 2.f;
        // The segment is clipped to the bar. It shrinks by the overflow and its center shifts by
        // half of it, so the edge inside the bar stays put.
        if (rightSide > right) {
            scaleFactor -= Math.abs(rightSide - right);
            center -= Math.abs(rightSide - right) / 2.f;
        } else if (leftSide < left) {
            scaleFactor -= Math.abs(leftSide - left);
            center += Math.abs(leftSide - left) / 2.f;
        }
        setScaleX(scaleFactor);
        setTranslationX(center);
    }

    /**
     * 刷新动画播放持续时间
     */
    private void updateDurations() {
        // Until a width is set, the animators keep their earlier durations.
        if (progressWidth <= 0) {
            return;
        }
        // How long the bar takes to cross depends on the bar width in dp.
        final float widthDp = progressWidth / density;
        // ln(width in dp) is truncated before scaling. A 360 dp bar gives ln≈5.89→5, so 1300 ms:
        // lead 780, trail delay 26, trail 494. Widths under e dp give 0, and the old durations
        // stay.
        long maxDuration = (long) (Math.log(widthDp) / Math.log(Math.E)) * 260L;
        if (maxDuration <= 0) return;
        leadAnimator.setDuration((long) (maxDuration * LEAD_FRACTION));
        trailAnimator.setStartDelay((long) (maxDuration * TRAIL_DELAY_FRACTION));
        trailAnimator.setDuration((long) (maxDuration * TRAIL_DURATION_FRACTION));
    }

    /**
     * 停止播放动画，并重置状态
     */
    public void stop() {
        stopped = true;
        animatorSet.cancel();
        setScaleX(0);
        setTranslationX(0);
        animate().cancel();
        setAlpha(0f);
        animatedFraction = 0;
        // With width 0, durations are not refreshed until setProgressWidth() is called.
        progressWidth = 0;
    }

    /**
     * 动画是否运行中
     */
    public boolean isRunning() {
        return animatorSet.isStarted();
    }

    /**
     * 开始执行动画
     */
    public void start() {
        stopped = false;
        // A start() while running only clears the stopped flag.
        if (animatorSet.isStarted()) return;
        updateDurations();
        animatorSet.setStartDelay(0);
        setScaleX(0f);
        setTranslationX(0f);
        animatorSet.start();
        animate().alpha(1f).setDuration(500L).setInterpolator(Interpolators.FADE_IN_CURVE);
    }

    /**
     * Set the width of the progress bar.
     */
    public void setProgressWidth(float progressWidth) {
        this.progressWidth = progressWidth;
        // Redraws at the last fraction so a width change shows without waiting for the next frame.
        updateBar(currentAnimator, animatedFraction);
    }

    /**
     * Set the fill color of the progress bar.
     */
    public void setColor(int color) {
        colorDrawable.setColor(color);
    }

    private class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            // Recorded so updateBar() can tell lead from trail.
            currentAnimator = animator;
            animatedFraction = animator.getAnimatedFraction();
            updateBar(currentAnimator, animatedFraction);
        }
    }
}
