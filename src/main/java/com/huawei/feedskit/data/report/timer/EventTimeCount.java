package com.huawei.feedskit.data.report.timer;

import android.text.TextUtils;

import com.huawei.feedskit.data.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Timer to record time count.
 */
public class EventTimeCount implements EventTimerObserver {
    /**
     * tag: log tag.
     */
    private static final String TAG = "EventTimeCount";

    /**
     * Timer observer.
     */
    private EventTimerObserver mObserver;

    /**
     * Current count is started.
     */
    private boolean mIsStarted;

    /**
     * Set if paused.
     */
    private boolean mIsPaused;

    /**
     * Time stamp of last time.
     */
    private long mLastTime;

    /**
     * Total time in millis.
     */
    private long mTotalTime;

    /**
     * Constructor.
     *
     * @param observer Timer observer.
     */
    EventTimeCount(EventTimerObserver observer) {
        // The observer receives day change, exception and tick callbacks after this count has
        // updated its own fields.
        mObserver = observer;
    }

    /**
     * Return total time from current, this count is still work.
     *
     * @param needStopTimer indicates to stop event timer in calculating total time by now.
     * @return total time from current.
     */
    long calcTotalTimeSecondByNow(boolean needStopTimer) {
        // A paused count already added its time in pause(), so only a running one adds the time
        // since the last tick. Gaps of zero or more than one period plus a second are dropped:
        // with a 30 s period, 20 s is added and 40 s is not.
        if (!mIsPaused) {
            long curTime = System.currentTimeMillis();
            long during = curTime - mLastTime;
            double duringSecond = during / 1000.0;
            int eventTimeCount = EventTimerHandle.getInstance().getEventCountTime();
            if (duringSecond > 0  && duringSecond < (eventTimeCount + 1)) {
                mTotalTime += during;
                mLastTime = curTime;
            }
        }

        // Rounds to the nearest second, while getTotalTimeSecond truncates: 1 500 ms gives 2 here
        // and 1 there.
        long totalTimeSecond = Math.round(mTotalTime / 1000.0);

        // Stop clears the total, so the value is taken first.
        if (needStopTimer) {
            stop();
        }

        return totalTimeSecond;
    }

    /**
     * Current time
     * @return current time of the event timer.
     */
    public long getCurrentTime() {
        // This is the time of the shared timer's last tick, not the wall clock.
        return EventTimerHandle.getInstance().getCurrentTime();
    }

    /**
     * Return current last time in Millis.
     *
     * @return last time in Millis
     */
    long getLastTime() {
        return mLastTime;
    }

    /**
     * Get mIsPaused.
     *
     * @return paused flag.
     */
    boolean getPaused() {
        return mIsPaused;
    }

    boolean getStarted() {
        return mIsStarted;
    }

    /**
     * Return current total time in second.
     *
     * @return current total time.
     */
    long getTotalTimeSecond() {
        return mTotalTime / 1000;
    }

    /**
     * Add {@code curMillis} to the total time.
     *
     * @param curMillis duration in millis.
     */
    @Override
    public void onAttachTotalTime(long curMillis) {
        mTotalTime += curMillis;
    }

    @Override
    public void onDayChangeHandle() {
        Logger.i(TAG, "onDayChangeHandle.");
        // Time up to the current tick is added before the observer reports and restarts.
        long curTime = getCurrentTime();
        long during = curTime - mLastTime;
        mTotalTime += during;
        if (mObserver != null) {
            mObserver.onDayChangeHandle();
        }
    }

    @Override
    public void onExceptionHandle() {
        Logger.i(TAG, "onExceptionHandle.");
        if (mObserver != null) {
            mObserver.onExceptionHandle();
        }
    }

    @Override
    public void onTimerHandle() {
        long curTime = getCurrentTime();
        long during = curTime - mLastTime;
        float duringSecond = during / 1000.0f;
        int eventTimeCount = EventTimerHandle.getInstance().getEventCountTime();
        // A negative gap or one longer than the period plus a second is not added, and last time
        // is left where it was.
        if (duringSecond < 0 || duringSecond > (eventTimeCount + 1)) {
            onExceptionHandle();
            return;
        }

        mTotalTime += during;
        mLastTime = curTime;

        Logger.d(TAG, "onTimerHandle, currentTime = " + curTime
                + ", duringSecond = " + duringSecond + ", totalTime = " + mTotalTime);

        if (mObserver != null) {
            mObserver.onTimerHandle();
        }
    }

