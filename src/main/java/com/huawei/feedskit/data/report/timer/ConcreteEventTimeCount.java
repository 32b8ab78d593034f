package com.huawei.feedskit.data.report.timer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.GlobalVideoPlayReporter;
import com.huawei.feedskit.data.report.model.VideoModelForReport;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Time count for article reading, info flow channel stay and video card play.
 *
 */
public class ConcreteEventTimeCount {
    /**
     * tag: log tag.
     */
    private static final String TAG = "ConcreteEventTimeCount";

    /**
     * Event type of article reading.
     */
    public static final String TYPE_INFO_FLOW_PAGE_READ = "info_flow_page_read";

    /**
     * Event type of info flow channel stay.
     */
    public static final String TYPE_INFO_FLOW_CHANNEL_STAY = "info_flow_channel_stay";

    /**
     * Event type of video card play.
     */
    public static final String TYPE_VIDEO_CARD_PLAY = "video_card_play";

    /**
     * Time count of video card play is triggered from push video tab.
     */
    public static final String TRIGGER_FROM_PUSH_VIDEO_TAB = "trigger_from_push_video_tab";

    /**
     * All event types share this one instance, so a count started for a type is the same object
     * every caller later pauses, resumes or stops.
     */
    private static final ConcreteEventTimeCount INSTANCE = new ConcreteEventTimeCount();

    /**
     * <Event Type, Time Count>
     */
    private Map<String, BrowserEventTimeCount> mTimeCountMap = new HashMap<>();

    /**
     * Get instance of {@link ConcreteEventTimeCount}.
     *
     * @return instance of {@link ConcreteEventTimeCount}.
     */
    public static ConcreteEventTimeCount getInstance() {
        return INSTANCE;
    }

    /**
     * Add a duration in millis to the total time of the event.
     */
    public void attachTotalTime(String type, long curTimeMillis) {
        // A type that was never started has no count, so the duration is dropped rather than kept
        // for later.
        BaseEventTimeCount timeCount = mTimeCountMap.get(type);
        if (timeCount == null) {
            return;
        }

        timeCount.attachTotalTime(curTimeMillis);
    }

    /**
     * Calculate total time of the event by now.
     *
     * @param type event time type.
     * @return total time in seconds, 0 if there is no time count of {@code type}.
     */
    public long calcTotalTimeByNow(String type, boolean needStopTimer) {
        // Gives 0 both for a type never started and for a type whose count holds less than half a
        // second.
        BaseEventTimeCount timeCount = mTimeCountMap.get(type);
        if (timeCount == null) {
            return 0;
        }

        return timeCount.calcTotalTimeByNow(needStopTimer);
    }

    /**
     * Get started flag of time count.
     *
     * @param type time count type.
     * @return started flag.
     */
    public boolean getCountStarted(String type) {
        BaseEventTimeCount timeCount = mTimeCountMap.get(type);
        if (timeCount == null) {
            return false;
        }

        return timeCount.getStarted();
    }

    /**
     * Get time count trigger of {@code type}.
     * @param type time count type.
     * @return time count trigger.
     */
    @Nullable
    public String getEventTimeTriggerByType(String type) {
        BrowserEventTimeCount timeCount = mTimeCountMap.get(type);
        if (timeCount == null) {
            // Before any count exists, channel stay still returns the trigger kept in preferences,
            // so a trigger saved earlier is visible; other types give an empty string.
            if (StringUtils.equals(type, TYPE_INFO_FLOW_CHANNEL_STAY)) {
                return NewsFeedPreferenceManager.getInstance().getEventTimeCountTrigger();
            } else {
                return "";
            }
        }

        return timeCount.getTrigger();
    }

    /**
     * Pause time count.
     * @param type time count type.
     */
    public void pauseTimeCount(String type) {
        BaseEventTimeCount timeCount = mTimeCountMap.get(type);
        // Pausing a count that was never started or was stopped is ignored, so the paused flag
        // cannot be set on an idle count.
        if (timeCount != null && timeCount.getStarted()) {
            timeCount.pauseEventTimeCount();
        }
    }

    /**
     * Resume time count.
     * @param type time count type.
     */
    public void resumeTimeCount(String type) {
        BaseEventTimeCount timeCount = mTimeCountMap.get(type);
        // Any count that is not paused, including one already running, is started again: the total
        // goes back to zero and the trigger is replaced by an empty one.
        if (timeCount != null && timeCount.getPaused()) {
            timeCount.resumeEventTimeCount();
        } else {
            startTimeCount(type);
        }
    }

    /**
     * Start time count with an empty trigger.
     */
    public void startTimeCount(String type) {
        // The empty trigger overwrites any trigger set before; for channel stay that empty value
        // is written to preferences.
        startTimeCount(type, "");
    }

