/*
 * Maps numeric event ids to an event name and reporting flags held in a static table, and forwards
 * metrics to ReportManager's event reporter. The table is filled once in a static block, and the
 * single shared instance is reached through getInstance. doReport looks up the id, drops unknown
 * ids with a warning, and drops events the overseas check rejects. It then turns an optional
 * MetricsData object into an ordered string map and hands it on with the entry's name, version,
 * flags and the caller's timestamp.
 */
package com.huawei.feedskit.report;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.huawei.feedskit.report.model.MetricsData;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.log.Logger;

import java.util.LinkedHashMap;

public class NewsFeedEventReport {
    /**
     * One row of the lookup table; the shorter constructors chain down to the six-argument one,
     * filling the missing flags with defaults.
     */
    private static class EventReportData {
        // 上报事件ID
        private final int eventId;
        // 上报数据对应的业务名称
        private final String event;
        // 是否立即上报
        private boolean reportImmediately;
        // 是否在隐身模式下上报
        @Deprecated
        private boolean incognitoReport;
        // 是否在海外版本上报
        private boolean overseasReport;
        // 上报版本号
        private int reportVersion;

        /**
         * Defaults to reportImmediately false, incognitoReport true, overseasReport false and
         * version 1, so the entry for 10043 ("AAO") gets exactly these values.
         */
        EventReportData(int eventId, String event) {
            this(eventId, event, false);
        }

        /**
         * doReport never reads this flag; it passes a literal false in the matching position
         * instead.
         */
        public boolean getIncognitoReport() {
            return incognitoReport;
        }

        EventReportData(int eventId, String event, boolean reportImmediately) {
            this(eventId, event, reportImmediately, true);
        }

        EventReportData(int eventId, String event, boolean reportImmediately, boolean incognitoReport) {
            this(eventId, event, reportImmediately, incognitoReport, false);
        }

        EventReportData(int eventId, String event, boolean reportImmediately, boolean incognitoReport,
                        boolean overseasReport) {
            this(eventId, event, reportImmediately, incognitoReport, overseasReport, DEFAULT_REPORT_VERSION);
        }

        EventReportData(int eventId, String event, boolean reportImmediately, boolean incognitoReport,
                        boolean overseasReport, int reportVersion) {
            this.eventId = eventId;
            this.event = event;
            this.reportImmediately = reportImmediately;
            this.incognitoReport = incognitoReport;
            this.overseasReport = overseasReport;
            this.reportVersion = reportVersion;
        }
    }

    private static final String TAG = "NewsFeedEventReport";

    // 默认版本号
    private static final int DEFAULT_REPORT_VERSION = 1;
    // 2版本号
    private static final int VERSION_2 = 2;
    // 3版本号
    private static final int VERSION_3 = 3;
    // 4版本号
    private static final int VERSION_4 = 4;
    // 5版本号
    private static final int VERSION_5 = 5;
    // 6版本号
    private static final int VERSION_6 = 6;
    // 7版本号
    private static final int VERSION_7 = 7;
    // 8版本号
    private static final int VERSION_8 = 8;
    // 9版本号
    private static final int VERSION_9 = 9;
    // 10版本号
    private static final int VERSION_10 = 10;
    // 键值对存储
    private static final SparseArray<EventReportData> ID_NAME_MAP = new SparseArray<>();
    /**
     * Built after ID_NAME_MAP in declaration order, but the constructor does no work, so it does
     * not depend on the table being filled yet.
     */
    private static final NewsFeedEventReport INSTANCE = new NewsFeedEventReport();

