/*
 * Tracks elapsed time per named event type through one process-wide instance. Each event type gets
 * a TypedEventTimeCount on first start, stored in eventCounts, which lazily wraps an
 * EventTimeCount. That EventTimeCount does the millisecond bookkeeping driven by EventTimerHandle
 * ticks and calls back through an anonymous observer. Those callbacks reach the typed class. For
 * BROWSER_FOREGROUND it saves start and latest tick times in BrowserPreferenceManager and, when
 * the day changes or a tick gap is irregular, reports the duration through ModuleReporter and
 * starts over. Other event types are timed but neither saved nor reported.
 */
package com.huawei.browser.report.timer;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.ModuleReporter;

import java.util.HashMap;
import java.util.Map;

public class ConcreteEventTimeCount {
    private static final String LOG_TAG = "ConcreteEventTimeCount";
    /**
     * The only event type with side effects in the switches below; any other string is counted
     * silently.
     */
    public static final String BROWSER_FOREGROUND = "browser_foreground";
    private static final ConcreteEventTimeCount INSTANCE = new ConcreteEventTimeCount();
    /**
     * Entries are created by startEventCount and never removed, so a type keeps its counter object
     * across stop and start.
     */
    private Map<String, TypedEventTimeCount> eventCounts = new HashMap<>();

    public static ConcreteEventTimeCount getInstance() {
        return INSTANCE;
    }

    /**
     * 获取指定类型事件的总时长
     *
     * @param eventType      事件类型
     * @param needStopCounts 是否需要停止计时
     * @return 返回总时长
     */
    public long getEventTotalTime(String eventType, boolean needStopCounts) {
        // The result is whole seconds, rounded, from EventTimeCount.calcTotalTimeSeconds; an
        // unknown type gives 0. With needStopCounts the counter is reset after the value is read,
        // so the caller gets the final figure and the next read starts from 0.
        TypedEventTimeCount eventCount =
                eventCounts.get(eventType);
        if (eventCount == null) {
            return 0;
        }
        return eventCount.calcTotalTimeByNow(needStopCounts);
    }

    /**
     * 指定的事件是否开始计时
     *
     * @param eventType 事件类型
     * @return 返回是否开始计时
     */
    public boolean isEventStarted(String eventType) {
        TypedEventTimeCount eventCount =
                eventCounts.get(eventType);
        if (eventCount == null) {
            return false;
        }
        // A stopped counter reports false even though its entry remains in eventCounts.
        return eventCount.getStarted();
    }

    /**
     * 根据事件类型，暂停对应事件的计时
     *
     * @param eventType 事件类型
     */
    public void pauseEventCount(String eventType) {
        TypedEventTimeCount eventCount =
                eventCounts.get(eventType);
        // A never-started or stopped counter is skipped, so pausing never creates an entry.
        if (eventCount == null || !eventCount.getStarted()) {
            return;
        }
        eventCount.pauseEventTimeCount();
    }

    /**
     * 根据事件类型，恢复事件计时。
     * <p>如果指定类型事件之前未开始统计，则作为新的事件开始统计
     *
     * @param eventType 事件类型
     */
    public void resumeEventCount(String eventType) {
        TypedEventTimeCount eventCount =
                eventCounts.get(eventType);
        // Only a paused counter is resumed. Anything else, including a running counter, goes
        // through startEventCount, whose EventTimeCount.start resets the accumulated time to 0.
        if (eventCount != null && eventCount.getPaused()) {
            eventCount.resumeEventTimeCount();
        } else {
            startEventCount(eventType);
        }
    }

    /**
     * 开始统计指定的事件
     *
     * @param eventType 事件类型
     */
    public void startEventCount(String eventType) {
        TypedEventTimeCount eventCount =
                eventCounts.get(eventType);
        // An existing entry is reused but its total is zeroed on start. Ticks arrive only while
        // the shared timer runs via EventTimerHandle.start.
        if (eventCount == null) {
            eventCount = new TypedEventTimeCount(eventType);
            eventCounts.put(eventType, eventCount);
        }
        eventCount.startEventTimeCount();
    }

    /**
     * 查询指定的事件并停止计时
     *
     * @param eventType 事件类型
     */
    public void stopEventCount(String eventType) {
        TypedEventTimeCount eventCount =
                eventCounts.get(eventType);
        // Stop resets the total and unregisters from ticks; the entry stays in the map for a later
        // start.
        if (eventCount == null) {
            return;
        }
        eventCount.stopEventTimeCount();
    }

    /**
     * 具体事件的计时类
     */
    private class TypedEventTimeCount extends BaseEventTimeCount {
        private String eventType;

        // 事件类型开始计时的时间
        private long startTime;

        TypedEventTimeCount(String eventType) {
            this.eventType = eventType;
        }

