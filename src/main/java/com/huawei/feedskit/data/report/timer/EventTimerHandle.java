package com.huawei.feedskit.data.report.timer;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Single thread timer for event time counting.
 */
public class EventTimerHandle {
    /**
     * tag: log tag.
     */
    private static final String TAG = "EventTimerHandle";

    /**
     * format date time string:yyyy-MM-dd.
     */
    static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Config key of the timer period in seconds.
     */
    private static final String KEY_EVENT_COUNT_TIME = "FeedsStatTimeSlice";

    /**
     * Max timer period in seconds.
     */
    private static final int MAX_EVENT_COUNT_TIME = 300;

    /**
     * Min timer period in seconds.
     */
    private static final int MIN_EVENT_COUNT_TIME = 5;

    /**
     * Default timer period in seconds, used when the config value can not be used.
     */
    private static final int DEFAULT_EVENT_COUNT_TIME = 30;

    /**
     * One timer thread serves every event count.
     */
    private static final EventTimerHandle INSTANCE = new EventTimerHandle();

    /**
     * Timer task execution schedule.
     */
    private ScheduledExecutorService mExecutorService;

    /**
     * Current time.
     */
    private long mCurrentTime;

    /**
     * Time of the last timer run.
     */
    private long mLastTime;

    /**
     * The interval time between each two timer.
     */
    private int mEventCountTime;

    /**
     * List of observers with timer.
     */
    private final CopyOnWriteArrayList<EventTimerObserver> mObservers;
    /**
     * Schedule had started.
     */
    private boolean mScheduleStarted;

    @Nullable
    private ScheduledFuture<?> mScheduledFuture;

    private TimerTask mReportTask;

    public EventTimerHandle() {
        mScheduleStarted = false;
        mObservers = new CopyOnWriteArrayList<>();
        mScheduledFuture = null;
        mExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The same task is reused each time the schedule starts again.
        mReportTask = new TimerTask() {
            @Override
            public void run() {
                handleEventTimer();
            }
        };
    }

    private void cancelSchedule() {
        if (mScheduledFuture != null) {
            // Parameter 'true' interrupts the task if it is running
            mScheduledFuture.cancel(true);
            mScheduledFuture = null;
        }
    }

    private int getEventCountPeriod() {
        // The period is read only when a schedule starts, so a config change applies after the
        // timer stops and starts again.
        String value = InfoFlowSelfCfgCache.instance().getValue(KEY_EVENT_COUNT_TIME);
        Logger.d(TAG, "getEventCountPeriod, period = " + value);
        return StringUtils.parseInt(value, DEFAULT_EVENT_COUNT_TIME,
                MIN_EVENT_COUNT_TIME, MAX_EVENT_COUNT_TIME);
    }

    /**
     * Get the instance of {@link EventTimerHandle} class.
     * @return The instance.
     */
    public static EventTimerHandle getInstance() {
        return INSTANCE;
    }

    /**
     * Notify observers that the day changed.
     */
    private void handleDayChange() {
        for (EventTimerObserver observer : mObservers) {
            observer.onDayChangeHandle();
        }
    }

    /**
     * Handle the timed task.
     */
    private void handleEventTimer() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        mCurrentTime = System.currentTimeMillis();
        String lastDate = sdf.format(mLastTime);
        String currentDate = sdf.format(mCurrentTime);
        long during = mCurrentTime - mLastTime;
        float duringSecond = during / 1000.0f;
        Logger.d(TAG, "is same day = " + TextUtils.equals(lastDate, currentDate)
                + ", timer exception = " + (duringSecond < 0 || duringSecond > (mEventCountTime + 1))
                + ", during = " + duringSecond
                + ", eventCountTime = " + mEventCountTime);

        // An out-of-range gap wins over a day change, so a tick that crosses midnight after a long
        // gap is handled as an exception. With a 30 s period, a gap of 31.5 s is out of range and
        // 31 s is not.
        if (duringSecond < 0 || duringSecond > (mEventCountTime + 1)) {
            handleException();
        } else {
            if (!TextUtils.equals(lastDate, currentDate)) {
                handleDayChange();
            } else {
                handleTimer();
            }
        }

        // Set on every branch so the next gap is measured from this tick.
        mLastTime = mCurrentTime;
    }

    /**
     * Notice the action when exception happened.
     */
    private void handleException() {
        for (EventTimerObserver observer : mObservers) {
            observer.onExceptionHandle();
        }
    }

    /**
     * Handle the general timer running situation.
     */
    private void handleTimer() {
        for (EventTimerObserver observer : mObservers) {
            observer.onTimerHandle();
        }
    }

    /**
     * Read the timer period and schedule the timed task.
     */
    private void startScheduleTask() {
        // Guards against a second schedule, which would double every callback.
        if (mScheduledFuture != null) {
            Logger.d(TAG, "Event timer already start!");
            return;
        }

        mEventCountTime = getEventCountPeriod();
        // This is the baseline for the first tick's gap; the first run comes one full period after
        // scheduling.
        mLastTime = System.currentTimeMillis();
        mScheduledFuture = mExecutorService.scheduleAtFixedRate(mReportTask, mEventCountTime,
                mEventCountTime, TimeUnit.SECONDS);
    }

    /**
     * Add observer of the schedule task.
     * @param observer The observer.
     */
    public void addObserver(EventTimerObserver observer) {
        // CopyOnWriteArrayList accepts duplicates, so they are rejected here to avoid the same
        // observer getting every callback twice.
        if (mObservers.contains(observer)) {
            Logger.w(TAG, "addObserver, observer has been added.");
            return;
        }
        mObservers.add(observer);
    }

    /**
     * Get current timer time.
     * @return timer time.
     */
    public long getCurrentTime() {
        return mCurrentTime;
    }

    /**
     * Get event report timer period.
     * @return timer period.
     */
    int getEventCountTime() {
        return mEventCountTime;
    }

    /**
     * Remove observer.
     * @param observer The observer.
     */
    public void removeObserver(EventTimerObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * To start timed task.
     */
    public void start() {
        Logger.d(TAG, "Event timer start.");
        // A second start is ignored, so the period stays as read by the first one.
        if (mScheduleStarted) {
            Logger.i(TAG, "Event timer has started.");
            return;
        }

        startScheduleTask();

        // Observers registered before the start take the new baseline so their first gap matches
        // the timer's.
        for (EventTimerObserver observer : mObservers) {
            observer.onUpdateLastTime(mLastTime);
        }

        mScheduleStarted = true;
    }

    /**
     * Stop the timer when no observer is left.
     */
    void stopIfObserverIsNull() {
        // Paused counts are not in the list, so they do not keep the timer running.
        if (mObservers.isEmpty()) {
            Logger.d(TAG, "Event timer stop");
            if (!mScheduleStarted) {
                Logger.i(TAG, "Event timer has stopped.");
                return;
            }

            cancelSchedule();

            long curMillis = System.currentTimeMillis();
            for (EventTimerObserver observer : mObservers) {
                observer.onUpdateTotalTime(curMillis);
            }

            // Cleared only after the schedule is cancelled, so the next start schedules again.
            mScheduleStarted = false;
        }
    }
}
