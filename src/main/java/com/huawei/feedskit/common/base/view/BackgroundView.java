/*
 * Fades a single overlay view in and out, optionally with a decelerating alpha animation.
 * mShowFlag holds the requested logical state and mAnimationFlag is true while an animation runs.
 * show is refused while either flag is set, whereas hide checks only mShowFlag and can therefore
 * interrupt a fade-in. setViewAlpha cancels any running animator before applying a new target, and
 * the view becomes GONE only once alpha has reached 0.
 */
package com.huawei.feedskit.common.base.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.huawei.hicloud.log.Logger;

/**
 * 背景遮罩显示(一层半透明的图层覆盖于页面之上，即可豆亮同事也有模糊的背景)
 */
public class BackgroundView {
    private static final String TAG = "BackgroundView";

    /**
     * 使用此 View 实现背景
     */
    private View mBackgroundView;

    /**
     * 是否显示
     */
    private boolean mShowFlag;

    /**
     * 是否动画展示过程中
     */
    private boolean mAnimationFlag;

    /**
     * 当前正在执行的动画
     */
    private ValueAnimator mValueAnimator;

    /**
     * Only keeps the view; its current visibility and alpha are left unchanged until show or hide
     * is called.
     */
    public BackgroundView(@NonNull View view) {
        mBackgroundView = view;
    }

    private void setViewAlpha(final View view, final int alphaShow, boolean isAnimated, long duration) {
        // A running animation is cancelled first so that two animators never drive the alpha at
        // the same time.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        if (isAnimated) {
            mAnimationFlag = true;
            // The animation starts from the view's current alpha, so an interrupted animation
            // continues from where it stopped. For example, hiding at alpha 0.4 during a fade-in
            // animates from 0.4 to 0.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(view.getAlpha(), alphaShow);
            mValueAnimator = valueAnimator;
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(animation -> view.setAlpha((Float) animation.getAnimatedValue()));
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view is set to GONE only after a fade-out ends, so it stays visible
                    // while it fades.
                    if (alphaShow == 0) {
                        view.setVisibility(View.GONE);
                    }
                    mAnimationFlag = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            valueAnimator.setDuration(duration).setStartDelay(0);
            valueAnimator.start();
        } else {
            mAnimationFlag = false;
            // alphaShow is always 0 or 1 here, and the int is widened to a float alpha.
            view.setAlpha(alphaShow);
            if (alphaShow == 0) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示背景
     *
     * @param isAnimated 是否动画显示
     * @param duration   动画持续时间
     */
    public void show(boolean isAnimated, int duration) {
        Logger.d(TAG, "show: " + isAnimated + ", " + duration);
        // A show is ignored while the overlay is already shown or while any animation is running,
        // including a hide fade.
        if (mShowFlag || mAnimationFlag) {
            Logger.w(TAG, "Is showing: " + mShowFlag + ", " + mAnimationFlag);
            return;
        }
        // The view is made visible before fading in, because an earlier hide may have left it
        // GONE.
        mBackgroundView.setVisibility(View.VISIBLE);
        setViewAlpha(mBackgroundView, 1, isAnimated, duration);
        // The flag is set immediately rather than at the end of the animation, so a hide may
        // follow at once.
        mShowFlag = true;
    }

    /**
     * 隐藏背景
     *
     * @param isAnimated 是否动画隐藏
     * @param duration   动画持续时间
     */
    public void hide(boolean isAnimated, int duration) {
        Logger.d(TAG, "hide: " + isAnimated + ", " + duration);
        // Only the shown state is checked, so hide can cut short a running fade-in.
        if (!mShowFlag) {
            Logger.d(TAG, "Has hided: " + mShowFlag + ", " + mAnimationFlag);
            return;
        }
        setViewAlpha(mBackgroundView, 0, isAnimated, duration);
        mShowFlag = false;
    }

    /**
     * 强制隐藏
     * 不判断是否正在隐藏或者已经隐藏
     *
     * @param isAnimated isAnimated
     * @param duration   duration
     */
    public void hideForced(boolean isAnimated, int duration) {
        Logger.d(TAG, "hide: " + isAnimated + ", " + duration);
        // Unlike hide, this applies alpha 0 even when the overlay is already hidden, cancelling
        // any running animation first.
        setViewAlpha(mBackgroundView, 0, isAnimated, duration);
        mShowFlag = false;
    }

    /**
     * 监听点击事件
     *
     * @param onClickListener 具体的点击监听器
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mBackgroundView.setOnClickListener(onClickListener);
    }

}