    /**
     * Stop time count.
     *
     * @param type time count type
     */
    public void stopTimeCount(String type) {
        BaseEventTimeCount timeCount = mTimeCountMap.get(type);
        if (timeCount == null) {
            return;
        }

        timeCount.stopEventTimeCount();
    }

    /**
     * Start time count.
     *
     * @param type    event type
     * @param trigger time count of {@code type} trigger
     */
    public void startTimeCount(String type, String trigger) {
        // The count for a type is created once and reused, so starting twice resets the same count
        // instead of adding a second observer.
        BrowserEventTimeCount timeCount = mTimeCountMap.get(type);
        if (timeCount == null) {
            timeCount = new BrowserEventTimeCount(type);
            mTimeCountMap.put(type, timeCount);
        }

        timeCount.setTrigger(trigger);
        timeCount.startEventTimeCount();
    }

    /**
     * base event time count, timer created through it.
     */
    abstract class BaseEventTimeCount {
        /**
         * Created on the first start and kept after stop, so every accessor below treats null as
         * not started, not paused and zero time.
         */
        @Nullable
        EventTimeCount mEventTimeCount;

        /**
         * Attach total time.
         */
        void attachTotalTime(long curTimeMillis) {
            if (mEventTimeCount == null) {
                return;
            }

            mEventTimeCount.onAttachTotalTime(curTimeMillis);
        }

        /**
         * Calculate total time by now.
         *
         * @param needStopTimer indicates to stop event timer in calculating total time by now
         * @return total time in seconds.
         */
        long calcTotalTimeByNow(boolean needStopTimer) {
            return mEventTimeCount == null ? 0 : mEventTimeCount.calcTotalTimeSecondByNow(needStopTimer);
        }

        long getLastTime() {
            return mEventTimeCount == null ? 0 : mEventTimeCount.getLastTime();
        }

        boolean getPaused() {
            return mEventTimeCount != null && mEventTimeCount.getPaused();
        }

        /**
         * Get started flag of time count
         */
        boolean getStarted() {
            return mEventTimeCount != null && mEventTimeCount.getStarted();
        }

        long getTotalTime() {
            return mEventTimeCount == null ? 0 : mEventTimeCount.getTotalTimeSecond();
        }

        void pauseEventTimeCount() {
            if (mEventTimeCount == null) {
                return;
            }

            mEventTimeCount.pause();
        }

        /**
         * Abstract handle timer function, because every kind of event should do it different.
         */
        abstract void handleTimer();

        /**
         * Restart event time count.
         */
        void restartEventTimeCount() {
            if (mEventTimeCount == null) {
                return;
            }

            mEventTimeCount.restart();
        }

        /**
         * Report event and restart timer count.
         *
         * @param endMillis end Millis of {@code type} reporting.
         */
        abstract void reportEventAndRestart(long endMillis);

        void resumeEventTimeCount() {
            if (mEventTimeCount == null) {
                return;
            }

            mEventTimeCount.resume();
        }

        /**
         * Start record total time for event {@code type} reporting.
         */
        void startEventTimeCount() {
            if (mEventTimeCount == null) {
                // EventTimeCount never forwards attach, last-time or total-time callbacks, so
                // those three stay empty here; only day change, exception and tick reach this
                // class.
                mEventTimeCount = new EventTimeCount(new EventTimerObserver() {
                    @Override
                    public void onAttachTotalTime(long curMillis) {
                    }

                    @Override
                    public void onDayChangeHandle() {
                        // The period ends at the shared timer's last tick, which EventTimeCount
                        // has already added to the total when the day change came from a tick.
                        long endMillis = System.currentTimeMillis();
                        if (mEventTimeCount != null) {
                            endMillis = mEventTimeCount.getCurrentTime();
                        }

                        reportEventAndRestart(endMillis);
                    }

                    @Override
                    public void onExceptionHandle() {
                        // After an out-of-range gap the period ends at the last accepted tick, so
                        // the gap itself is not reported as time.
                        long endMillis = System.currentTimeMillis();
                        if (mEventTimeCount != null) {
                            endMillis = mEventTimeCount.getLastTime();
                        }

                        reportEventAndRestart(endMillis);
                    }

                    @Override
                    public void onTimerHandle() {
                        handleTimer();
                    }

                    @Override
                    public void onUpdateLastTime(long curMillis) {
                    }

                    @Override
                    public void onUpdateTotalTime(long curMillis) {
                    }
                });
            }

            // Runs on every call, even for an existing count, and resets total and last time to a
            // fresh period.
            mEventTimeCount.start();
        }

        /**
         * Stop event time count.
         */
        void stopEventTimeCount() {
            if (mEventTimeCount == null) {
                return;
            }

            mEventTimeCount.stop();
        }
    }

