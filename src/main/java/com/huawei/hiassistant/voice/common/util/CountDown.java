package com.huawei.hiassistant.voice.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One-shot countdown: after the given time the listener is told, unless cancel came first.
 * Starting again replaces the pending countdown.
 */
public class CountDown {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Runnable pending;

    /**
     * Starts the countdown.
     *
     * @param listener told when the time is up
     * @param timeout time in milliseconds
     */
    public synchronized void start(CountDownFinishListener listener, long timeout) {
        cancel();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                synchronized (CountDown.this) {
                    if (pending != this) {
                        return;
                    }
                    pending = null;
                }
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        pending = task;
        handler.postDelayed(task, Math.max(0L, timeout));
    }

    /**
     * Cancels the pending countdown, if any.
     */
    public synchronized void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    /**
     * Told when a countdown ends.
     */
    public interface CountDownFinishListener {
        void onFinish();
    }
}
