/*
 * Animates the movement and width of one floating-ball view. Most methods build a one-off view
 * Animation whose applyTransformation moves the layout width and/or X position straight from
 * values captured at call time towards a target. They then run it for 100 ms through the shared
 * ease curve. On the last frame the width goes back to WRAP_CONTENT. Separately, the
 * springAnimation field, built on the view's X axis, gives a slide that is reused across calls. An
 * ObjectAnimator spins a given view endlessly until stopRotation.
 */
package com.huawei.vassistant.readerbase;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.huawei.dynamicanimation.DynamicAnimation;
import com.huawei.dynamicanimation.g_2;
import com.huawei.dynamicanimation.m_2;

/**
 * 悬浮球动画器
 */
public class FloatBallAnimator {
    /**
     * The view that every width and X animation changes; startRotation takes its own view argument
     * instead.
     */
    private final View view;

    /**
     * Reused by every springTranslateX call, which cancels it and clears its listeners before
     * restarting it.
     */
    private final g_2 springAnimation;

    /**
     * Kept so a later startRotation or stopRotation can cancel the running spin; null before the
     * first spin and after stopRotation.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * Cubic-bezier ease with control points (0.33, 0) and (0.67, 1), shared by every view
     * Animation started through startAnimationWithDuration.
     */
    private static final Interpolator interpolator = PathInterpolatorCompat.create(
            0.33F,
            0.0F,
            0.67F,
            1.0F);

    public FloatBallAnimator(View view) {
        this.view = view;
        m_2 spring =
            new m_2(300.0F, 35.0F);
        springAnimation = new g_2(view, DynamicAnimation.AXIS_X, spring);
    }

    /**
     * @param animation 动画
     * @param listener 监听器
     */
    private void startAnimation(Animation animation, Animation.AnimationListener listener) {
        // Same as startAnimationDefault: both delegate with a fixed 100 ms duration.
        startAnimationWithDuration(animation, listener, 100L);
    }

