package com.huawei.hicloud.widget.databinding.handler;

import android.view.View;

import com.huawei.hicloud.base.log.Logger;

/**
 * with interval click handler
 *
 * Clicks arriving within the interval after the last accepted click are ignored. The last click time is either
 * kept per handler instance or shared by all handlers created with globalInterval set to true.
 *
 * @param <T> view model
 */
public abstract class WithIntervalClickHandler<T> implements ClickHandler<T> {

    /**
     * Default time interval for click event, unit:millisecond.
     */
    public static final int MIN_CLICK_DELAY_TIME_DEFAULT = 500;
    private static final String TAG = "WithIntervalClickHandler";
    /**
     * Shared by every handler built with globalInterval true, so an accepted click on one of them
     * blocks all of them for its interval.
     */
    private static long globalLastClickTime = 0;
    private final long interval;
    private boolean globalInterval;
    private long mLastClickTime = 0;

    /**
     * default interval is {@link #MIN_CLICK_DELAY_TIME_DEFAULT}, is not in global.
     */
    public WithIntervalClickHandler() {
        this(MIN_CLICK_DELAY_TIME_DEFAULT);
    }

    /**
     * default is not in global
     *
     * @param interval Minimum interval between two click events
     */
    public WithIntervalClickHandler(long interval) {
        this(false, interval);
    }

    /**
     * @param globalInterval true is in global, false is not in global
     * @param interval       Minimum interval between two click events
     */
    public WithIntervalClickHandler(boolean globalInterval, long interval) {
        this.globalInterval = globalInterval;
        this.interval = interval;
    }

    /**
     * update global last click time
     *
     * @param time last click time
     */
    private static void updateGlobalLastClickTime(long time) {
        globalLastClickTime = time;
    }

    /**
     * Accepts a click only when more than interval ms have passed since the last accepted click.
     * Ignored clicks leave the timestamp unchanged. E.g. interval 500, last accepted at 1000: a
     * click at 1500 is ignored, one at 1501 passes.
     */
    @Override
    public void onClick(T item, View view) {
        long clickTime = globalInterval ? globalLastClickTime : mLastClickTime;
        long currentTime = System.currentTimeMillis();
        // "currentTime - clickTime <= interval" means in click interval
        if (Math.abs(currentTime - clickTime) > interval) {
            if (globalInterval) {
                // The time is recorded before the callback runs, so the interval starts even if
                // onWithIntervalClick throws.
                updateGlobalLastClickTime(currentTime);
            } else {
                mLastClickTime = currentTime;
            }
            onWithIntervalClick(item, view);
        } else {
            Logger.d(TAG, "You are click too fast!");
        }
    }

    /**
     * custom processing
     *
     * @param item item of view model
     * @param view view clicked.
     */
    public abstract void onWithIntervalClick(T item, View view);
}
