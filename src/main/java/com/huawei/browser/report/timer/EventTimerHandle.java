/*
 * Runs one shared periodic timer and fans each tick out to registered EventTimerObserver
 * instances. start schedules a fixed-rate task on a single-thread executor, with a period read
 * from configuration, and aligns observers to the start time. Each tick classifies the time since
 * the previous tick as an irregular gap, a change of calendar day or a normal tick, and notifies
 * every observer accordingly. stop cancels the task and hands observers the stop time; observers
 * stay registered across stop and start.
 */
package com.huawei.browser.report.timer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class EventTimerHandle {
    static final String DATE_FORMAT = "yyyy-MM-dd";

    private static final String LOG_TAG = "EventTimerHandle";

    private static final String PERIOD_CONFIG_KEY = "FeedsStatTimeSlice";

    private static final int DEFAULT_PERIOD = 30;

    private static final int MIN_PERIOD = 5;

    private static final int MAX_PERIOD = 300;

    private static final EventTimerHandle INSTANCE = new EventTimerHandle();

    /**
     * Copy-on-write lists iterate over a snapshot. Observers can therefore unregister themselves
     * from inside a callback, as EventTimeCount does on exceptions and day changes, without
     * disturbing the loop.
     */
    private final CopyOnWriteArrayList<EventTimerObserver> observers = new CopyOnWriteArrayList<>();

    @Nullable private ScheduledFuture<?> scheduledTask = null;

    private long lastTriggerTime;

    /**
     * Time of the latest tick, set before observers are notified so they can read it through
     * getCurrentTime; 0 before the first tick.
     */
    private long currentTime;

    /**
     * Seconds between ticks; 0 until startTimer first runs.
     */
    private int eventCountPeriod;

    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private TimerTask timerTask =
            new TimerTask() {
                @Override
                public void run() {
                    onTimerTick();
                }
            };

    private void cancelTask() {
        if (scheduledTask != null) {
            // cancel(true) may interrupt a tick that is currently running.
            scheduledTask.cancel(true);
            scheduledTask = null;
        }
    }

    /**
     * Read on each startTimer that schedules a task, so a new configured period takes effect only
     * after the timer has been cancelled and started again.
     */
    private int readPeriodConfig() {
        String value =
                BrowserSelfCfgCache.getInstance().getValue(PERIOD_CONFIG_KEY);
        Logger.infoLog(LOG_TAG, "getEventCountPeriod, period = " + value);
        return StringUtils.parseInt(value, DEFAULT_PERIOD, MIN_PERIOD, MAX_PERIOD);
    }

    public static EventTimerHandle getInstance() {
        return INSTANCE;
    }

    private void notifyDayChanged() {
        for (EventTimerObserver observer : observers) {
            observer.onDayChangeHandle();
        }
    }

    private void onTimerTick() {
        SimpleDateFormat sdf = new SimpleDateFormat(EventTimerHandle.DATE_FORMAT);
        currentTime = System.currentTimeMillis();
        String timerStartDay = sdf.format(lastTriggerTime);
        String currentDay = sdf.format(currentTime);
        float duringSecond = (currentTime - lastTriggerTime) / 1000f;
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(
                    LOG_TAG,
                    "is same day = "
                            + TextUtils.equals(timerStartDay, currentDay)
                            + ", timer exception = "
                            + (duringSecond < 0 || duringSecond > eventCountPeriod + 1)
                            + ", during = "
                            + duringSecond
                            + ", eventCountTime = "
                            + eventCountPeriod);
        }

        // An irregular gap wins over a day change. E.g. with a 30 s period, a tick 45 s after the
        // last one raises an exception even across midnight, while a 30 s tick from 23:59:50 to
        // 00:00:20 reports a day change.
        if (duringSecond < 0 || duringSecond > eventCountPeriod + 1) {
            notifyException();
        } else if (!TextUtils.equals(timerStartDay, currentDay)) {
            notifyDayChanged();
        } else {
            notifyTimerHandle();
        }

        // Updated after notifying, so the next tick measures from this one whatever the outcome.
        lastTriggerTime = currentTime;
    }

    private void notifyException() {
        for (EventTimerObserver observer : observers) {
            observer.onExceptionHandle();
        }
    }

    private void notifyTimerHandle() {
        for (EventTimerObserver observer : observers) {
            observer.onTimerHandle();
        }
    }

    private void startTimer() {
        // Repeated starts keep the running task and its period.
        if (scheduledTask != null) {
            Logger.debugLog(LOG_TAG, "Event timer already start!");
            return;
        }

        eventCountPeriod = readPeriodConfig();

        // The first tick, one period later, measures its gap from here.
        lastTriggerTime = System.currentTimeMillis();
        scheduledTask =
                executor.scheduleAtFixedRate(
                        timerTask, eventCountPeriod, eventCountPeriod, TimeUnit.SECONDS);
    }

    public void addObserver(EventTimerObserver observer) {
        if (observers.contains(observer)) {
            Logger.warnLog(LOG_TAG, "addObserver, observer has been added.");
            return;
        }
        observers.add(observer);
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public int getEventCountPeriod() {
        return eventCountPeriod;
    }

    public void removeObserver(EventTimerObserver observer) {
        observers.remove(observer);
    }

    /**
     * 启动定时器，开始计时
     */
    public void start() {
        Logger.debugLog(LOG_TAG, "Event timer start.");

        startTimer();
        // This runs even when the timer was already running; then observers get the previous tick
        // time rather than now.
        for (EventTimerObserver observer : observers) {
            observer.onUpdateLastTime(lastTriggerTime);
        }
    }

    /**
     * 停止定时器，停止计时
     */
    public void stop() {
        Logger.debugLog(LOG_TAG, "Event timer stop");
        cancelTask();

        long currentTime = System.currentTimeMillis();
        // Observers fold in the time from their last counted moment up to now. They are not
        // removed, so a later start resumes ticking them.
        for (EventTimerObserver observer : observers) {
            observer.onUpdateTotalTime(currentTime);
        }
    }
}
