/*
 * Routes analytics events by numeric id to one of three reporters, and passes monitor events to
 * NewsFeedUiSDK. reportEvent and reportEventAt submit work to the shared report executor, which
 * later calls routeEvent on that executor's thread. reportEventNoTime and routeEvent run on the
 * caller's thread. A timestamp of -1 marks an event with no explicit time.
 */
package com.huawei.browser.report;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.grs.utils.OobeUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;

import java.util.List;

/**
 * EventReporter.
 */
public class EventReporter {
    private static final String TAG = "BrowserReport";
    /**
     * Eager singleton; the private constructor keeps getInstance as the only way to reach it.
     */
    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    /**
     * get instance.
     *
     * @return instance
     */
    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Always returns false.
     *
     * @return false
     */
    public boolean isReportEnabled() {
        return false;
    }

    /**
     * Target of the task that reportEvent submits. It runs on the report executor and sends -1 as
     * the time through reportEventNoTime.
     */
    private void dispatchEventNow(int id, Object param) {
        reportEventNoTime(id, param);
    }

    /**
     * Target of the task that reportEventAt submits. It keeps the caller's timestamp unchanged.
     */
    private void dispatchEventWithTime(int id, Object param, long timeMillis) {
        routeEvent(id, param, timeMillis);
    }

    /**
     * reportMonitorEvent.
     *
     * @param eventId  eventId
     * @param cause    cause
     * @param monitors monitors
     */
    public void reportMonitorEvent(int eventId, @Nullable String cause, @Nullable List<Monitor> monitors) {
        // The event is dropped, with one info log, if the id has no name, the cause is empty or
        // the monitor list is empty. This runs on the caller's thread, unlike reportEvent.
        String eventName = BrowserEventReport.getEventName(eventId);
        if (StringUtils.isEmpty(eventName) || StringUtils.isEmpty(cause)) {
            Logger.info(TAG, "eventName or cause is empty");
            return;
        }
        if (ArrayUtils.isEmpty(monitors)) {
            Logger.info(TAG, "monitors is empty");
            return;
        }
        NewsFeedUiSDK.getNewsFeedUiSDK().reportMonitor(eventName, cause, monitors);
    }

    /**
     * reportEvent.
     *
     * @param eventId eventId
     * @param param   param
     */
    public void reportEvent(final int eventId, @Nullable Object param) {
        // Returns at once. Routing happens later on the report executor, with no explicit time.
        AppExecutors.getInstance().getReport().submit(() -> dispatchEventNow(eventId, param));
    }

    /**
     * reportEventAt.
     *
     * @param eventId      eventId
     * @param param        param
     * @param timeInMillis timeInMillis
     */
    public void reportEventAt(final int eventId, @Nullable Object param, long timeInMillis) {
        AppExecutors.getInstance().getReport().submit(() -> dispatchEventWithTime(eventId, param, timeInMillis));
    }

    /**
     * reportEventNoTime.
     *
     * @param eventId eventId
     * @param param   param
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public void reportEventNoTime(final int eventId, @Nullable Object param) {
        routeEvent(eventId, param, -1L);
    }

    /**
     * Send the event to different reporters based on the event.
     *
     * @param eventId      The event id.
     * @param param        The parameter of the event.
     * @param timeInMillis Timestamp of the event.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public void routeEvent(final int eventId, @Nullable Object param, long timeInMillis) {
        // Branch order matters. Id 9999 goes to the operate reporter. Ids 10017 to 10019 are
        // tested before the wider 10000 to 29999 range, so the setup-wizard gate applies to them.
        // Ids from 30000 up pass true as the third argument. Every other id, including those below
        // 10000 and negatives, goes to the analytics reporter. For example, 715 reaches
        // BrowserHiAnalyticsReport, 10004 reaches BrowserEventReport with false, and 30001 reaches
        // it with true.
        if (eventId == 9999) {
            OperateDataReport.getInstance().reportOperateEvent(eventId, param);
        } else if (eventId > 10016 && eventId < 10020) {
            // Until the setup wizard is complete, these three ids are discarded rather than held
            // back.
            if (!OobeUtil.isSetupWizardCompleted(AppContextHolder.getAppContext())) {
                return;
            }

            BrowserEventReport.getInstance().reportWithTimestamp(eventId, param, false, timeInMillis);
        } else if (eventId >= 10000 && eventId < 30000) {
            BrowserEventReport.getInstance().reportWithTimestamp(eventId, param, false, timeInMillis);
        } else if (eventId >= 30000) {
            BrowserEventReport.getInstance().reportWithTimestamp(eventId, param, true, timeInMillis);
        } else {
            BrowserHiAnalyticsReport.getInstance().report(eventId, param, timeInMillis);
        }
    }
}