    static {
        // Each entry is keyed by the same number passed as its eventId, which is what lets
        // doReport test the looked-up eventId against the -1 sentinel.
        ID_NAME_MAP.append(10001,
                new EventReportData(10001, "SA", false, true, false,
                        VERSION_7));
        ID_NAME_MAP.append(10002,
                new EventReportData(10002, "CA", true, true, false,
                        VERSION_7));
        ID_NAME_MAP.append(10003,
                new EventReportData(10003, "AD", true, true, false,
                        VERSION_8));
        ID_NAME_MAP.append(10004,
                new EventReportData(10004, "D", true, true, true,
                        VERSION_9));
        ID_NAME_MAP.append(10005,
                new EventReportData(10005, "C", true, true, true,
                        VERSION_9));
        ID_NAME_MAP.append(10006,
                new EventReportData(10006, "L", true, true, true,
                        VERSION_10));
        ID_NAME_MAP.append(10007,
                new EventReportData(10007, "S", true, true, true,
                        VERSION_10));
        ID_NAME_MAP.append(10008,
                new EventReportData(10008, "E", false, true, true,
                        VERSION_10));
        ID_NAME_MAP.append(10009,
                new EventReportData(10009, "R", true, true, true, VERSION_8));
        ID_NAME_MAP.append(10010,
                new EventReportData(10010, "V", false, true, false, VERSION_2));
        ID_NAME_MAP.append(10011,
                new EventReportData(10011, "P", true, true, false,
                        VERSION_9));
        ID_NAME_MAP.append(10012,
                new EventReportData(10012, "CV", false, true, false,
                        VERSION_2));
        ID_NAME_MAP.append(10013,
                new EventReportData(10013, "DP", true, true, true,
                        VERSION_9));
        ID_NAME_MAP.append(10014,
                new EventReportData(10014, "AP", true, true, false,
                        VERSION_6));
        ID_NAME_MAP.append(10015,
                new EventReportData(10015, "CR", false, false, false, VERSION_2));
        ID_NAME_MAP.append(10016,
                new EventReportData(10016, "EF", false, false, false, VERSION_2));
        ID_NAME_MAP.append(10017,
                new EventReportData(10017, "DER", true, false, false, VERSION_4));
        ID_NAME_MAP.append(10018,
                new EventReportData(10018, "CER", true, true, false, VERSION_5));
        ID_NAME_MAP.append(10019,
                new EventReportData(10019, "SAS", false, false, false, VERSION_4));
        ID_NAME_MAP.append(10020,
                new EventReportData(10020, "CAS", false, false, false, VERSION_5));
        ID_NAME_MAP.append(10021,
                new EventReportData(10021, "IAS", false, false, false, VERSION_5));

        ID_NAME_MAP.append(10022,
                new EventReportData(10022, "ADR",
                        false, false, false, VERSION_2));
        ID_NAME_MAP.append(10023,
                new EventReportData(10023, "CL", true, true, true,
                        VERSION_8));
        ID_NAME_MAP.append(10024,
                new EventReportData(10024, "EC", false, true, false, VERSION_5));
        ID_NAME_MAP.append(10025,
                new EventReportData(10025, "PUR", true, true, false,
                        VERSION_2));
        ID_NAME_MAP.append(10027,
                new EventReportData(10027, "RL", true, true, false,
                        VERSION_3));
        ID_NAME_MAP.append(10028,
                new EventReportData(10028, "PAGEVIEW", false, false, false, VERSION_2));
        ID_NAME_MAP.append(10029,
                new EventReportData(10029, "AMP", true, true, false, VERSION_5));
        ID_NAME_MAP.append(10030,
                new EventReportData(10030, "CM", false, true, false, VERSION_2));
        ID_NAME_MAP.append(10033,
                new EventReportData(10033, "ADSEEK", true, true, true, VERSION_3));
        ID_NAME_MAP.append(10034,
                new EventReportData(10034, "LCS", false, true, false, VERSION_3));
        ID_NAME_MAP.append(10035,
                new EventReportData(10035, "AS", true, true, false, VERSION_4));
        // The keys here are no longer ascending (10026 after 10035, then 10047 before 10036);
        // SparseArray.append falls back to a sorted insert in that case, so lookups still work.
        ID_NAME_MAP.append(10026,
                new EventReportData(10026, "PURETURN", false, true, false, VERSION_2));
        ID_NAME_MAP.append(10047,
                new EventReportData(10047, "RETURN", false, true, false));

        ID_NAME_MAP.append(10036,
                new EventReportData(10036, "PNC", false, true, false, DEFAULT_REPORT_VERSION));
        ID_NAME_MAP.append(10037,
                new EventReportData(10037, "ACC", true, true, true, VERSION_2));
        ID_NAME_MAP.append(10038,
                new EventReportData(10038, "ACE", false, true, true, VERSION_2));
        ID_NAME_MAP.append(10039,
                new EventReportData(10039, "CMTR", false, true, false, DEFAULT_REPORT_VERSION));
        ID_NAME_MAP.append(10040,
                new EventReportData(10040, "CPOA", false, true, false, DEFAULT_REPORT_VERSION));
        ID_NAME_MAP.append(10041,
                new EventReportData(10041, "SC", true, true, false, DEFAULT_REPORT_VERSION));
        ID_NAME_MAP.append(10042,
                new EventReportData(10042, "SF", true, true, false, DEFAULT_REPORT_VERSION));

        // These four use the two-argument constructor and so get reportImmediately false,
        // incognitoReport true, overseasReport false and DEFAULT_REPORT_VERSION.
        ID_NAME_MAP.append(10043,
                new EventReportData(10043, "AAO"));
        ID_NAME_MAP.append(10044,
                new EventReportData(10044, "ARA"));
        ID_NAME_MAP.append(10045,
                new EventReportData(10045, "ISRF"));
        ID_NAME_MAP.append(10046,
                new EventReportData(10046, "ADREV"));
        ID_NAME_MAP.append(10048,
                new EventReportData(10048, "BS", false, true, false, DEFAULT_REPORT_VERSION));

        ID_NAME_MAP.append(10049,
                new EventReportData(10049, "INPUC", false, true, false, DEFAULT_REPORT_VERSION));
        ID_NAME_MAP.append(10050,
                new EventReportData(10050, "INPUE", false, true, false, DEFAULT_REPORT_VERSION));
        ID_NAME_MAP.append(10051,
                new EventReportData(10051, "INPUR", false, true, false, DEFAULT_REPORT_VERSION));
        ID_NAME_MAP.append(10052,
                new EventReportData(10052, "PV", true, true, false, DEFAULT_REPORT_VERSION));
    }

