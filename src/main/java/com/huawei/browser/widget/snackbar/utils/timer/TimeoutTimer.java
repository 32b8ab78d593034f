package com.huawei.browser.widget.snackbar.utils.timer;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * Fires a single onTimerFinish after a timeout; createTimer returns it as a plain CountDownTimer,
 * so callers start and cancel it through the base class.
 */
public class TimeoutTimer extends CountDownTimer {
    @NonNull
    private final CountDownCallback callback; // Callback that interacts with timer over events

    /**
     * Constructor is private; instances are created through {@link #createTimer(int, CountDownCallback)}.
     * The countdown interval equals {@code millisInFuture}, so no intermediate ticks are reported.
     * @param millisInFuture Number of millis you wanna to wait from now
     *                       before this {@code TimeoutTimer} is finished
     * @param callback CountDownCallback that allows you to provide your logic based on timer events
     */
    private TimeoutTimer(long millisInFuture, @NonNull CountDownCallback callback) {
        // Any onTick the base class delivers is ignored, since onTick here is empty.
        super(millisInFuture, millisInFuture);
        this.callback = callback;
    }

    /**
     * Get instance of TimeoutTimer which allows you to use it in canonical way. For subscribing you should
     * provide timeoutSeconds and CountDownCallback, which allow you to perform your specific actions on timer finish
     * and you won't get interval between calling onTick
     * @param timeoutSeconds the number of seconds for timer to count down to the end
     * @param callback       CountDownCallback that allows you to provide your logic based on
     *                       timer
     * events
     * @return Instance of {@code CountDownTimer} as the representation of {@code TimeoutTimer}
     */
    @NonNull
    public static CountDownTimer createTimer(int timeoutSeconds, @NonNull CountDownCallback callback) {
        // Seconds become the millisecond duration; for example, 3 seconds gives 3000 ms, used as
        // both duration and tick interval.
        return new TimeoutTimer(TimeUnit.SECONDS.toMillis(timeoutSeconds), callback);
    }

    /**
     * Invoke onTimerFinish with default behavior for next step after timer expire.
     */
    @Override
    public void onFinish() {
        // This is the only event forwarded to the callback; intermediate ticks never reach it.
        callback.onTimerFinish();
    }

    /**
     * When timer tick elapsed, we protected from an invoking onTick by passing
     * the same millisInFuture and countDownInterval parameters
     * @param millisUntilFinished remaining time in milliseconds
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Do nothing
    }

    /**
     * Callback for subscribe on onFinish event a CountDownTimer instance.
     */
    public interface CountDownCallback {

        /**
         * Method is invoking on last timer tick during its execution.
         */
        void onTimerFinish();
    }
}