    /**
     * @param animation 动画
     * @param listener 监听器
     * @param duration 持续时间
     */
    private void startAnimationWithDuration(Animation animation, Animation.AnimationListener listener, long duration) {
        // Duration, easing and listener are all set before the view starts the animation. Starting
        // a new Animation on the view replaces any Animation already running on it.
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * @param animation 动画
     * @param listener 监听器
     */
    private void startAnimationDefault(Animation animation, Animation.AnimationListener listener) {
        startAnimationWithDuration(animation, listener, 100L);
    }

    /**
     * 立即动画滑动左收缩
     *
     * @param startX x 开始
     * @param endX   x结束
     * @param dWidth 宽度
     * @param listener 监听器
     */
    public void animateSlideShrinkLeft(float dWidth, float startX, float endX, Animation.AnimationListener listener) {
        // Width and position are read once here, so the animation runs from the size at call time.
        // For example, a width of 300 and dWidth of 120 give widthDelta 180, so at
        // interpolatedTime 0.5 the width is 300 - 90 = 210. The argument order (dWidth, startX,
        // endX) differs from animateSlideShrink.
        float viewWidth = view.getWidth();
        float widthDelta = viewWidth - dWidth;
        float xDelta = endX - startX;
        startAnimation(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                // On the final frame the width becomes WRAP_CONTENT rather than dWidth, so the end
                // size is whatever the content measures. X is set to exactly endX.
                if (interpolatedTime == 1.0F) {
                    view.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                    view.setX(endX);
                } else {
                    view.getLayoutParams().width = (int) (viewWidth - widthDelta * interpolatedTime);
                    view.setX(startX + xDelta * interpolatedTime);
                }
                // Needed because writing LayoutParams.width does not by itself start a new measure
                // and layout pass.
                view.requestLayout();
            }
        },listener);
    }

    /**
     * @param startX x 开始
     * @param endX   x 结束
     * @param dWidth 宽度
     * @param listener 监听器
     */
    public void animateSlideShrink(float startX, float endX, float dWidth, Animation.AnimationListener listener) {
        // Same computation as animateSlideShrinkLeft, with the arguments ordered (startX, endX,
        // dWidth).
        float viewWidth = view.getWidth();
        float widthDelta =  viewWidth - dWidth;
        float xDelta = endX - startX;
        startAnimation(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                if (interpolatedTime == 1.0F) {
                    view.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                    view.setX(endX);
                } else {
                    view.getLayoutParams().width = (int) (viewWidth - widthDelta * interpolatedTime);
                    view.setX(startX + xDelta * interpolatedTime);
                }
                view.requestLayout();
            }
        },listener);
    }

    /**
     * 动态灵动动画
     *
     * @param startX x 开始
     * @param endX   x结束
     * @param listener 监听器
     */
    public void springTranslateX(float startX, float endX, DynamicAnimation.OnAnimationEndListener listener) {
        // Cancelling and clearing first keeps end listeners from an earlier slide from firing for
        // this one. A null listener leaves no end listener attached.
        springAnimation.cancel();
        springAnimation.clearListeners();
        if (listener != null) {
            springAnimation.addEndListener(listener);
        }
        springAnimation.setStartValue(startX);
        springAnimation.a(endX, 0.0F);
        springAnimation.start();
    }

    /**
     * @param startX x 开始
     * @param endX   x结束
     * @param listener 监听器
     */
    public void animateTranslateX(float startX, float endX, Animation.AnimationListener listener) {
        // Moves only X and leaves the width alone. For example, startX 0 and endX 200 put the view
        // at 100 when interpolatedTime is 0.5, and at exactly 200 on the final frame.
        float xDelta = endX - startX;
        startAnimationWithDuration(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                if (interpolatedTime == 1.0F) {
                    view.setX(endX);
                } else {
                    view.setX(startX + interpolatedTime * xDelta);
                }
                view.requestLayout();
            }
        }, listener, 100L);
    }

    /**
     * 宽度收缩
     *
     * @param dWidth 宽度
     * @param listener 监听器
     */
    public void animateWidthShrink(float dWidth, Animation.AnimationListener listener) {
        float viewWidth = view.getWidth();
        float widthDelta = viewWidth - dWidth;
        startAnimation(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                if (interpolatedTime == 1.0F) {
                    view.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                } else {
                    view.getLayoutParams().width = (int) (viewWidth - widthDelta * interpolatedTime);
                }
                view.requestLayout();
            }
        }, listener);
    }

    /**
     * Spins the given view, not the field view, a full turn every 10 seconds with linear timing,
     * restarting forever. A null view is ignored.
     */
    public void startRotation(View view) {
        if (view == null) {
            return;
        }
        // Cancel any earlier spin so only one rotator is tracked. Otherwise the old one would keep
        // running with no reference left to stop it.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Starting from the current rotation means the spin continues from where the view is,
        // without jumping back to 0.
        float topRotation = view.getRotation();
        rotateAnimator = ObjectAnimator.ofFloat(view, "Rotation",
            topRotation,
            topRotation + 360.0F);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(10000L);
        rotateAnimator.start();
    }

    public boolean isSpringRunning() {
        return springAnimation != null && springAnimation.isRunning();
    }

    public void stopRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }

    /**
     * 宽度增加
     *
     * @param dWidth 宽度
     * @param listener 监听器
     */
    public void animateWidthExpand(float dWidth, Animation.AnimationListener listener) {
        // widthDelta is positive when growing. For example, a current width of 120 and dWidth of
        // 300 give 180, so each frame sets the width to 120 + 180 * interpolatedTime. As with the
        // shrink methods, the final frame uses WRAP_CONTENT rather than dWidth.
        float viewWidth = view.getWidth();
        float widthDelta = dWidth - viewWidth;
        startAnimationDefault(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                if (interpolatedTime == 1.0F) {
                    view.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                } else {
                    view.getLayoutParams().width = (int) (viewWidth + widthDelta * interpolatedTime);
                }
                view.requestLayout();
            }
        }, listener);
    }

    /**
     * 立即滑动动画扩大
     *
     * @param startX x开始
     * @param endX   x结束
     * @param dWidth    宽度
     * @param listener 监听器
     */
    public void animateSlideExpand(float startX, float endX, float dWidth, Animation.AnimationListener listener) {
        // Combines animateWidthExpand with a slide of X from startX to endX in the same frames,
        // ending with X set to exactly endX.
        float viewWidth = view.getWidth();
        float widthDelta = dWidth - viewWidth;
        float xDelta = endX - startX;
        startAnimationDefault(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                if (interpolatedTime == 1.0F) {
                    view.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                    view.setX(endX);
                } else {
                    view.getLayoutParams().width = (int) (viewWidth + widthDelta * interpolatedTime);
                    view.setX(startX + interpolatedTime * xDelta);
                }
                view.requestLayout();
            }
        }, listener);
    }
}
