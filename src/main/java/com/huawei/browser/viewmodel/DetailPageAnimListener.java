package com.huawei.browser.viewmodel;

import android.animation.Animator;

import androidx.annotation.Nullable;

/**
 * Detail page animation listener
 */
public interface DetailPageAnimListener {
    /**
     * Animation start listener
     *
     * @param animation Animation
     * @param isIn      isIn
     */
    void onAnimationStart(@Nullable Animator animation, boolean isIn);

    /**
     * Animation end listener
     *
     * @param animation Animation
     * @param isIn      isIn
     */
    void onAnimationEnd(@Nullable Animator animation, boolean isIn);

    /**
     * Determine whether current tab is a restored tab.
     *
     * @return true if current tab is restored tab.
     */
    boolean isCurrentTabFromRestore();

}
