package com.huawei.browser.widget.snackbar.utils.timer;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * Reports each remaining whole second and the end of the countdown through CountDownCallback.
 */
public class SecondsIntervalTimer extends CountDownTimer {
    /**
     * One-second tick interval, so onTick reports roughly once per second of the countdown.
     */
    private static final long intervalMillis = 1000;
    /** This constant is used like this: {@code millis * millisToSecondsFactor} to convert milliseconds to seconds. */
    private static final double millisToSecondsFactor = 0.001;
    @NonNull
    private final CountDownCallback callback; // Callback that interacts with timer over events

    /**
     * Get instance of SecondsIntervalTimer which allows you to use it in canonical way. For subscribing you should
     * provide secondsToLast and CountDownCallback, which allow you to perfom your specific actions on timer finish or
     * timer tick.
     * @param secondsToLast number of seconds of last
     * @param callback CountDownCallback that allows you to provide your logic based on timer events
     */
    public SecondsIntervalTimer(int secondsToLast, @NonNull CountDownCallback callback) {
        // Seconds are converted to the millisecond duration CountDownTimer expects; for example, 5
        // seconds gives 5000 ms with ticks every 1000 ms.
        super(TimeUnit.SECONDS.toMillis(secondsToLast), intervalMillis);
        this.callback = callback;
    }

    /**
     * Invoke onTimerFinish with default behavior for next step after timer expire.
     */
    @Override
    public void onFinish() {
        callback.onTimerFinish();
    }

    /**
     * When timer tick elapsed, it invoke onTimerTick with seconds with rounded time value
     * @param millisUntilFinished remaining time in milliseconds
     * which needs to be rounded and convert it to format seconds
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Round remaining time to the nearest second
        int secondsUntilFinished = (int) Math.round(millisUntilFinished * millisToSecondsFactor);
        // Ticks can arrive slightly before whole seconds, e.g. 2996 ms, which rounds to 3 here
        // where truncation would give 2.
        callback.onTimerTick(secondsUntilFinished);
    }

    /**
     * Callback for subscribe on onTick and onFinish a SecondsIntervalTimer instance.
     *
     */
    public interface CountDownCallback {

        /** Method is invoking on every tick timer operation.
         * @param secondsUntilFinished remaining seconds of last operation */
        void onTimerTick(int secondsUntilFinished);

        /**
         * Method is invoking on last timer tick during its execution.
         */
        void onTimerFinish();
    }
}