    /**
     * Eager singleton created during class initialization, so the table is already filled by the
     * time a caller gets the instance.
     */
    public static NewsFeedEventReport getInstance() {
        return INSTANCE;
    }

    /**
     * Never returns null: an unknown id yields a fresh sentinel with eventId -1 and an empty name.
     */
    private EventReportData idToName(int id) {
        // The sentinel argument is evaluated on every call, even when the id is present.
        return ID_NAME_MAP.get(id, new EventReportData(-1, ""));
    }

    /**
     * dataObject may be null or of any type, and both cases produce an empty map rather than an
     * error; timestamp is passed through unchanged to onEvent.
     */
    public void doReport(int id, @Nullable Object dataObject, long timestamp) {
        EventReportData temp = idToName(id);
        // Only the sentinel has eventId -1, so this catches every id missing from the table, for
        // example 10031, which no entry uses.
        if (temp.eventId == -1) {
            Logger.w(TAG, "Invalid report data! id = " + id);
            return;
        }

        // The entry's overseasReport flag is handed to ReportManager, and when it answers false
        // the event is dropped without a log message.
        if (!ReportManager.instance().shouldReportOversea(temp.overseasReport)) {
            return;
        }

        // The map is built only after both checks pass, so rejected events never convert their
        // metrics.
        LinkedHashMap<String, String> buildReportMap = buildReportMap(dataObject);
        // The fifth argument is always false here, whatever the entry's incognitoReport value is.
        ReportManager.instance().getEventReport().onEvent(temp.event, buildReportMap, temp.reportVersion,
                temp.overseasReport, false, temp.reportImmediately, timestamp);
    }

    /**
     * Returns a new empty LinkedHashMap for null input or when the cast yields null; otherwise it
     * returns the map from MetricsData.toMap, whose key order LinkedHashMap keeps.
     */
    private LinkedHashMap<String, String> buildReportMap(@Nullable Object dataObject) {
        LinkedHashMap<String, String> buildReportMap;
        if (dataObject == null) {
            buildReportMap = new LinkedHashMap<>();
        } else {
            // Any object that is not a MetricsData falls through to the empty-map branch below
            // instead of throwing.
            MetricsData metricsData = ClassCastUtils.cast(dataObject, MetricsData.class);
            if (metricsData == null) {
                buildReportMap = new LinkedHashMap<>();
            } else {
                buildReportMap = metricsData.toMap();
            }
        }
        return buildReportMap;
    }
}
