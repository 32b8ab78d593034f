/*
 * Routes numeric event ids to the feeds ReportManager. A table filled once in the static
 * initializer maps each id to an EventConfig holding its report name, version, immediate-send flag
 * and whether it may be sent in incognito mode. report and reportWithTimestamp look up the id,
 * apply the oversea and incognito gates, then turn the payload into a map in reportEventData.
 * reportEventConfig skips those gates. reportAsync bypasses the table, wrapping a string map as
 * JSON and sending it from the report executor.
 */
package com.huawei.browser.report;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.directsearch.base.model.data.MetricsData;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class BrowserEventReport {

    private static final String TAG = "BrowserEventReport";

    private static final int VERSION_1 = 1;

    private static final int VERSION_2 = 2;

    private static final int VERSION_3 = 3;

    private static final int VERSION_4 = 4;

    private static final int VERSION_5 = 5;

    private static final int VERSION_6 = 6;

    private static final boolean DEBUG_MODE = false;

    /**
     * Keyed by event id and written only in the static initializer. Several ids share a name
     * (10014, 10021 and 10027 all map to "BCF"), so a name does not identify an id.
     */
    private static final SparseArray<EventConfig> EVENT_TABLE = new SparseArray<>();

    private static final BrowserEventReport INSTANCE = new BrowserEventReport();

    /**
     * Sentinel returned for ids missing from the table; reportWithTimestamp rejects events by
     * checking for its id of -1.
     */
    private static final EventConfig UNKNOWN_EVENT = new EventConfig(-1, "");

    static {
        // Arguments are id, report name, reportImmediately, incognitoReport and reportVersion;
        // e.g. 10005 is sent as "NC" with version 4, immediately, even in incognito. Some keys are
        // appended out of order (10030 before 10006). SparseArray.append falls back to a sorted
        // insert when a key is not above the last one, so lookups still find them.
        EVENT_TABLE.append(10001, new EventConfig(10001, "BSA", false, true, 2));
        EVENT_TABLE.append(10002, new EventConfig(10002, "BCA", false, true, 2));
        EVENT_TABLE.append(10004, new EventConfig(10004, "RC", false, false, 5));
        EVENT_TABLE.append(10005, new EventConfig(10005, "NC", true, true, 4));
        EVENT_TABLE.append(10030, new EventConfig(10030, "NAD", true, true, 1));
        EVENT_TABLE.append(10006, new EventConfig(10006, "PAGEVIEW", false,
                false, 2));
        EVENT_TABLE.append(10007, new EventConfig(10007, "DUR", false, true, 2));
        EVENT_TABLE.append(10008, new EventConfig(10008, "START", true, true, 3));
        EVENT_TABLE.append(10009, new EventConfig(10009, "NX", true, true, 3));
        EVENT_TABLE.append(10010, new EventConfig(10010, "RAD", false, true, 6));
        EVENT_TABLE.append(10011, new EventConfig(10011, "FORUM", false, false, 2));
        EVENT_TABLE.append(10013, new EventConfig(10013, "APPCHECK", true, true, 2));
        EVENT_TABLE.append(10014, new EventConfig(10014, "BCF", false, true, 3));
        EVENT_TABLE.append(10015, new EventConfig(10015, "LGR", false, true, 2));
        EVENT_TABLE.append(10017, new EventConfig(10017, "CTBM", true, true, 2));
        EVENT_TABLE.append(10018, new EventConfig(10018, "CTS", true, true, 2));
        EVENT_TABLE.append(10019, new EventConfig(10019, "CTABM", true, true, 2));
        EVENT_TABLE.append(10021, new EventConfig(10021, "BCF", false, true, 3));
        EVENT_TABLE.append(10024, new EventConfig(10024, "BAE", false, true, 2));
        EVENT_TABLE.append(10022, new EventConfig(10022, "BDM", false, true, 2));
        EVENT_TABLE.append(10023, new EventConfig(10023, "BSE", false, true, 2));
        EVENT_TABLE.append(30001, new EventConfig(30001, "SRC", false, true, 2));
        EVENT_TABLE.append(30002, new EventConfig(30002, "RADA", false, true, 5));
        EVENT_TABLE.append(10025, new EventConfig(10025, "BPAO", false, true, 2));
        EVENT_TABLE.append(10028, new EventConfig(10028, "WPADR", false, true, 3));
        EVENT_TABLE.append(10027, new EventConfig(10027, "BCF", false, true, 3));
        EVENT_TABLE.append(30003, new EventConfig(30003, "BUOAEAF", false, true, 2));
        EVENT_TABLE.append(30004, new EventConfig(30004, "BWPAE", false, true, 2));
        EVENT_TABLE.append(30005, new EventConfig(30005, "BWPAETLP", false, true, 2));
        EVENT_TABLE.append(30006, new EventConfig(30006, "BWPAE", false,
                true, 2));
        EVENT_TABLE.append(30007, new EventConfig(30007, "BWPAE",
                false, true, 2));
        EVENT_TABLE.append(30008, new EventConfig(30008, "BUOAEAD", false, true,
                2));
        EVENT_TABLE.append(10026, new EventConfig(10026, "BECE", false, true, 2));
        EVENT_TABLE.append(30009, new EventConfig(30009, "BWPAEDLA", false, true, 2));
        EVENT_TABLE.append(30010, new EventConfig(30010, "BWPAEDLAAC", false, true, 2));
        EVENT_TABLE.append(30011, new EventConfig(30011, "BWPAED", false, true, 2));
        EVENT_TABLE.append(30012, new EventConfig(30012, "BWPAEU", false, true, 2));
        EVENT_TABLE.append(30013, new EventConfig(30013, "BWPAEU", false,
                true, 2));
        EVENT_TABLE.append(30014, new EventConfig(30014, "BUOAEAF",
                false, true, 2));
        EVENT_TABLE.append(30015, new EventConfig(30015, "QSUG", false, true, 2));
        EVENT_TABLE.append(10029, new EventConfig(10029, "SCS", false, true, 1));
        EVENT_TABLE.append(30016, new EventConfig(30016, "SCSA", false, true, 1));
        EVENT_TABLE.append(10031, new EventConfig(10031, "FSC", true, true, 1));
        EVENT_TABLE.append(10032, new EventConfig(10032, "PUC", true, true, 2));
        EVENT_TABLE.append(10033, new EventConfig(10033, "QTAG", true, true, 1));
        EVENT_TABLE.append(10034, new EventConfig(10034, "RAR", false, true, 1));
        EVENT_TABLE.append(10035, new EventConfig(10035, "SAD", false, true, 1));
    }

    public static BrowserEventReport getInstance() {
        return INSTANCE;
    }

    @Nullable
    public static String getEventName(int event) {
        // Unknown ids yield the sentinel's name rather than null.
        return EVENT_TABLE.get(event, UNKNOWN_EVENT).eventName;
    }

    /**
     * The whole content map is serialized to one JSON string inside ExtInfoTypeMetrics together
     * with subEvent, and that object's map is sent under the event name. designEncryptionKey fills
     * the argument slot that reportEventData uses for its desensitization flag, and no timestamp
     * is passed.
     */
    private static void reportEventToManager(String subEvent, HashMap map, String event, int version,
            boolean designEncryptionKey, boolean reportImmediately) {
        MetricsData metricsData = new ReportMetrics.ExtInfoTypeMetrics(subEvent,
                GsonUtils.instance().toJson(map));
        ReportManager.instance().getEventReport().onEvent(event, metricsData.toMap(), version,
                false, designEncryptionKey, reportImmediately);
    }

    private EventConfig getEventConfig(int event) {
        return EVENT_TABLE.get(event, UNKNOWN_EVENT);
    }

    private void reportEventData(EventConfig eventReport, @Nullable Object obj,
            boolean isDesensitization, long timestamp) {
        LinkedHashMap map;
        // A null payload still sends the event, with an empty map.
        if (obj == null) {
            map = new LinkedHashMap();
        } else {
            MetricsData metricsData = ClassCastUtils.cast(obj, MetricsData.class);
            // A payload that is not MetricsData, so the cast yields null, is also sent with an
            // empty map rather than failing.
            map = metricsData == null ? new LinkedHashMap<>() : metricsData.toMap();
        }
        // Name, version and immediacy come from the table entry, while the privacy flag and
        // timestamp come from the caller.
        ReportManager.instance().getEventReport().onEvent(eventReport.eventName, map,
                eventReport.reportVersion, false, isDesensitization, eventReport.reportImmediately,
                timestamp);
    }

    @WorkerThread
    public void report(int event, @Nullable Object obj, boolean removePrivateData) {
        // -1L stands in as the timestamp when the caller has none.
        reportWithTimestamp(event, obj, removePrivateData, -1L);
    }

    @WorkerThread
    public void reportWithTimestamp(int event, @Nullable Object obj,
            boolean removePrivateData, long timestamp) {
        // Checked first, so when oversea reporting is off every event is dropped silently, before
        // the id is even validated.
        boolean isOverseaReport = ReportManager.instance().shouldReportOversea(false);
        if (!isOverseaReport) {
            return;
        }
        EventConfig eventData = getEventConfig(event);
        if (eventData.eventId == -1) {
            Logger.warnLog(TAG, "Invalid report data! id = " + event);
            return;
        }
        // Events whose config forbids incognito reporting are dropped while the incognito setting
        // is on; e.g. 10004 ("RC", incognitoReport false) is skipped, while 10005 is still sent.
        if (!eventData.incognitoReport && BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled()) {
            Logger.debugLog(TAG, "Event Report: in IncognitoMode and not incognitoReport Event. "
                    + "event = " + eventData.eventName);
            return;
        }
        reportEventData(eventData, obj, removePrivateData, timestamp);
    }

    /**
     * Package-private path for a ready EventConfig that skips the oversea and incognito checks;
     * only a null config is rejected.
     */
    void reportEventConfig(EventConfig eventData, Object obj, boolean removePrivateData,
            long timestamp) {
        if (eventData == null) {
            Logger.errorLog(TAG, "eventData is null");
            return;
        }
        reportEventData(eventData, obj, removePrivateData, timestamp);
    }

    @WorkerThread
    public void reportAsync(final String eventGroup, final String eventType, final int eventVersion,
            @NonNull final HashMap<String, String> content, final boolean reportUnderIncognito,
            final boolean reportImmediately, final boolean reportAnonymously) {
        // The incognito gate runs on the calling thread before the task is queued; this path does
        // no oversea check or table lookup.
        if (!reportUnderIncognito && BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled()) {
            Logger.infoLog(TAG, "In IncognitoMode and reportUnderIncognito is false, not report.");
            return;
        }
        AppExecutors.getInstance().getReport().submit(() -> {
            // Argument roles shift here: eventType becomes the sub-event inside the JSON wrapper,
            // eventGroup becomes the reported event name, and reportAnonymously is passed as
            // designEncryptionKey.
            reportEventToManager(eventType, content, eventGroup, eventVersion, reportAnonymously,
                    reportImmediately);
        });
    }

    /**
     * Describes how one event id is reported. The shorter constructors default reportImmediately
     * to false, incognitoReport to true and reportVersion to 1.
     */
    static class EventConfig {

        private final int eventId;

        private final String eventName;

        private final boolean reportImmediately;

        private final boolean incognitoReport;

        private final int reportVersion;

        EventConfig(int eventId, String event) {
            this(eventId, event, false, true);
        }

        EventConfig(int eventId, String event, boolean reportImmediately,
                boolean incognitoReport) {
            this(eventId, event, reportImmediately, incognitoReport, 1);
        }

        EventConfig(int eventId, String event, boolean reportImmediately,
                boolean incognitoReport, int reportVersion) {
            this.eventId = eventId;
            this.eventName = event;
            this.reportImmediately = reportImmediately;
            this.incognitoReport = incognitoReport;
            this.reportVersion = reportVersion;
        }
    }
}
