package com.huawei.browser.ui;

import android.view.View;

import com.huawei.browser.log.Logger;

/**
 * Prevent fast clicking components, abstract class preferably override the
 * onNoRepeatClick method instead of the original onClick(View v)
 */
public abstract class OnNoRepeatClickListener implements View.OnClickListener {
    private static final String TAG = "OnNoRepeatClickListener";

    /**
     * Default user click interval: 500ms
     */
    public static final int MIN_CLICK_DELAY_TIME_DEFAULT = 500;
    /**
     * Last click time, using global vars, enhance the universality of
     * different instances
     */
    private static long globalLastClickTime = 0;
    /**
     * Used only when globalInterval is false. Otherwise the static globalLastClickTime is shared
     * by every global-mode instance, so a click on one button blocks the others.
     */
    private long lastClickTime = 0;
    /**
     * When TRUE, means the click time interval will be judge globally.
     * When FALSE, means the click time interval will be judge at each button.
     */
    private boolean globalInterval = false;

    /**
     * click interval
     */
    private final long interval;

    /**
     * default constructor : {@value MIN_CLICK_DELAY_TIME_DEFAULT}
     */
    public OnNoRepeatClickListener() {
        this(MIN_CLICK_DELAY_TIME_DEFAULT);
    }

    /**
     * constructor
     * @param millisecond click interval
     */
    public OnNoRepeatClickListener(long millisecond) {
        this.interval = millisecond;
    }

    /**
     * constructor
     *
     * @param globalScape when TRUE, means the click time interval will be judge globally.
     * When FALSE, means the click time interval will be judge at each button.
     * @param millisecond user click interval
     */
    public OnNoRepeatClickListener(boolean globalScape, long millisecond) {
        this(millisecond);
        globalInterval = globalScape;
    }

    private static void updateGlobalLastClickTime(long lastClickTime) {
        OnNoRepeatClickListener.globalLastClickTime = lastClickTime;
    }

    @Override
    public void onClick(View view) {
        long lastClickTime = globalInterval ? globalLastClickTime : this
                .lastClickTime;
        long currentTime = System.currentTimeMillis();

        // The comparison is strict, so with a 500 ms interval and a last click at 1000, a click at
        // 1500 is dropped and one at 1501 passes. abs() also rejects a click that appears up to
        // interval ms before the last one. Rejected clicks leave the stored time unchanged.
        if ((Math.abs(currentTime - lastClickTime) > interval)) {
            if (globalInterval) {
                OnNoRepeatClickListener.updateGlobalLastClickTime(currentTime);
            } else {
                this.lastClickTime = currentTime;
            }

            onNoRepeatClick(view);
        } else {
            Logger.d(TAG, "You are click too fast!");
        }
    }

    /**
     * Single click
     *
     * @param v OnClick Component
     */
    public abstract void onNoRepeatClick(View v);
}
