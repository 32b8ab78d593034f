/*
 * Filters repeated clicks by passing a click to onWithIntervalClick only when more than interval
 * milliseconds have passed since the last accepted click, and otherwise logging and dropping it.
 * The last accepted time is kept per instance, or in one static field shared by every instance
 * built with globalInterval true, so those handlers throttle one another.
 */
package com.huawei.hicloud.databinding.handler;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * 带间隔的监听类
 *
 * @param <T> 数据类型
 */
public abstract class WithIntervalClickHandler<T> implements ClickHandler<T> {

    public static final int MIN_CLICK_DELAY_TIME_DEFAULT = 500;

    // 全区间点击间隔时间基值。单位ms
    private static long globalLastClickTime;

    // 特定间隔时间基值。单位ms
    private long mLastClickTime = 0;

    // 基准间隔时间。单位 ms
    private final long interval;
    private static final String TAG = "WithIntervalClickHandler";

    // 检测不同对象值是否使用全局的最新点击时间，true使用
    private boolean globalInterval;

    public WithIntervalClickHandler() {
        this(MIN_CLICK_DELAY_TIME_DEFAULT);
    }

    public WithIntervalClickHandler(long interval) {
        this(false, interval);
    }

    public WithIntervalClickHandler(boolean globalInterval, long interval) {
        this.globalInterval = globalInterval;
        this.interval = interval;
    }

    @Override
    public void onClick(@Nullable T t, View v) {
        long lastTimeStamp = globalInterval ? globalLastClickTime : mLastClickTime;

        long curClickTime = System.currentTimeMillis();
        // The comparison is strict: with interval 500 and the last click at 1000, a click at 1500
        // is dropped and one at 1501 passes. A first click passes because the stored time starts
        // at 0.
        if (Math.abs(curClickTime - lastTimeStamp) > interval) {
            if (globalInterval) {
                updateGlobalLastClickTime(curClickTime);
            } else {
                mLastClickTime = curClickTime;
            }

            onWithIntervalClick(t, v);
        } else {
            Logger.d(TAG, "You are click too fast!");
        }
    }

    private static void updateGlobalLastClickTime(long time) {
        globalLastClickTime = time;
    }

    public abstract void onWithIntervalClick(@Nullable T t, View v);
}
