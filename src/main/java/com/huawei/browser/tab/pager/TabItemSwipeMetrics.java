/*
 * Sends the stored swipe jump counters as one event once a full day has passed since the last
 * report, then zeroes them. reportSwipeMetricsIfDue reads the last report time from preferences. A
 * negative value starts the clock without reporting. Once a day has elapsed, it reports, resets
 * the six counters and restarts the clock from now.
 */
package com.huawei.browser.tab.pager;

import androidx.annotation.WorkerThread;

import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;

public class TabItemSwipeMetrics {

    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, which still fits in int arithmetic before widening to
     * long.
     */
    private static final long ONE_DAY_MILLIS = 24 * 3600 * 1000;
    private static final String LOG_TAG = "TabItemSwipeMetrics";

    private static void resetSwipeCounters() {
        BrowserPreferenceManager.getInstance().setFirstSwipeJumpCount(0);
        BrowserPreferenceManager.getInstance().setThirdSwipeJumpCount(0);
        BrowserPreferenceManager.getInstance().setSecondSwipeJumpCount(0);
        BrowserPreferenceManager.getInstance().setFourthSwipeJumpCount(0);
        BrowserPreferenceManager.getInstance().setSixthSwipeJumpCount(0);
        BrowserPreferenceManager.getInstance().setFifthSwipeJumpCount(0);
    }

    private static void reportSwipeMetrics() {
        MetricsDataModel.JumpImageData jumpCountData = new MetricsDataModel.JumpImageData(300,
                BrowserPreferenceManager.getInstance().getFirstSwipeJumpCount(),
                BrowserPreferenceManager.getInstance().getThirdSwipeJumpCount(),
                BrowserPreferenceManager.getInstance().getSecondSwipeJumpCount(),
                BrowserPreferenceManager.getInstance().getFourthSwipeJumpCount(),
                BrowserPreferenceManager.getInstance().getSixthSwipeJumpCount(),
                BrowserPreferenceManager.getInstance().getFifthSwipeJumpCount());
        EventReporter.getInstance().reportEvent(439, jumpCountData);
        // Zeroing after the event is built means the next period's counts start from zero.
        resetSwipeCounters();
    }

    /**
     * check whether upload swipeJumpCount
     */
    @WorkerThread
    public static void reportSwipeMetricsIfDue() {
        long gestureMetricsReportTime = BrowserPreferenceManager.getInstance().getGestureMetricsReportTime();
        // A negative time means no report has been made yet; storing now makes the first report
        // come at least a day after this call.
        if (gestureMetricsReportTime < 0) {
            Logger.infoLog(LOG_TAG, "init rptTime");
            BrowserPreferenceManager.getInstance().setGestureMetricsReportTime(System.currentTimeMillis());
            return;
        }
        long elapsedTime = System.currentTimeMillis() - gestureMetricsReportTime;
        Logger.infoLog(LOG_TAG, "check elapsed time: " + elapsedTime);
        // Example: with the last report at T, a call at T + 23 h gives an elapsed time of
        // 82,800,000, below 86,400,000, so nothing happens; a call at T + 25 h reports and stores
        // the new time. A clock set backwards gives a negative elapsed time and skips reporting.
        if (elapsedTime >= ONE_DAY_MILLIS) {
            reportSwipeMetrics();
            BrowserPreferenceManager.getInstance().setGestureMetricsReportTime(System.currentTimeMillis());
        }
    }
}