        @Override
        void reportEventAndRestart(long currentTime) {
            // getTotalTime truncates to whole seconds, unlike the rounding in getEventTotalTime.
            // On a day change, EventTimeCount has already added the final gap before this runs; on
            // an exception it has not.
            long totalTime = getTotalTime();
            Logger.debugLog(LOG_TAG, "Report event and restart timer, event type = " + eventType +
                    ", during = " + totalTime + ", start time = " + startTime +
                    ", end time = " + currentTime + ", during = " + totalTime);
            switch (eventType) {
                case BROWSER_FOREGROUND:
                    ModuleReporter.reportForegroundDuring(startTime,
                            currentTime, totalTime);
                    break;
                default:
                    break;
            }
            // Restarting zeroes the total and sets startTime to now, so the next report covers
            // only the new period.
            startEventTimeCount();
        }

        @Override
        void handleTimer() {
            // Runs after EventTimeCount.onTimerHandle has moved lastTime to the tick time, so the
            // saved value is the latest counted moment.
            long lastTime = getLastTime();
            long totalTime = getTotalTime();
            Logger.debugLog(LOG_TAG, "BrowserEventTimeCount, handleTimer, event type = " +
                    eventType + " endTime = " + lastTime + ", during = " + totalTime);
            switch (eventType) {
                case BROWSER_FOREGROUND:
                    BrowserPreferenceManager.getInstance().saveForegroundLastTime(lastTime);
                    break;
                default:
                    break;
            }
        }

        @Override
        void startEventTimeCount() {
            // super first creates the EventTimeCount if needed and sets its lastTime to the
            // current time. Reading lastTime only afterwards makes startTime the real start of
            // this run.
            super.startEventTimeCount();
            startTime = getLastTime();
            Logger.debugLog(LOG_TAG, "BrowserEventTimeCount, startEventTimeCount, type = " +
                    eventType + ", start time = " + startTime);
            switch (eventType) {
                case BROWSER_FOREGROUND:
                    BrowserPreferenceManager.getInstance().saveForegroundStartTime(startTime);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 各个事件计时类的基类
     */
    abstract class BaseEventTimeCount {
        @Nullable
        EventTimeCount mEventTimeCount;

        /**
         * 根据当前时间，计算累计计时的时长
         *
         * @param needStopCounts 是否需要停止计时
         * @return 返回累计计时的时长
         */
        long calcTotalTimeByNow(boolean needStopCounts) {
            if (mEventTimeCount == null) {
                return 0;
            }

            return mEventTimeCount.calcTotalTimeSeconds(needStopCounts);
        }

        abstract void handleTimer();

        long getLastTime() {
            if (mEventTimeCount == null) {
                return 0L;
            }

            return mEventTimeCount.getLastTime();
        }

        boolean getPaused() {
            return mEventTimeCount != null && mEventTimeCount.isPaused();
        }

        boolean getStarted() {
            return mEventTimeCount != null && mEventTimeCount.isStarted();
        }

        abstract void reportEventAndRestart(long currentTime);

        long getTotalTime() {
            if (mEventTimeCount == null) {
                return 0;
            }

            return mEventTimeCount.getTotalSeconds();
        }

        void pauseEventTimeCount() {
            if (mEventTimeCount == null) {
                return;
            }

            mEventTimeCount.pause();
        }

        void resumeEventTimeCount() {
            if (mEventTimeCount == null) {
                return;
            }

            mEventTimeCount.resume();
        }

        void startEventTimeCount() {
            if (mEventTimeCount == null) {
                // Created once, so later starts reuse the same counter and observer. Only the
                // tick, day-change and exception callbacks are forwarded. The update callbacks
                // stay empty because EventTimerHandle calls those on the EventTimeCount itself,
                // which is the registered observer.
                mEventTimeCount =
                        new EventTimeCount(
                                new EventTimerObserver() {
                                    @Override
                                    public void onUpdateTotalTime(long currentTime) {
                                        // do nothing
                                    }

                                    @Override
                                    public void onUpdateLastTime(long lastTime) {
                                        // do nothing
                                    }

                                    @Override
                                    public void onTimerHandle() {
                                        BaseEventTimeCount.this.handleTimer();
                                    }

                                    @Override
                                    public void onDayChangeHandle() {
                                        // Uses the timer's last tick time as the end of the
                                        // period, falling back to the wall clock only when no
                                        // counter exists.
                                        long curTime = System.currentTimeMillis();
                                        if (mEventTimeCount != null) {
                                            curTime = mEventTimeCount.getCurrentTime();
                                        }
                                        reportEventAndRestart(curTime);
                                    }

                                    @Override
                                    public void onExceptionHandle() {
                                        // Ends the period at the last counted moment, so the
                                        // irregular gap that raised the exception is left out of
                                        // the report.
                                        long lastTime = System.currentTimeMillis();
                                        if (mEventTimeCount != null) {
                                            lastTime = mEventTimeCount.getLastTime();
                                        }
                                        reportEventAndRestart(lastTime);
                                    }
                                });
            }
            mEventTimeCount.start();
        }

        void stopEventTimeCount() {
            if (mEventTimeCount == null) {
                return;
            }

            mEventTimeCount.stop();
        }
    }
}