    /**
     * Browser event time count.
     */
    private class BrowserEventTimeCount extends BaseEventTimeCount {
        /**
         * Event time count type.
         */
        private String mTimeCountType;

        /**
         * Event time count trigger.
         */
        @NonNull
        private String mTrigger = "";

        /**
         * Start time millis.
         */
        private long mStartTime;

        BrowserEventTimeCount(String type) {
            mTimeCountType = type;
        }

        @Override
        void handleTimer() {
            // Read before anything else changes so the log and the saved value describe the same
            // tick.
            long endTime = getLastTime();
            long totalTime = getTotalTime();
            Logger.d(TAG, "BrowserEventTimeCount, handleTimer, event type = " + mTimeCountType + " endTime = " + endTime
                    + ", during = " + totalTime);
            // On each accepted tick the running total in whole seconds is saved to preferences for
            // its type; unknown types only log.
            switch (mTimeCountType) {
                case TYPE_INFO_FLOW_PAGE_READ:
                    NewsFeedPreferenceManager
                            .getInstance()
                            .setArticleReadingElapseTime(totalTime);
                    break;

                case TYPE_INFO_FLOW_CHANNEL_STAY:
                    NewsFeedPreferenceManager
                            .getInstance()
                            .setIntoFlowChannelStayTime(totalTime);
                    break;

                case TYPE_VIDEO_CARD_PLAY:
                    NewsFeedPreferenceManager
                            .getInstance()
                            .setVideoCardPlayTime(totalTime);
                    break;

                default:
                    break;
            }
        }

        /**
         * Return trigger.
         */
        @Nullable
        public String getTrigger() {
            // the trigger of channel stay is kept in preferences
            if (StringUtils.equals(mTimeCountType, TYPE_INFO_FLOW_CHANNEL_STAY)) {
                return NewsFeedPreferenceManager.getInstance().getEventTimeCountTrigger();
            }

            return mTrigger;
        }

        /**
         * The total is truncated to whole seconds, for example 59 900 ms reports 59.
         */
        @Override
        void reportEventAndRestart(long endMillis) {
            long totalTime = getTotalTime();
            Logger.d(TAG, "Report event and restart timer, event type = " + mTimeCountType + ", during = "
                    + totalTime + ", start time = " + mStartTime + ", end time = " + endMillis);
            switch (mTimeCountType) {
                case TYPE_INFO_FLOW_PAGE_READ:
                    InfoFlowModuleReport
                            .getInstance()
                            .articleReadingReport(totalTime);
                    break;

                case TYPE_INFO_FLOW_CHANNEL_STAY:
                    Logger.i(TAG, "reportEventAndRestart TYPE_INFO_FLOW_CHANNEL_STAY");
                    InfoFlowModuleReport
                            .getInstance()
                            .leaveInfoFlowChannelReport(totalTime, "");
                    break;

                case TYPE_VIDEO_CARD_PLAY:
                    Logger.d(TAG, "reportEventAndRestart TYPE_VIDEO_CARD_PLAY");
                    VideoModelForReport videoModelForReport = GlobalVideoPlayReporter
                            .getInstance()
                            .getVideoModelForReport();
                    // Without a model the id is null; the video is reported only while the
                    // reporter still holds a uuid for that id.
                    String id = videoModelForReport == null ? null : videoModelForReport.getId();
                    if (StringUtils.isNotEmpty(GlobalVideoPlayReporter.getInstance().getVideoUuid(id))) {
                        GlobalVideoPlayReporter
                                .getInstance()
                                .infoFlowVideoCardReport(333,
                                        videoModelForReport,
                                        "7", true, totalTime, false, "0");
                    } else {
                        Logger.i(TAG, "reportEventAndRestart: not in player mode, no need to report");
                    }
                    break;

                default:
                    break;
            }

            // Restart runs on every path, including unknown types and a skipped video report, so
            // the next period always starts from zero at the current time.
            restartEventTimeCount();
        }

        /**
         * Set trigger of time count; the trigger of channel stay is saved to preferences.
         *
         * @param trigger event trigger.
         */
        public void setTrigger(@NonNull String trigger) {
            if (StringUtils.equals(mTimeCountType, TYPE_INFO_FLOW_CHANNEL_STAY)) {
                NewsFeedPreferenceManager.getInstance().setEventTimeCountTrigger(trigger);
                return;
            }

            mTrigger = trigger;
        }

        @Override
        void startEventTimeCount() {
            super.startEventTimeCount();
            // Read after the super call so it holds the start time just set, not the one from the
            // previous period.
            mStartTime = getLastTime();
            Logger.d(TAG, "BrowserEventTimeCount, startEventTimeCount, type = " + mTimeCountType
                    + ", start time = " + mStartTime);
        }
    }
}
