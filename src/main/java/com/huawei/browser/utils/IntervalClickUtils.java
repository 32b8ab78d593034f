/*
 * Wraps a ClickHandler in a WithIntervalClickHandler. The interval behaviour is left to that
 * class, and only the clicks it passes on are forwarded to the wrapped handler.
 */
package com.huawei.browser.utils;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.handler.ClickHandler;
import com.huawei.hicloud.databinding.handler.WithIntervalClickHandler;

/**
 * IntervalClickUtils
 */
public class IntervalClickUtils {
    /**
     * A 500 ms default, used together with global scope true by wrapWithDefaultInterval.
     */
    private static final long DEFAULT_INTERVAL_MS = 500;

    public static <T> WithIntervalClickHandler<T> wrapWithDefaultInterval(@Nullable ClickHandler<T> handler) {
        return wrapWithInterval(handler, true, DEFAULT_INTERVAL_MS);
    }

    /**
     * 为点击事件包装防抖处理
     *
     * @param clickHandler 点击事件
     * @param globalScape 全局防抖
     * @param interval 防抖间隔
     * @param <T> View
     * @return WithIntervalClickHandler
     */
    public static <T> WithIntervalClickHandler<T> wrapWithInterval(@Nullable ClickHandler<T> clickHandler,
                                                                   boolean globalScape, long interval) {
        return new WithIntervalClickHandler<T>(globalScape, interval) {
            /**
             * 防抖版本的回调方法
             *
             * @param t    被点击的数据
             * @param view 被点击的视图
             */
            @Override
            public void onWithIntervalClick(T t, View view) {
                // A null handler still yields a usable wrapper whose clicks are dropped, so
                // callers need not null-check before binding.
                if (clickHandler == null) {
                    return;
                }
                clickHandler.onClick(t, view);
            }
        };
    }
}
