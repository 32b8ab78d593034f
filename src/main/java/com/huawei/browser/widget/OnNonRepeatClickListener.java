/*
 * Drops clicks that arrive within a set interval of the last accepted click, 500 ms unless given
 * otherwise. Only accepted clicks reach the subclass's onNoRepeatClick. Each listener instance
 * keeps its own last-click time.
 */
package com.huawei.browser.widget;

import android.view.View;

/**
 * Common View.OnClickListener class for blocking redundant click behaviour.
 */
public abstract class OnNonRepeatClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME_DEFAULT = 500;
    private long lastClickTime = 0;
    private final long interval;

    public abstract void onNoRepeatClick(View view);

    public OnNonRepeatClickListener() {
        this.interval = MIN_CLICK_DELAY_TIME_DEFAULT;
    }

    public OnNonRepeatClickListener(long interval) {
        this.interval = interval;
    }

    @Override
    public void onClick(View view) {
        long curClickTime = System.currentTimeMillis();
        // The timer is not restarted by dropped clicks. With interval 500: a click at 1000 is
        // accepted, one at 1400 is dropped and one at 1600 is accepted, since 1600 - 1000 = 600.
        // Math.abs also lets a clock that moved backwards count as a gap.
        if (Math.abs(curClickTime - lastClickTime) > interval) {
            lastClickTime = curClickTime;
            onNoRepeatClick(view);
        }
    }
}
