/*
 * Sends one named event with a string map to the ops report of ReportManager, on the report
 * executor. Subclasses fix the event name at construction and may override the activity name,
 * desensitization and immediate-report hooks. doReportSync reads the last two on the executor
 * thread when the event is sent.
 */
package com.huawei.feedskit.report;

import androidx.annotation.NonNull;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.hicloud.log.Logger;

import java.util.LinkedHashMap;

public abstract class BaseHiAnalyticsReport {
    private static final String TAG = "BaseHiAnalyticsReport";
    @NonNull
    private final transient String eventName;

    public BaseHiAnalyticsReport(@NonNull String eventName) {
        this.eventName = eventName;
    }

    /**
     * Runs on the report executor. The event is recorded first, and doReport is called to send at
     * once only when immediate reporting is on. The map contents are logged only when
     * canPrintReportDetail is true.
     */
    private void doReportSync(@NonNull LinkedHashMap<String, String> map) {
        ReportManager.instance().getOpsReport().onEvent(
                0,
                eventName, map, isDesensitization());
        boolean isReportImmediately = isReportImmediately();
        if (isReportImmediately) {
            ReportManager.instance().getOpsReport().doReport();
        }
        if (ReportManager.instance().canPrintReportDetail()) {
            Logger.i(
                    TAG,
                    "Test Event Report : Event Name: "
                            + eventName
                            + ", ReportImmediately: "
                            + isReportImmediately
                            + ", Properties value: "
                            + map);
        } else {
            Logger.i(
                    TAG,
                    "Test Event Report : Event Name: "
                            + eventName
                            + ", ReportImmediately: "
                            + isReportImmediately);
        }
    }

    /**
     * Returns without waiting. The lambda keeps a reference to map, so a change the caller makes
     * afterwards may reach the report.
     */
    public void doHiAnalyticsReport(@NonNull LinkedHashMap<String, String> map) {
        FeedsKitExecutors.instance()
                .report()
                .submit(
                        () -> doReportSync(map));
    }

    @NonNull
    public String getEventName() {
        return eventName;
    }

    public String getActivityName() {
        return "";
    }

    public boolean isDesensitization() {
        return false;
    }

    public boolean isReportImmediately() {
        return false;
    }
}
