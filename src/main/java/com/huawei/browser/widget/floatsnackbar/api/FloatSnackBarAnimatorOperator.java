package com.huawei.browser.widget.floatsnackbar.api;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 根view显示和隐藏动画操作，用于外部自定义显示和隐藏动画
 */
public interface FloatSnackBarAnimatorOperator {
    /**
     * 隐藏动画
     *
     * @param rootView 根view
     * @param autoDismissListener 动画监听器
     */
    void dismiss(@NonNull View rootView, @Nullable Animator.AnimatorListener autoDismissListener);

    /**
     * 显示动画
     *
     * @param rootView 根view
     * @param setTransientListener 动画监听器
     */
    void show(@NonNull View rootView, @Nullable Animator.AnimatorListener setTransientListener);
}
