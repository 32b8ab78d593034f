package com.huawei.feedskit.common.listeners;

import android.view.View;

/**
 * This class can remove the interference caused by fast continuous clicks to avoid repeated triggering problems.
 */
public abstract class OnNoRepeatClickListener implements View.OnClickListener {
    /**
     * Used by the no-argument constructor; the interval is in milliseconds, matching
     * System.currentTimeMillis().
     */
    private static final int MIN_CLICK_DELAY_TIME_DEFAULT = 500;

    private final long interval;

    private long lastClickTime = 0;

    /**
     * Construction method.
     *
     * @param interval filter minimum interval time
     */
    public OnNoRepeatClickListener(long interval) {
        this.interval = interval;
    }

    /**
     * Construction method.
     */
    public OnNoRepeatClickListener() {
        this.interval = MIN_CLICK_DELAY_TIME_DEFAULT;
    }

    @Override
    public void onClick(View view) {
        long nowTime = System.currentTimeMillis();
        // A click within interval of the last accepted click is dropped and does not move
        // lastClickTime. Math.abs still lets a click through after the clock is set back by more
        // than interval.
        if (Math.abs(nowTime - lastClickTime) > interval) {
            lastClickTime = nowTime;
            onNoRepeatClick(view);
        }
    }

    /**
     * Repeated click callback interface.
     *
     * @param view View
     */
    public abstract void onNoRepeatClick(View view);
}
