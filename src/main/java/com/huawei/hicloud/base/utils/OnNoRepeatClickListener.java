package com.huawei.hicloud.base.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops clicks coming within the interval of the last one it let through.
 */
public abstract class OnNoRepeatClickListener implements View.OnClickListener {
    private static final long DEFAULT_INTERVAL_MS = 500L;

    private static long globalLastClickTime;

    private final long interval;

    private final boolean isGlobal;

    private long lastClickTime;

    public OnNoRepeatClickListener() {
        this(DEFAULT_INTERVAL_MS);
    }

    /**
     * @param interval minimum time between two clicks, in milliseconds
     */
    public OnNoRepeatClickListener(long interval) {
        this(false, interval);
    }

    /**
     * @param isGlobal true to measure the interval from the last click let through by any such
     * listener, false from this listener's own
     * @param interval minimum time between two clicks, in milliseconds
     */
    public OnNoRepeatClickListener(boolean isGlobal, long interval) {
        this.isGlobal = isGlobal;
        this.interval = interval;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        long last = isGlobal ? globalLastClickTime : lastClickTime;
        if (last != 0 && Math.abs(now - last) <= interval) {
            return;
        }
        if (isGlobal) {
            globalLastClickTime = now;
        } else {
            lastClickTime = now;
        }
        onNoRepeatClick(view);
    }

    /**
     * A click that was let through.
     */
    public abstract void onNoRepeatClick(View view);
}
