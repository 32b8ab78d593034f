package com.huawei.browser.viewmodel.webpage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.browser.log.Logger;

/**
 * Drives a simulated progress bar from a start value up to MAX_PROGRESS at one step per frame.
 * Only cancel() takes it to 1 (complete).
 */
public class LoadProgressController {
    private static final int MSG_PROGRESS = 1;

    // start progress in page load start
    static final int START_PROGRESS = 10;

    // end progress of the fake loading
    static final double MAX_PROGRESS = 0.95;

    // progress fake loading duration : 3000ms
    private static final int PROGRESS_DURATION = 3000;

    // progress increase interval between each frame : 16ms
    private static final int FRAME_DELAY_MS = 16;

    // progress step per frame: MAX_PROGRESS * FRAME_DELAY_MS / PROGRESS_DURATION
    private static final double PROGRESS_STEP = 0.005066666666666666;

    private double progress;
    private boolean loading;
    private final WebPageViewModel viewModel;

    private final Handler handler;

    public LoadProgressController(WebPageViewModel viewModel) {
        this.viewModel = viewModel;
        this.loading = false;
        // Bound to the main looper, so every progress update runs on the main thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_PROGRESS) {
                    // From 0 it takes about 188 frames (0.95 / 0.0050667) of 16 ms to reach 0.95,
                    // which is about 3000 ms.
                    progress += PROGRESS_STEP;
                    // Clamping makes the last frame land exactly on MAX_PROGRESS. The check below
                    // then stops rescheduling.
                    progress = Math.min(progress, MAX_PROGRESS);
                    viewModel.updateLoadProgress(progress);
                    if (progress < MAX_PROGRESS) {
                        sendEmptyMessageDelayed(MSG_PROGRESS, FRAME_DELAY_MS);
                    }
                }
            }
        };
    }

    /**
     * cancel the fake loading progress and show it as complete
     */
    public void cancel() {
        Logger.p("WebPageViewModel", "cancel");
        viewModel.updateLoadProgress((double) 1);
        // Each message reschedules the next one, so removing the pending message ends the loop.
        handler.removeMessages(MSG_PROGRESS);
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void reset(double newProgress) {
        Logger.p("WebPageViewModel", "reset");
        progress = newProgress;
        viewModel.updateLoadProgress(progress);
        // Unlike start(), this leaves the loading flag unchanged.
        handler.removeMessages(MSG_PROGRESS);
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    /**
     * start the fake loading progress
     *
     * @param newProgress the webview load progress
     */
    public void start(double newProgress) {
        Logger.p("WebPageViewModel", "start");
        progress = newProgress;
        viewModel.updateLoadProgress(progress);
        handler.removeMessages(MSG_PROGRESS);
        handler.sendEmptyMessage(MSG_PROGRESS);
        loading = true;
    }
}