    @Override
    public void onUpdateLastTime(long curMillis) {
        Logger.d(TAG, "onUpdateLastTime, lastTime = " + curMillis);
        mLastTime = curMillis;
    }

    @Override
    public void onUpdateTotalTime(long curMillis) {
        long during = curMillis - mLastTime;
        float duringSecond = during / 1000.0f;
        int eventTimeCount = EventTimerHandle.getInstance().getEventCountTime();
        if (duringSecond > 0 && duringSecond < (eventTimeCount + 1)) {
            mTotalTime += during;
        }

        mLastTime = curMillis;

        Logger.d(TAG, "onUpdateTotalTime, mTotalTime = " + mTotalTime);
    }

    /**
     * Pause time count.
     */
    public void pause() {
        // remove timer
        EventTimerHandle.getInstance().removeObserver(this);

        // The shared timer keeps running for other counts; last time is not moved here, resume
        // sets it.
        long curTime = System.currentTimeMillis();
        long during = curTime - mLastTime;
        float duringSecond = during / 1000.0f;
        int eventTimeCount = EventTimerHandle.getInstance().getEventCountTime();
        if (duringSecond > 0  && duringSecond < (eventTimeCount + 1)) {
            mTotalTime += during;
        }

        mIsPaused = true;

        Logger.d(TAG, "pause, mTotalTime = " + mTotalTime + ", mLastTime = " + mLastTime);
    }

    /**
     * After event be reported, {@code restart} used to clear cache and start new event timer count.
     */
    void restart() {
        // The observer stays registered with the timer; only the counters reset.
        mIsStarted = true;
        mIsPaused = false;
        mTotalTime = 0;
        mLastTime = System.currentTimeMillis();
        // the timer has been started, do not add observer, or will be repeat
    }

    public void resume() {
        SimpleDateFormat sdf = new SimpleDateFormat(EventTimerHandle.DATE_FORMAT, Locale.US);
        long curTime = System.currentTimeMillis();
        // Days are compared as yyyy-MM-dd in the device's default time zone.
        String lastDate = sdf.format(mLastTime);
        String currentDate = sdf.format(curTime);

        mIsPaused = false;

        // if pause date is same with resume date, continue from now, else run onDayChangeHandle
        if (!TextUtils.equals(lastDate, currentDate)) {
            Logger.i(TAG, "Day changed when resume, run onDayChangeHandle.");
            if (mObserver != null) {
                // mLastTime still holds the old date in call `onDayChangeHandle`
                mObserver.onDayChangeHandle();
            }
        } else {
            // Moving last time to now skips the time spent paused.
            mLastTime = curTime;
        }

        // Another count may have stopped the shared timer while this one was paused.
        EventTimerHandle.getInstance().start();
        EventTimerHandle.getInstance().addObserver(this);
        Logger.d(TAG, "resume, mTotalTime = " + mTotalTime + ", mLastTime = " + mLastTime);
    }

    /**
     * Start event time count.
     */
    public void start() {
        // The shared timer starts first and notifies only observers already registered; this count
        // is added afterwards and sets its own last time.
        EventTimerHandle.getInstance().start();
        mIsStarted = true;
        mIsPaused = false;
        mTotalTime = 0;
        mLastTime = System.currentTimeMillis();
        EventTimerHandle.getInstance().addObserver(this);
    }

    /**
     * Stop event time count. Only remove current observer, if remove the last observer, timer will stop.
     */
    void stop() {
        // Removal comes first so the check below sees an empty list when this was the last
        // observer.
        EventTimerHandle.getInstance().removeObserver(this);
        EventTimerHandle.getInstance().stopIfObserverIsNull();
        mTotalTime = 0;
        mLastTime = 0;
        mIsStarted = false;
    }
}
