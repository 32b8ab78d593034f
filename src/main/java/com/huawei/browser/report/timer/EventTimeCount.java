/*
 * Accumulates active time for one event in milliseconds, counting the gap since the last counted
 * moment only when it looks like a regular tick. It registers with the shared EventTimerHandle on
 * start and same-day resume, and unregisters on pause, stop, day change and exceptions, so ticks
 * arrive only while it runs. Regular ticks add the gap and move lastTime forward. Gaps outside the
 * window and day changes, including one seen at resume, are passed to the optional owner observer,
 * which decides what to report. calcTotalTimeSeconds, pause, stop and onTimerHandle update the
 * counting fields under lock.
 */
package com.huawei.browser.report.timer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

import java.text.SimpleDateFormat;

public class EventTimeCount implements EventTimerObserver {
    /** EventTimeCount */
    private static final String LOG_TAG = "EventTimeCount";

    private boolean paused;

    /**
     * Counted milliseconds. lastTime below is the wall-clock millisecond up to which time has been
     * counted, and it is 0 after stop.
     */
    private long totalTime;

    private long lastTime;

    private boolean started;

    @Nullable
    private EventTimerObserver observer;

    private final Object lock = new Object();

    /**
     * Without an observer, day changes and exceptions only unregister this counter and nothing is
     * reported.
     */
    public EventTimeCount() {
    }

    /**
     * 计算当前时刻的计时时长。
     *
     * @param needStopCounts 是否需要停止计时
     * @return 返回当前时刻的计时时长。如果未开始计时，则为0。
     */
    public long calcTotalTimeSeconds(boolean needStopCounts) {
        // Read outside the lock. The period is 0 until EventTimerHandle has started once, and
        // until then only gaps under 1 s count.
        int eventCountTime = EventTimerHandle.getInstance().getEventCountPeriod();
        long totalSecond;
        synchronized (lock) {
            if (!paused) {
                long currentTime = System.currentTimeMillis();
                long during = currentTime - lastTime;

                float duringSecond = during / 1000.0F;
                // A gap counts only if it lies strictly between 0 and period + 1 seconds. For
                // example, with a 30 s period, a 31.5 s gap after device sleep is dropped.
                // lastTime moves to now only when the gap is counted.
                if (duringSecond > 0 && duringSecond < eventCountTime + 1) {
                    totalTime += during;
                    lastTime = currentTime;
                }
            }

            // Rounded to the nearest second, e.g. 1499 ms gives 1 and 1500 ms gives 2. It is taken
            // before any stop, so the caller gets the value prior to the reset.
            totalSecond = Math.round(totalTime / 1000f);
        }

        if (needStopCounts) {
            stop();
        }
        return totalSecond;
    }

    public long getCurrentTime() {
        return EventTimerHandle.getInstance().getCurrentTime();
    }

