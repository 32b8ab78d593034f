package com.huawei.feedskit.detailpage.report;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;

/**
 * A controller for controlling when to update detail progress to inner feeds report.
 *
 */
class NewsFeedDetailProgressController {
    private static final String TAG = "NewsFeedDetailProgressController";

    // Delay before the initial read progress is taken, in milliseconds.
    private static final int GET_NEWS_FEED_INIT_READ_PROGRESS_DELAY = 3000;

    /**
     * False from setReadProgressDelay until the delayed callback runs, a scroll progress arrives
     * or cancelCallback runs. While it is false, progress that does not come from scrolling is
     * ignored.
     */
    private boolean mReadProgressDelayFinished;
    /**
     * Set when the initial delay was cut short or the page finished while hidden, so the progress
     * is taken again on resume.
     */
    private boolean mNeedSetProgressWhenResume;
    @Nullable
    private Handler mHandler;


    void cancelCallback() {
        // With no handler, no delay was ever posted, so both flags are left unchanged.
        if (mHandler == null) {
            return;
        }

        mHandler.removeCallbacksAndMessages(null);
        // This must read the flag before the next line sets it. A second call sees the delay as
        // finished and clears the resume flag.
        mNeedSetProgressWhenResume = !mReadProgressDelayFinished;
        mReadProgressDelayFinished = true;
        Logger.i(TAG, "cancelCallback. mNeedSetProgressWhenResume = " + mNeedSetProgressWhenResume);
    }

    void destroy() {
        Logger.i(TAG, "destroy.");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // Back to the initial state: progress that does not come from scrolling is ignored until a
        // new delay finishes.
        mReadProgressDelayFinished = false;
        mNeedSetProgressWhenResume = false;
    }

    boolean needSetProgressWhenResume() {
        return mNeedSetProgressWhenResume;
    }

    void setNeedSetProgressWhenResume() {
        Logger.i(TAG, "setNeedSetProgressWhenResume");
        mReadProgressDelayFinished = true;
        mNeedSetProgressWhenResume = true;

    }

    /**
     * set read progress
     *
     * @param progress                    read rate
     * @param isFeedScrollViewChanged     whether the progress comes from a scroll change
     */
    void setReadProgress(int progress, boolean isFeedScrollViewChanged) {
        // Scroll progress always passes. Other progress is dropped until the initial delay is
        // over.
        final boolean shouldSetReadProgress = isFeedScrollViewChanged || mReadProgressDelayFinished;
        if (!shouldSetReadProgress) {
            return;
        }
        if (!mReadProgressDelayFinished) {
            // Setting the flag first makes cancelCallback drop the pending callback without asking
            // for a resume update, because a scroll already supplied the progress.
            mReadProgressDelayFinished = true;
            cancelCallback();
        }
        InfoFlowModuleReport.getInstance().setMaxPageReadProgress(progress);
    }

    /**
     * Runs the callback after a delay and marks the delay as finished.
     *
     * @param runnable the callback to run after the delay
     */
    void setReadProgressDelay(Runnable runnable) {
        if (mHandler == null) {
            // Handler() binds to the calling thread's Looper, so the first call must come from a
            // Looper thread.
            mHandler = new Handler();
        }

        Logger.i(TAG, "setReadProgressDelay.");
        // An earlier pending callback is not removed here; each posted callback still runs.
        mReadProgressDelayFinished = false;
        mHandler.postDelayed(() -> {
            Logger.i(TAG, "Handle delay callback.");

            if (runnable != null) {
                runnable.run();
            }
            mReadProgressDelayFinished = true;
        }, GET_NEWS_FEED_INIT_READ_PROGRESS_DELAY);
    }
}
