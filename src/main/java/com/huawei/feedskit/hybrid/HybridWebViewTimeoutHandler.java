/*
 * Runs a one-shot load timeout for a web view and, when it fires, runs the tasks registered
 * through addTask on the UI thread. startTimer keeps at most one timeout pending at a time.
 * stopTimer cancels it and drops the Timer, so the next start builds a fresh one. Both methods
 * share the timer and isTaskRunning under the instance lock, which the timer thread also takes
 * when it clears the flag.
 */
package com.huawei.feedskit.hybrid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.WebView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * timer for hybridWebViewTimeoutEvent.
 *
 */
public class HybridWebViewTimeoutHandler {
    private static final String TAG = "HybridWebViewTimeoutHandler";

    private static final int MAX_TIMEOUT = 60 * 1000;
    private static final int MIN_TIMEOUT = 6 * 1000;
    /**
     * Timeout in milliseconds. It stays at 60000 unless the constructor gets a value within
     * 6000..60000: 10000 is used, but 5000 or 90000 fall back to 60000.
     */
    private int timeout = MAX_TIMEOUT;

    @NonNull
    private final HybridWebViewTimeoutListener timeoutEvent;

    @Nullable
    private Timer timer;

    /**
     * True while a scheduled timeout has neither fired nor been stopped; it blocks a second
     * schedule.
     */
    private boolean isTaskRunning;

    public HybridWebViewTimeoutHandler(int gearTimeout) {
        timeoutEvent = new HybridWebViewTimeoutImpl();
        // Use gear timeout for timeout if valid.
        if (gearTimeout <= MAX_TIMEOUT && gearTimeout >= MIN_TIMEOUT) {
            this.timeout = gearTimeout;
        }
    }

    public void addTask(@NonNull Runnable task) {
        timeoutEvent.addTask(task);
    }

    public synchronized void startTimer(@NonNull WebView webView) {
        if (timer == null) {
            timer = new Timer();
        }

        // A second start while a timeout is pending keeps the earlier deadline instead of
        // restarting it.
        if (isTaskRunning) {
            return;
        }

        isTaskRunning = true;
        // The timer thread holds the view only weakly, so a pending timeout does not keep a
        // discarded web view alive; if the view has been collected, the tasks are skipped.
        WeakReference<WebView> viewWeakReference = new WeakReference<>(webView);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger.w(TAG, "webview load timeout");
                WebView view = viewWeakReference.get();
                if (view != null) {
                    // Tasks are posted to the UI thread because the listener's onTimeout is marked
                    // UiThread, while this code runs on the Timer's own thread.
                    ThreadUtils.postOnUiThread(() -> timeoutEvent.onTimeout(view));
                }
                synchronized (HybridWebViewTimeoutHandler.this) {
                    isTaskRunning = false;
                }
            }
        }, timeout);
    }

    public synchronized void stopTimer() {
        if (timer == null) {
            return;
        }

        isTaskRunning = false;
        // A cancelled java.util.Timer cannot schedule again, so it is discarded and startTimer
        // creates a new one.
        timer.cancel();
        timer = null;
    }
}