    public long getLastTime() {
        return lastTime;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * 获取当前的计时时长, 返回的单位是秒
     *
     * @return 返回当前的计时时长
     */
    public long getTotalSeconds() {
        // Truncating division, e.g. 1999 ms gives 1, so this can be one less than
        // calcTotalTimeSeconds for the same total.
        return totalTime / 1000L;
    }

    /** 暂停计时 */
    public void pause() {
        // Unregistered first so no tick can count time while the final gap is added. lastTime is
        // not moved; resume replaces it with the resume time, which excludes the paused span.
        EventTimerHandle.getInstance().removeObserver(this);

        int eventCountTime = EventTimerHandle.getInstance().getEventCountPeriod();
        synchronized (lock) {
            long currentTime = System.currentTimeMillis();
            long during = currentTime - lastTime;
            float durationSecond = during / 1000.0F;
            if (durationSecond > 0 && durationSecond < eventCountTime + 1) {
                totalTime += during;
            }

            paused = true;
        }
        Logger.debugLog(
                LOG_TAG, "pause, mTotalTime = " + totalTime + ", mLastTime = " + lastTime);
    }

    public void resume() {
        SimpleDateFormat sdf = new SimpleDateFormat(EventTimerHandle.DATE_FORMAT);
        long currentTime = System.currentTimeMillis();
        // Days are compared as yyyy-MM-dd text in the default time zone. E.g. paused at 23:50 and
        // resumed at 00:10 takes the day-change branch without adding the time since the pause.
        String timerStartDay = sdf.format(lastTime);
        String currentDay = sdf.format(currentTime);
        // Cleared in both branches, so after a day change the counter is no longer paused but also
        // not registered for ticks until the owner restarts it.
        paused = false;

        if (!TextUtils.equals(timerStartDay, currentDay)) {
            Logger.infoLog(LOG_TAG, "Day changed when resume, run onDayChangeHandle.");
            EventTimerHandle.getInstance().removeObserver(this);
            if (observer != null) {
                observer.onDayChangeHandle();
            }
        } else {
            lastTime = currentTime;
            EventTimerHandle.getInstance().addObserver(this);
        }
        Logger.debugLog(LOG_TAG, "resume, mTotalTime = " + totalTime + ", mLastTime = " +
                lastTime);
    }

    /** 启动计数器，开始计时 */
    public void start() {
        // Resets all counting and registers for ticks. Registering does not start the shared
        // timer; EventTimerHandle.start does.
        started = true;
        paused = false;
        totalTime = 0;
        lastTime = System.currentTimeMillis();
        EventTimerHandle.getInstance().addObserver(this);
    }

    /** 停止计数器，停止计时 */
    public void stop() {
        // paused is left as it was; a later start clears it.
        EventTimerHandle.getInstance().removeObserver(this);
        synchronized (lock) {
            totalTime = 0;
            lastTime = 0;
            started = false;
        }
    }

    @Override
    public void onDayChangeHandle() {
        Logger.infoLog(LOG_TAG, "onDayChangeHandle.");
        EventTimerHandle.getInstance().removeObserver(this);
        long currentTime = EventTimerHandle.getInstance().getCurrentTime();
        // Unlike a regular tick, the gap is added with no window check before the owner is told,
        // and lastTime stays at its old value.
        long eventLogTime = currentTime - lastTime;
        totalTime += eventLogTime;
        if (observer != null) {
            observer.onDayChangeHandle();
        }
    }

    @Override
    public void onExceptionHandle() {
        Logger.infoLog(LOG_TAG, "onExceptionHandle.");
        EventTimerHandle.getInstance().removeObserver(this);
        if (observer != null) {
            observer.onExceptionHandle();
        }
    }

    @Override
    public void onTimerHandle() {
        long currentTime = EventTimerHandle.getInstance().getCurrentTime();
        int eventCountTime = EventTimerHandle.getInstance().getEventCountPeriod();
        long durationMilliSecond;
        float durationSecond;
        boolean outOfWindow;
        synchronized (lock) {
            if (paused) {
                return;
            }
            durationMilliSecond = currentTime - lastTime;

            durationSecond = durationMilliSecond / 1000.0F;

            // The bounds differ from calcTotalTimeSeconds: a gap of exactly 0 s or exactly period
            // + 1 s still counts here. E.g. with a 30 s period, a 30.4 s gap adds 30400 ms, while
            // a 40 s gap skips counting and goes to onExceptionHandle.
            outOfWindow = durationSecond < 0 || durationSecond > eventCountTime + 1;
            if (!outOfWindow) {
                totalTime += durationMilliSecond;
                lastTime = currentTime;
            }
        }
        if (outOfWindow) {
            onExceptionHandle();
        } else {
            Logger.debugLog(LOG_TAG, "onTimerHandle, currentTime = " + currentTime +
                    ", duringSecond = " + durationSecond + ", totalTime = " + totalTime);
            if (observer != null) {
                observer.onTimerHandle();
            }
        }
    }

    @Override
    public void onUpdateLastTime(long lastTime) {
        // Sent by EventTimerHandle.start, so the first gap is measured from when the shared timer
        // started.
        Logger.debugLog(LOG_TAG, "onUpdateLastTime, lastTime = " + lastTime);
        this.lastTime = lastTime;
    }

    @Override
    public void onUpdateTotalTime(long currentTime) {
        // Sent by EventTimerHandle.stop with the stop time. The gap counts only inside the window,
        // but lastTime moves to that time either way.
        long during = currentTime - lastTime;
        float duringSecond = during / 1000.0F;
        int eventCountTime = EventTimerHandle.getInstance().getEventCountPeriod();

        if (duringSecond > 0 && duringSecond < eventCountTime + 1) {
            totalTime += during;
        }
        lastTime = currentTime;
        Logger.debugLog(LOG_TAG, "onUpdateTotalTime, mTotalTime = " + totalTime);
    }

    public EventTimeCount(EventTimerObserver observer) {
        this.observer = observer;
    }
}
