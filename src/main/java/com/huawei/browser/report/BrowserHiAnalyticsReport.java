/*
 * Routes numbered analytics events to two reporting channels and adds shared device and session
 * properties before handing them on. report looks up an id in the static EVENTS table, which the
 * static block at the end fills, and uses DEFAULT_EVENT for unknown ids; the entry's ReportType
 * decides whether reportBiEvent, reportConfigEvent or both run. The BI path checks the agreement
 * flag, sends page-view ids to reportPageView, filters by a config-driven allow list or block list
 * depending on service location, and applies the incognito rule before decorating properties
 * through addActivityParams and putCommonParams. The config path serializes data to JSON and
 * passes per-event settings to BrowserEventReport, while reportWebView filters on the caller's
 * thread and sends on the report executor. Both filter lists are parsed from ';'-separated config
 * strings and cached in instance fields under the instance lock.
 */
package com.huawei.browser.report;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.hbid.HbIdManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.DeviceInfoFacade;
import com.huawei.directsearch.base.model.data.MetricsData;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Shared through INSTANCE and getInstance. The only mutable state is the four cached filter-list
 * fields; EVENTS is written only by the static block, so after class initialization lookups read a
 * fixed table.
 */
public class BrowserHiAnalyticsReport {
    private static final String TAG = "BrowserHiAnalyticsReport";

    /**
     * Values stored as ReportEvent.reportVersion. They reach BrowserEventReport only through
     * EventConfig in reportConfigEvent, and the BI path never reads them.
     */
    private static final int LEVEL_ONE = 1;
    private static final int LEVEL_TWO = 2;
    private static final int LEVEL_THREE = 3;
    private static final int LEVEL_FOUR = 4;

    /**
     * Property key under which addActivityParams stores the event's activity name, unless the
     * caller's data already supplied a value for it.
     */
    private static final String ACTIVITY_KEY = "activity";

    /**
     * Bit masks combined with | in the table. The ReportEvent constructor tests each bit on its
     * own, so FLAG_FIRST | FLAG_FOURTH = 0x05 sets incognitoReport and reportImmediately and
     * leaves the other two false, while FLAG_NONE clears all four.
     */
    private static final int FLAG_NONE = 0x00;
    private static final int FLAG_FIRST = 0x01;
    private static final int FLAG_SECOND = 0x02;
    private static final int FLAG_FOURTH = 0x04;
    private static final int FLAG_EIGHTH = 0x08;

    /**
     * Chooses which channels report() drives for an event: BI_ONLY runs only reportBiEvent,
     * EVENT_ONLY runs only reportConfigEvent, and ALL runs both, BI first.
     */
    private enum ReportType {
        BI_ONLY,
        EVENT_ONLY,
        ALL
    }

    /**
     * Config key for the ';'-separated allow list of event names. It is checked on the BI path
     * only when notification push is allowed.
     */
    private static final String EVENT_ID_LIST_KEY = "BIEventIDList";

    /**
     * Used only when the config value is absent. String.split drops the trailing empty piece, so
     * this allows exactly two names, which match the names of events 107 and 109.
     */
    private static final String DEFAULT_EVENT_ID_LIST = "foreground_running_duration;action_start_by_type;";

    /**
     * Raw config string that eventIdList was last parsed from. isInBiEventList splits again only
     * when a newly read string differs from it, so repeated reports with an unchanged config skip
     * parsing.
     */
    @Nullable
    private String lastEventIdList;

    /**
     * Parsed allow list, null until the first isInBiEventList call. It is replaced as a whole,
     * never changed in place, and is read and written only inside synchronized methods.
     */
    @Nullable
    private List<String> eventIdList;

    /**
     * Separator for both config lists. It is passed to String.split as a regex, but a semicolon
     * has no special meaning there.
     */
    private static final String SEMICOLON = ";";

    /**
     * Config key for the ';'-separated block list read by isOverseaBlocked. That list is consulted
     * on the BI path when push is not allowed, and by reportWebView in every case.
     */
    private static final String OVERSEA_BLOCK_LIST_KEY = "OverseaBIEventIDBlockList";

    /**
     * A block-list value equal to this string blocks every event without any parsing. A '*' inside
     * a longer list is treated as an ordinary name that matches nothing special.
     */
    private static final String WILDCARD = "*";

    /**
     * Raw block-list string last parsed. It starts null and is compared with each newly read
     * config value to decide whether overseaBlockList must be rebuilt.
     */
    @Nullable
    private String lastOverseaBlockStr;

    /**
     * Starts as an empty list rather than null, so contains() can be called before any parse. It
     * is later replaced by a fixed-size Arrays.asList view each time the config string changes.
     */
    private List<String> overseaBlockList = new ArrayList<>();

    /**
     * Internal class for different report type.
     */
    private static class ReportEvent {
        /**
         * The table key, repeated inside the entry. Only DEFAULT_EVENT uses -1, and that value
         * makes isReportAllowed refuse the report.
         */
        private final int eventId;

        /**
         * Read on each report() call to pick channels. DEFAULT_EVENT uses BI_ONLY, so unknown ids
         * never reach the config channel.
         */
        private ReportType reportType;

        /**
         * Forwarded only to BrowserEventReport.EventConfig. An entry whose type is BI_ONLY never
         * reaches that code, so an empty value on such a row has no effect.
         */
        private final String reportDomain;

        /**
         * Name sent on both channels, and the string matched exactly against the allow and block
         * lists. An empty name fails both list checks.
         */
        private final String eventName;

        /**
         * Stored under the 'activity' property on the BI path only. The config channel's JSON
         * carries just the data's own properties.
         */
        private final String activityName;

        /**
         * Set from the LEVEL_* constants and forwarded only through EventConfig on the config
         * channel.
         */
        private int reportVersion;

        /**
         * Set by FLAG_FIRST. When the incognito key setting is on, isReportAllowed drops events
         * without this flag on both channels.
         */
        private boolean incognitoReport;

        /**
         * Set by FLAG_SECOND. It is passed only to BrowserEventReport.reportEventConfig; the BI
         * path and its common params never read it.
         */
        private boolean reportAnonymously;

        /**
         * Set by FLAG_FOURTH. On the BI path it triggers doReport right after onEvent, and on the
         * config path it travels inside EventConfig.
         */
        private boolean reportImmediately;

        /**
         * Set by FLAG_EIGHTH. On the BI path it selects the four-argument onEvent with true and
         * makes putCommonParams leave out 'ip' and 'hbid'.
         */
        private boolean desensitization;

        /**
         * Decodes the flags bit mask into four booleans. For example, flags 0x0B (FLAG_FIRST |
         * FLAG_SECOND | FLAG_EIGHTH) makes incognitoReport, reportAnonymously and desensitization
         * true and leaves reportImmediately false. Bits above 0x08 are ignored.
         */
        private ReportEvent(int eventId, String eventName, String activityName, String reportDomain,
                int reportVersion, ReportType reportType, int flags) {
            this.eventId = eventId;
            this.reportType = reportType;
            this.reportDomain = reportDomain;
            this.eventName = eventName;
            this.activityName = activityName;
            this.reportVersion = reportVersion;
            this.incognitoReport = (flags & FLAG_FIRST) != 0;
            this.reportAnonymously = (flags & FLAG_SECOND) != 0;
            this.reportImmediately = (flags & FLAG_FOURTH) != 0;
            this.desensitization = (flags & FLAG_EIGHTH) != 0;
        }
    }

    /**
     * Created during class initialization, before EVENTS is assigned and filled. This order works
     * because construction only builds DEFAULT_EVENT and does not read EVENTS.
     */
    private static final BrowserHiAnalyticsReport INSTANCE = new BrowserHiAnalyticsReport();

    /**
     * Maps each event id to its settings. It is written only by the static block at the end of the
     * class and read only through getEventData.
     */
    private static final SparseArray<ReportEvent> EVENTS = new SparseArray<>();

    /**
     * Returned for any id that has no entry in EVENTS. Its BI_ONLY type keeps unknown ids off the
     * config channel, and its empty name makes both list filters reject it before isReportAllowed
     * is reached.
     */
    private final ReportEvent DEFAULT_EVENT = new ReportEvent(-1, "", "", "", LEVEL_ONE,
            ReportType.BI_ONLY, LEVEL_ONE);

    /**
     * Reads the allow list from the config cache on every call, so a config change takes effect on
     * the next BI report. Only a null value falls back to the default; an empty string is returned
     * as is and then allows nothing, because splitting it gives one empty name and isInBiEventList
     * rejects empty names first.
     */
    private String getEventIdListConfig() {
        String eventIdListCfg = BrowserSelfCfgCache.getInstance().getValue(EVENT_ID_LIST_KEY);
        if (eventIdListCfg == null) {
            return DEFAULT_EVENT_ID_LIST;
        }

        return eventIdListCfg;
    }

    public static BrowserHiAnalyticsReport getInstance() {
        return INSTANCE;
    }

    /**
     * Check whether report is allowed.
     */
    private boolean isReportAllowed(int id, ReportEvent event) {
        // Catches DEFAULT_EVENT, the only entry with id -1. The caller's id is logged because the
        // event itself only carries -1.
        if (event.eventId == -1) {
            Logger.warnLog(TAG, "Invalid report data! id = " + id);
            return false;
        }

        // Both channels share this rule: with the incognito key setting on, only entries built
        // with FLAG_FIRST pass. For example, event 106 (FLAG_NONE) is dropped here, while 101
        // (FLAG_FIRST) continues.
        if (BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled() && !event.incognitoReport) {
            Logger.debugLog(TAG, "Test Event Report : Event ID - " + id
                    + " Event Name: " + event.eventName
                    + " NOT REPORT. incognitoReport is false. ");
            return false;
        }

        return true;
    }

    /**
     * Reports an event through the BI channel.
     */
    private void reportBiEvent(int id, @NonNull ReportEvent event, @Nullable Object data) {
        // Checked before anything else, so without local agreement not even page views are
        // reported.
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.warnLog(TAG, "User has not agreed sign protocol. Skip to report.");
            return;
        }

        // Page view events report: 258 is resume, 261 is pause.
        if (id == 258 || id == 261) {
            // Page views leave here, before the region filter and the incognito check, so neither
            // list nor the incognito setting affects them. The ids have no EVENTS entry, and
            // DEFAULT_EVENT's BI_ONLY type is what routes them to this method.
            reportPageView(id, data);
            return;
        }

        // The filter depends on service location: when notification push is allowed, the name must
        // be in the allow list; otherwise it must not be in the block list. Trace: unknown id 999
        // gets DEFAULT_EVENT with an empty name, which isInBiEventList rejects and
        // isOverseaBlocked blocks, so the method returns on either branch.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            if (!isInBiEventList(event.eventName)) {
                return;
            }
        } else {
            if (isOverseaBlocked(event.eventName)) {
                return;
            }
        }

        // Runs after the list checks, so an event that passes its list can still be refused here
        // under the incognito setting.
        if (!isReportAllowed(id, event)) {
            return;
        }

        // The map is empty when data is null or is not MetricsData. addActivityParams and
        // putCommonParams then add to this same map in place.
        LinkedHashMap<String, String> properties = convertToMap(data);
        // Desensitized events use the four-argument onEvent with a leading 0 and a trailing true,
        // and putCommonParams leaves out 'ip' and 'hbid'. All other events use the two-argument
        // form with the full property set.
        if (event.desensitization) {
            ReportManager.instance().getOpsReport().onEvent(0, event.eventName,
                    addActivityParams(properties, event, event.desensitization), true);
        } else {
            ReportManager.instance().getOpsReport().onEvent(event.eventName,
                    addActivityParams(properties, event, event.desensitization));
        }

        // Logged after onEvent because the map now also holds 'activity' and the common params
        // added in place, so the log shows what was handed over.
        logEventReport(event.eventName, properties);

        // Calls doReport right after onEvent only for entries built with FLAG_FOURTH, such as 514
        // and 515. No other event is followed by doReport in this method.
        if (event.reportImmediately) {
            ReportManager.instance().getOpsReport().doReport();
            Logger.debugLog(TAG, "Test Event Report : Event Name: " + event.eventName
                    + " has been reported immediately!");
        }
    }

    /**
     * Reports an event through the event report channel.
     */
    private void reportConfigEvent(int id, @NonNull ReportEvent eventData,
                                   @Nullable Object data, long createTime) {
        // Unlike the BI path, which only switches between filters, this channel is skipped
        // entirely when notification push is not allowed. EVENT_ONLY entries therefore send
        // nothing in that case.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            Logger.debugLog(TAG, "Service location is not CN, skip.");
            return;
        }

        // Same incognito rule as the BI path. The incognitoReport flag is still passed inside
        // EventConfig below for BrowserEventReport to use.
        if (!isReportAllowed(id, eventData)) {
            return;
        }

        // Carries the per-entry settings the BI path ignores, namely reportDomain and
        // reportVersion, together with the immediate and incognito flags.
        BrowserEventReport.EventConfig config = new BrowserEventReport.EventConfig(
                eventData.eventId, eventData.reportDomain, eventData.reportImmediately,
                eventData.incognitoReport, eventData.reportVersion);
        // Built from the same convertToMap result as the BI path, but without 'activity' or any
        // common params.
        ReportMetrics.ExtInfoTypeMetrics eventCenter = buildEventData(eventData, data);
        // reportAnonymously is passed as its own argument rather than inside EventConfig, and
        // createTime from report() reaches only this call.
        BrowserEventReport.getInstance().reportEventConfig(
                config, eventCenter, eventData.reportAnonymously, createTime);
    }

    /**
     * Serializes the data's properties to JSON with GsonUtils under the event name. Null data or
     * data that is not MetricsData gives the JSON of an empty map, '{}'.
     */
    private ReportMetrics.ExtInfoTypeMetrics buildEventData(ReportEvent eventData, @Nullable Object data) {
        LinkedHashMap<String, String> properties = convertToMap(data);
        return new ReportMetrics.ExtInfoTypeMetrics(eventData.eventName,
                GsonUtils.instance().toJson(properties));
    }

    /**
     * Public entry point. It looks up the id, then for ALL runs the BI channel before the config
     * channel; each channel applies its own checks, so one can send while the other returns early.
     * For example, id 101 (ALL) with push not allowed can still go out through BI if it is not
     * blocked, while reportConfigEvent returns at its location check.
     */
    public void report(int id, @Nullable Object data, long createTime) {
        ReportEvent event = getEventData(id);
        if (event.reportType == ReportType.BI_ONLY || event.reportType == ReportType.ALL) {
            reportBiEvent(id, event, data);
        }

        if (event.reportType == ReportType.EVENT_ONLY || event.reportType == ReportType.ALL) {
            reportConfigEvent(id, event, data, createTime);
        }
    }

    /**
     * Gives the 'net' property a numeric code as a string. The result is '1' when
     * isWifiOrEthernetConnected is true; otherwise a type of 2 to 5 from
     * getNetworkTypeIgnoreEthernet is raised by one (for example, 3 gives '4'), and any other type
     * gives '0'.
     */
    public String getNetworkType() {
        // Checked first, so whenever it returns true the mobile network type is never queried.
        if (NetworkUtils.isWifiOrEthernetConnected(AppContextHolder.getAppContext())) {
            return "1";
        }

        // Called only when the first check failed. Values 0, 1 and anything above 5 all fall to
        // the default '0'.
        int type = NetworkUtils.getNetworkTypeIgnoreEthernet(AppContextHolder.getAppContext());
        switch (type) {
            case 2:
                return "3";
            case 3:
                return "4";
            case 4:
                return "5";
            case 5:
                return "6";
            default:
                return "0";
        }
    }

    /**
     * Filters on the calling thread and sends on the report executor. The checks are agreement,
     * then the incognito setting unless reportUnderIncognito, then the block list, which applies
     * here whatever the service location, unlike reportBiEvent. content is copied only when the
     * task runs, so changes the caller makes to it before then are included.
     */
    @WorkerThread
    public void reportWebView(final String eventType, @NonNull final HashMap<String, String> content,
            final boolean reportUnderIncognito, final boolean reportImmediately, final boolean reportAnonymously) {
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.infoLog(TAG, "not do webview report by not agreed sign protocol.");
            return;
        }

        // reportUnderIncognito replaces the per-entry FLAG_FIRST rule, since web view events have
        // no EVENTS entry.
        if (!reportUnderIncognito && BrowserPreferenceManager.getInstance().isIncognitoKeySettingsEnabled()) {
            Logger.infoLog(TAG, "not do webview report by incognitoMode.");
            return;
        }

        // Goes through the same cached block list and lock as the BI path, so an empty eventType
        // or a missing config value stops the report here.
        if (isOverseaBlocked(eventType)) {
            Logger.infoLog(TAG, "not do webview report by oversea block list.");
            return;
        }

        // Only the send is deferred. The checks above read the settings at call time, so a setting
        // changed before the task runs does not stop it.
        AppExecutors.getInstance().getReport().submit(() ->
                reportWebViewEvent(content, eventType, reportAnonymously, reportImmediately));
    }

    /**
     * Copies the raw map into a LinkedHashMap, so putCommonParams adds to the copy and not to the
     * caller's map. reportAnonymously is used twice: as the desensitization switch that drops 'ip'
     * and 'hbid', and as the last onEvent argument. Unlike reportBiEvent, no 'activity' property
     * is added.
     */
    private void reportWebViewEvent(HashMap properties,
            String eventType, boolean reportAnonymously, boolean reportImmediately) {
        LinkedHashMap<String, String> linkedMap = new LinkedHashMap<>(properties);
        ReportManager.instance().getOpsReport().onEvent(0, eventType,
                putCommonParams(linkedMap, reportAnonymously), reportAnonymously);
        logEventReport(eventType, linkedMap);

        // Same immediate handling as the BI path, but decided by the caller's argument instead of
        // a table flag.
        if (reportImmediately) {
            ReportManager.instance().getOpsReport().doReport();
            Logger.debugLog(TAG, "Test Event Report : Event Name: " + eventType
                    + " has been reported immediately!");
        }
    }

    /**
     * Package-private helper. It returns a fresh empty map for null or non-MetricsData input,
     * otherwise whatever MetricsData.toMap returns, which callers then extend in place.
     */
    LinkedHashMap<String, String> convertToMap(@Nullable Object data) {
        LinkedHashMap<String, String> properties = new LinkedHashMap<>();
        if (data == null) {
            return properties;
        }

        // Used in place of a plain instanceof check; a null result is treated the same as null
        // data.
        MetricsData metricsData = ClassCastUtils.cast(data, MetricsData.class);
        if (metricsData == null) {
            return properties;
        }

        return metricsData.toMap();
    }

    /**
     * Uses SparseArray.get with a default, so the lookup never returns null. Any id missing from
     * the table, including the page-view ids 258 and 261, gets DEFAULT_EVENT.
     */
    private ReportEvent getEventData(int id) {
        return EVENTS.get(id, DEFAULT_EVENT);
    }

    /**
     * Is Oversea Event in not support oversea set.
     *
     * @param eventName event name
     * @return true need filter, false don't filter
     */
    private synchronized boolean isOverseaBlocked(String eventName) {
        // Synchronization keeps the read, compare and replace of the two cached fields atomic
        // across threads. An empty name counts as blocked.
        if (StringUtils.isEmpty(eventName)) {
            return true;
        }

        String overseaBlockStr = BrowserSelfCfgCache.getInstance().getValue(OVERSEA_BLOCK_LIST_KEY);
        // A missing value blocks everything, the opposite of the allow list, which falls back to a
        // default.
        if (overseaBlockStr == null) {
            Logger.warnLog(TAG, "Get overseaBlockStr failed");
            return true;
        }

        // Checked before the cache is touched, so switching to '*' keeps the last parsed list. If
        // the config later switches back to that same string, it matches lastOverseaBlockStr and
        // the cached list is reused without parsing.
        if (StringUtils.equals(overseaBlockStr, WILDCARD)) {
            Logger.infoLog(TAG, "Block all oversea BI report");
            return true;
        }

        // Parses again only when the string has changed. Trace: 'x;y' gives [x, y], so 'y' is
        // blocked and 'z' is not. Matching is exact and case-sensitive, and a space after a ';'
        // stays part of the next name.
        if (!StringUtils.equals(overseaBlockStr, lastOverseaBlockStr)) {
            Logger.infoLog(TAG, "Get overseaBlockStr: " + overseaBlockStr);
            lastOverseaBlockStr = overseaBlockStr;
            overseaBlockList = Arrays.asList(lastOverseaBlockStr.split(SEMICOLON));
        }
        return overseaBlockList.contains(eventName);
    }

    /**
     * Allow-list counterpart of isOverseaBlocked, under the same lock. Empty names are rejected,
     * and the list is split again when it is still null or the config string has changed. With the
     * default list, only 'foreground_running_duration' and 'action_start_by_type' pass.
     */
    private synchronized boolean isInBiEventList(String eventName) {
        if (StringUtils.isEmpty(eventName)) {
            return false;
        }

        String eventIdListStr = getEventIdListConfig();
        // The null test makes the first call parse regardless of how the string compares with
        // lastEventIdList, which also starts null.
        if (eventIdList == null || !StringUtils.equals(eventIdListStr, lastEventIdList)) {
            Logger.infoLog(TAG, "bi event list: " + eventIdListStr);
            lastEventIdList = eventIdListStr;
            eventIdList = Arrays.asList(lastEventIdList.split(SEMICOLON));
        }
        return eventIdList.contains(eventName);
    }

    /**
     * Adds the event's activity name only when the map has no 'activity' key, so a value supplied
     * in the data wins. computeIfAbsent stores any non-null result, so an entry with an empty
     * activityName still adds the key. The common params are then added to the same map, which is
     * returned.
     */
    private LinkedHashMap<String, String> addActivityParams(
            LinkedHashMap<String, String> properties, ReportEvent event,
            boolean isDesensitization) {
        properties.computeIfAbsent(ACTIVITY_KEY, key -> getActivityName(event, key));
        return putCommonParams(properties, isDesensitization);
    }

    /**
     * Mapping function for computeIfAbsent. It returns the entry's activity name whatever key is
     * passed.
     */
    private static String getActivityName(ReportEvent event, String key) {
        return event.activityName;
    }

    /**
     * Changes and returns the given map. 'net', 'ServedLocation' and 'timeZone' are always set,
     * overwriting same-named values from the data; 'ip' and 'hbid' are set only when not
     * desensitized, and 'userId' only when push is not allowed. For example, a desensitized BI
     * event with push allowed gets only the first three.
     */
    private LinkedHashMap<String, String> putCommonParams(final LinkedHashMap<String, String> properties,
            final boolean isDesensitization) {
        properties.put("net", getNetworkType()); // Add network type
        properties.put("ServedLocation", ServiceLocationManager.getInstance().getServiceCodeNKey());
        // Read on each call, so a change of the default zone shows up on the next event.
        properties.put("timeZone", TimeZone.getDefault().getID());

        if (!isDesensitization) {
            properties.put("ip", DeviceInfoFacade.getLocalIpAddress(AppContextHolder.getAppContext()));
            properties.put("hbid", HbIdManager.getInstance().getHbId());
        }

        // The same location check that picks the block list on the BI path also decides whether
        // the account user id is attached.
        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            properties.put("userId", HwAccountManager.getInstance().getUserId());
        }
        return properties;
    }

    /**
     * Property values are logged only when EventReporter reports that reporting is enabled;
     * otherwise only the event name is written.
     */
    private void logEventReport(String eventName, LinkedHashMap<String, String> properties) {
        if (EventReporter.getInstance().isReportEnabled()) {
            Logger.infoLog(TAG, "Test Event Report : Event Name: " + eventName
                    + " Properties value:" + properties.toString());
        } else {
            Logger.infoLog(TAG, "Test Event Report : Event Name: " + eventName);
        }
    }

    /**
     * Builds page-view properties: a ViewUrlData becomes its map, and anything else becomes a
     * single 'view_name' entry from toString. reportBiEvent calls it only with 258 or 261; 261
     * calls onPause and any other id calls onResume. No activity or common params are added.
     */
    private void reportPageView(int id, @Nullable Object viewName) {
        if (viewName == null) {
            Logger.warnLog(TAG, "ViewName is empty.");
            return;
        }

        LinkedHashMap<String, String> properties;
        // If the cast yields null, the map is empty and the view name passed on is null, which is
        // what get returns for a missing key.
        if (viewName instanceof MetricsDataModel.ViewUrlData) {
            MetricsData data = ClassCastUtils.cast(viewName, MetricsData.class);
            properties = data == null ? new LinkedHashMap<>() : data.toMap();
        } else {
            properties = new LinkedHashMap<>();
            properties.put("view_name", viewName.toString());
        }

        // Only 261 selects pause, so 258, the other id routed here, takes the resume branch.
        if (id == 261) {
            Logger.debugLog(TAG, "Page View Pause: " + properties.get("view_name"));
            ReportManager.instance().getOpsReport().onPause(properties.get("view_name"), properties);
        } else {
            Logger.debugLog(TAG, "Page View Resume: " + properties.get("view_name"));
            ReportManager.instance().getOpsReport().onResume(properties.get("view_name"), properties);
        }
    }

    static {
        // Each append maps an id to its settings, with the id repeated inside ReportEvent as
        // eventId. SparseArray.append is cheapest for keys in ascending order; a key not above the
        // last one falls back to put, which places it in order or replaces an existing entry, so
        // lookups work in any order. Row 101 is ALL with FLAG_FIRST: both channels, still sent
        // under the incognito setting, not immediate.
        EVENTS.append(101, new ReportEvent(101, "action_update", "ChromeTabbedActivity_update",
                "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(102, new ReportEvent(102, "action_update_info", "ChromeTabbedActivity_update",
                "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(103, new ReportEvent(103, "action_agreement", "ChromeTabbedActivity_agreement",
                "BOCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // BI_ONLY with an empty domain. The domain is read only by reportConfigEvent, which this
        // type never reaches, and LEVEL_ONE is likewise never forwarded.
        EVENTS.append(104, new ReportEvent(104, "action_ad_show", "ChromeTabbedActivity_toolbar",
                "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(105, new ReportEvent(105, "action_ad_visit", "ChromeTabbedActivity_toolbar",
                "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        // Appended after 105, although its id is larger than those that follow, so every later id
        // below 516 goes through put instead of the fast path. Lookups are unaffected.
        EVENTS.append(516, new ReportEvent(516, "action_ad_visit_failed", "ChromeTabbedActivity_toolbar",
                "BWCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // FLAG_NONE, so with the incognito key setting on, isReportAllowed drops this event on
        // both channels. Its empty activityName still yields an 'activity' property on the BI
        // path.
        EVENTS.append(106, new ReportEvent(106, "adblock",
                "", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        // Its name is in DEFAULT_EVENT_ID_LIST, so on the allow-list branch it passes even when no
        // config list is set.
        EVENTS.append(107, new ReportEvent(107, "foreground_running_duration",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        // ALL with a domain and LEVEL_TWO. The config channel receives 'BOCE' and version 2
        // through EventConfig, and the BI channel ignores both.
        EVENTS.append(108, new ReportEvent(108, "background_running_duration",
                "", "BOCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // The second name in the default allow list. As a BI_ONLY row, its data never reaches
        // BrowserEventReport.
        EVENTS.append(109, new ReportEvent(109, "action_start_by_type",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));

        // ChromeTabbedActivity_Tools_Menu
        EVENTS.append(113, new ReportEvent(113,
                "action_quit_from_tool_menu", "", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(114, new ReportEvent(114,
                "action_quit_from_backward", "", "BOCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(115, new ReportEvent(115,
                "action_hwid_visit", "", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(116, new ReportEvent(116,
                "action_hwid_check", "", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // The activity name 'Preferences' becomes the 'activity' property on the BI path unless
        // the data already sets that key. The config channel's JSON does not include it.
        EVENTS.append(118, new ReportEvent(118, "action_menu_homepage_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(119, new ReportEvent(119, "action_menu_forward_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(120, new ReportEvent(120, "action_menu_backward_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(121, new ReportEvent(121, "action_menu_multi_window_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(122, new ReportEvent(122, "action_menu_more_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(123, new ReportEvent(123, "action_menu_refresh_subs_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(127, new ReportEvent(127, "action_menu_account_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(128, new ReportEvent(128, "action_menu_add_bookmark_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(129, new ReportEvent(129, "action_menu_bookmark_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(130, new ReportEvent(130, "action_menu_download_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(131, new ReportEvent(131, "action_menu_refresh_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(132, new ReportEvent(132, "action_menu_tools_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(133, new ReportEvent(133, "action_menu_share_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // In the same menu group but with an empty activity name, so the BI property 'activity' is
        // an empty string for this row.
        EVENTS.append(134, new ReportEvent(134, "action_menu_settings_click",
                "", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(135, new ReportEvent(135, "action_menu_exit_click",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // ChromeTabbedActivity_Tools_settings
        EVENTS.append(136, new ReportEvent(136, "action_setting_back",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(137, new ReportEvent(137, "action_setting_search",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(138, new ReportEvent(138, "action_setting_font_size",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(139, new ReportEvent(139, "action_setting_select_screen",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(140, new ReportEvent(140, "action_setting_password",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(141, new ReportEvent(141, "action_setting_advanced_settings",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(142, new ReportEvent(142, "action_setting_clear_cache",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(143, new ReportEvent(143, "action_setting_feedback_issue",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(144, new ReportEvent(144, "action_setting_about",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(145, new ReportEvent(145, "action_setting_reset_config",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(146, new ReportEvent(146, "action_ad_block_setting",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(147, new ReportEvent(147, "action_searchengines_setting",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(148, new ReportEvent(148, "action_font_size_setting",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // Out of numeric order between 148 and 149. Since 435 is below 516, which is already the
        // largest key, it is inserted through put like its neighbours.
        EVENTS.append(435, new ReportEvent(435, "action_font_style_setting",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(149, new ReportEvent(149, "action_screen_rotate_setting",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(150, new ReportEvent(150, "action_browser_ua_setting",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(151, new ReportEvent(151, "action_data_clear_setting",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(152, new ReportEvent(152, "action_password_save",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(153, new ReportEvent(153, "action_do_not_track",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(155, new ReportEvent(155, "action_no_image",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(156, new ReportEvent(156, "action_desktop_site",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(410, new ReportEvent(410, "action_find_in_page",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(421, new ReportEvent(421, "action_save_web_archive",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // EVENT_ONLY, so it is reported only through reportConfigEvent. Nothing is sent when
        // notification push is not allowed, and the 'Preferences' activity name is never read,
        // because only the BI path adds it.
        EVENTS.append(657, new ReportEvent(657, "click_personalized_search",
                "Preferences", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        // ChromeTabbedActivity_DownloadManager
        EVENTS.append(157, new ReportEvent(157, "downloadmanager_click_pause",
                "DownloadActivity", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(158, new ReportEvent(158, "downloadmanager_click_continue",
                "DownloadActivity", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(159, new ReportEvent(159, "downloadmanager_click_retry",
                "DownloadActivity", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(160, new ReportEvent(160, "downloadmanager_click_open",
                "DownloadActivity", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(161, new ReportEvent(161, "downloadmanager_click_clear",
                "DownloadActivity", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(162, new ReportEvent(162, "downloadmanager_click_long",
                "DownloadActivity", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(163, new ReportEvent(163, "downloadmanager_click_delete",
                "DownloadActivity", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // ChromeTabbedActivity_HistoryManager
        EVENTS.append(164, new ReportEvent(164, "action_history_visit",
                "HistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(165, new ReportEvent(165, "action_history_delete",
                "HistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(166, new ReportEvent(166, "action_history_clear",
                "HistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // ChromeTabbedActivity_Bookmark_Manager
        EVENTS.append(167, new ReportEvent(167, "action_bookmark_folder_narmal_add_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(168, new ReportEvent(168, "action_bookmark_folder_narmal_edit_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(169, new ReportEvent(169, "action_bookmark_folder_narmal_delete_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(170, new ReportEvent(170, "action_bookmark_folder_narmal_move_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(171, new ReportEvent(171, "action_bookmark_folder_narmal_visit_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(172, new ReportEvent(172, "action_bookmark_folder_subs_add_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(173, new ReportEvent(173, "action_bookmark_orphan_record",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(174, new ReportEvent(174, "action_bookmark_folder_subs_delete_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(175, new ReportEvent(175, "action_bookmark_folder_subs_move_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(176, new ReportEvent(176, "action_bookmark_folder_subs_visit_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(177, new ReportEvent(177, "action_bookmark_narmal_add_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(178, new ReportEvent(178, "action_bookmark_narmal_edit_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(425, new ReportEvent(425, "action_bookmark_search",
                "BookmarkHistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(426, new ReportEvent(426, "action_bookmark_open_in_new_window",
                "BookmarkHistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(427, new ReportEvent(427, "action_bookmark_share",
                "BookmarkHistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(428, new ReportEvent(428, "action_history_search",
                "BookmarkHistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(429, new ReportEvent(429, "action_history_open_in_new_window",
                "BookmarkHistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(430, new ReportEvent(430, "action_history_url_copy",
                "BookmarkHistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(431, new ReportEvent(431, "action_history_share",
                "BookmarkHistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(179, new ReportEvent(179, "action_bookmark_narmal_delete_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(180, new ReportEvent(180, "action_bookmark_narmal_move_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(181, new ReportEvent(181, "action_bookmark_narmal_visit_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(182, new ReportEvent(182, "action_bookmark_narmal_batch_delete_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(183, new ReportEvent(183, "action_bookmark_subs_add_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(184, new ReportEvent(184, "action_bookmark_subs_edit_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(185, new ReportEvent(185, "action_bookmark_subs_delete_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(186, new ReportEvent(186, "action_bookmark_subs_move_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(187, new ReportEvent(187, "action_bookmark_subs_visit_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(188, new ReportEvent(188, "action_bookmark_subs_batch_delete_click",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // ChromeTabbedActivity_WindowManager
        EVENTS.append(189, new ReportEvent(189, "action_close_all_tabs",
                "ChromeTabbedActivity_multi_window", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(190, new ReportEvent(190, "action_tabs_menu_create_normal",
                "ChromeTabbedActivity_multi_window", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(192, new ReportEvent(192, "action_tabs_menu_add_incognito",
                "ChromeTabbedActivity_multi_window", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(193, new ReportEvent(193, "action_tabs_menu_backward",
                "ChromeTabbedActivity_multi_window", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // FLAG_NONE, unlike the incognito variants 195 and 197, so the normal-tab close events 194
        // and 196 are dropped while the incognito key setting is on.
        EVENTS.append(194, new ReportEvent(194, "action_tab_close_button_normal",
                "ChromeTabbedActivity_multi_window", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(195, new ReportEvent(195, "action_tab_close_button_incognito",
                "ChromeTabbedActivity_multi_window", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(196, new ReportEvent(196, "action_tab_close_slide_normal",
                "ChromeTabbedActivity_multi_window", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(197, new ReportEvent(197, "action_tab_close_slide_incognito",
                "ChromeTabbedActivity_multi_window", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(198, new ReportEvent(198, "action_tabs_phone_back",
                "ChromeTabbedActivity_multi_window", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // ChromeTabbedActivity_Search
        EVENTS.append(205, new ReportEvent(205, "search_click_backward",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // BI_ONLY with FLAG_NONE: only the BI channel is used, and nothing is sent at all under
        // the incognito key setting.
        EVENTS.append(206, new ReportEvent(206, "search_click_searchall",
                "ChromeTabbedActivity_Search", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_NONE));
        EVENTS.append(207, new ReportEvent(207, "search_click_input",
                "ChromeTabbedActivity_Search", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_NONE));
        EVENTS.append(208, new ReportEvent(208, "search_click_hot",
                "ChromeTabbedActivity_Search", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_NONE));
        EVENTS.append(209, new ReportEvent(209, "search_click_history",
                "ChromeTabbedActivity_Search", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_NONE));
        EVENTS.append(210, new ReportEvent(210, "search_click_delete",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(211, new ReportEvent(211, "search_click_clear",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // ALL at LEVEL_ONE, unlike the LEVEL_TWO rows around it. Only EventConfig receives the
        // different version.
        EVENTS.append(605, new ReportEvent(605, "search_hotword_show",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // ChromeTabbedActivity_Navi
        EVENTS.append(213, new ReportEvent(213, "homepage_click_gov_navi",
                "ChromeTabbedActivity_Navi", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(214, new ReportEvent(214, "homepage_click_gov_navi_background",
                "ChromeTabbedActivity_Navi", "BCNE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(215, new ReportEvent(215, "homepage_click_gov_navi_newtab",
                "ChromeTabbedActivity_Navi", "BCNE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(216, new ReportEvent(216, "homepage_click_fav_navi",
                "ChromeTabbedActivity_Navi", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(217, new ReportEvent(217, "homepage_click_fav_navi_background",
                "ChromeTabbedActivity_Navi", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(218, new ReportEvent(218, "homepage_click_fav_navi_newtab",
                "ChromeTabbedActivity_Navi", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(277, new ReportEvent(277, "homepage_click_aggregate_navi",
                "ChromeTabbedActivity_Navi", "BCNE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(278, new ReportEvent(278, "homepage_click_aggregate_navi_background",
                "ChromeTabbedActivity_Navi", "BCNE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(279, new ReportEvent(279, "homepage_click_aggregate_navi_newtab",
                "ChromeTabbedActivity_Navi", "BCNE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(219, new ReportEvent(219, "homepage_click_more_naviButton",
                "ChromeTabbedActivity_Navi", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(220, new ReportEvent(220, "homepage_click_more_navi",
                "ChromeTabbedActivity_Addmore", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(221, new ReportEvent(221, "homepage_click_more_navi_background",
                "ChromeTabbedActivity_Addmore", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(222, new ReportEvent(222, "homepage_click_more_navi_newtab",
                "ChromeTabbedActivity_Addmore", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(223, new ReportEvent(223, "homepage_click_link",
                "ChromeTabbedActivity_Addmore", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(224, new ReportEvent(224, "homepage_click_link_background",
                "ChromeTabbedActivity_Addmore", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(225, new ReportEvent(225, "homepage_click_link_newtab",
                "ChromeTabbedActivity_Addmore", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        // ChromeTabbedActivity_BrowsingPage
        EVENTS.append(226, new ReportEvent(226, "action_pageview",
                "ChromeTabbedActivity_BrowsingPage", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_NONE));
        EVENTS.append(227, new ReportEvent(227, "action_pageview_refresh",
                "ChromeTabbedActivity_BrowsingPage", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(228, new ReportEvent(228, "action_pageview_stop",
                "ChromeTabbedActivity_BrowsingPage", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(229, new ReportEvent(229, "page_longpress_backgroud_open",
                "ChromeTabbedActivity_BrowsingPage", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(230, new ReportEvent(230, "page_longpress_newtab_open",
                "ChromeTabbedActivity_BrowsingPage", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(231, new ReportEvent(231, "page_longpress_copy_url",
                "ChromeTabbedActivity_BrowsingPage", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(232, new ReportEvent(232, "page_longpress_copy_free",
                "ChromeTabbedActivity_BrowsingPage", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(233, new ReportEvent(233, "page_longpress_save_pic",
                "ChromeTabbedActivity_BrowsingPage", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(543, new ReportEvent(543, "page_longpress_copy_pic",
                "ChromeTabbedActivity_BrowsingPage", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(420, new ReportEvent(420, "page_longpress_share_pic",
                "ChromeTabbedActivity_BrowsingPage", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(234, new ReportEvent(234, "page_longpress_freecopy_copy",
                "ChromeTabbedActivity_BrowsingPage", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(235, new ReportEvent(235, "page_longpress_freecopy_share",
                "ChromeTabbedActivity_BrowsingPage", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(236, new ReportEvent(236, "page_longpress_freecopy_search",
                "ChromeTabbedActivity_BrowsingPage", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        // others events
        EVENTS.append(249, new ReportEvent(249, "action_malicious_url_intercept_setting",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(250, new ReportEvent(250, "action_malicious_url_check",
                "ChromeTabbedActivity_BrowsingPage", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(251, new ReportEvent(251, "action_use_carrier_homepage",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(252, new ReportEvent(252, "action_show_govwebsite_natvi",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(259, new ReportEvent(259, "search_click_searchengines_setting",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(263, new ReportEvent(263, "search_url_convert",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(264, new ReportEvent(264, "search_add_channelkey",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(267, new ReportEvent(267, "action_setting_snapshoot",
                "MainPreferences_SetStatus", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // LEVEL_FOUR reaches BrowserEventReport as version 4 through EventConfig. The BI copy of
        // this event carries no version.
        EVENTS.append(269, new ReportEvent(269, "search_entry",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_FOUR, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(270, new ReportEvent(270, "search_goto_url",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        // LEVEL_THREE on a BI_ONLY row has no effect, since reportVersion is read only by
        // reportConfigEvent.
        EVENTS.append(274, new ReportEvent(274, "search_click_quicksearch",
                "ChromeTabbedActivity_Search", "", LEVEL_THREE, ReportType.BI_ONLY, FLAG_NONE));
        EVENTS.append(275, new ReportEvent(275, "search_click_sug",
                "ChromeTabbedActivity_Search", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_NONE));
        EVENTS.append(268, new ReportEvent(268, "action_stop_the_browser_service",
                "Preferences", "BOCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(280, new ReportEvent(280, "search_inputbox_smode_active",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(281, new ReportEvent(281, "search_inputbox_smode_search",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(282, new ReportEvent(282, "search_inputbox_changeengine",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // ALL with FLAG_NONE: sent on both channels, and dropped on both under the incognito
        // setting.
        EVENTS.append(290, new ReportEvent(290, "action_push_click",
                "ChromeTabbedActivity_Push", "BOCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(297, new ReportEvent(297, "action_webvideo_fullscreen_back",
                "", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(298, new ReportEvent(298, "action_webvideo_fullscreen_click",
                "", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(299, new ReportEvent(299, "action_webvideo_fullscreen_mode",
                "", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(307, new ReportEvent(307, "action_history_enter",
                "HistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(308, new ReportEvent(308, "action_history_long",
                "HistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(309, new ReportEvent(309, "action_history_selectall",
                "HistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(310, new ReportEvent(310, "action_history_cancelselectall",
                "HistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(311, new ReportEvent(311, "action_bookmark_enter",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(312, new ReportEvent(312, "action_bookmark_folder_narmal_long",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(523, new ReportEvent(523, "action_click_cloudsync_guide",
                "BookmarkHistoryActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(313, new ReportEvent(313, "action_bookmark_folder_narmal_selectall",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(314, new ReportEvent(314, "action_bookmark_folder_narmal_cancelselectall",
                "BookmarkAddEditFolderActivity", "BBHCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(315, new ReportEvent(315, "search_longpress",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(316, new ReportEvent(316, "search_longpress_pastesearch",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(317, new ReportEvent(317, "search_scan",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(319, new ReportEvent(319, "scan_entry",
                "ChromeTabbedActivity_Search", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        EVENTS.append(366, new ReportEvent(366, "page_browser_showpartner",
                "AboutActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(367, new ReportEvent(367, "page_browser_opensource",
                "AboutActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(407, new ReportEvent(407, "action_agreement_info",
                "", "BOCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // BI_ONLY with an activity name, so the BI event carries 'activity' set to that name
        // unless the data supplies its own value.
        EVENTS.append(411, new ReportEvent(411, "action_directapp_download_app_clicked",
                "ChromeTabbedActivity_Search", "", LEVEL_TWO, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(414, new ReportEvent(414, "action_directapp_download_app_downloaded",
                "ChromeTabbedActivity_Search", "", LEVEL_TWO, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(417, new ReportEvent(417, "action_directapp_download_app_installed",
                "ChromeTabbedActivity_Search", "", LEVEL_TWO, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(432, new ReportEvent(432, "action_entry_global_website_setting",
                "ChromeTabbedActivity_Search", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(433, new ReportEvent(433, "action_entry_single_website_setting",
                "ChromeTabbedActivity_Search", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(437, new ReportEvent(437, "action_foldable_state_changed",
                "", "BOCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(434, new ReportEvent(434, "action_display_style_changed",
                "BrowserStyleSettingActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(436, new ReportEvent(436, "action_entry_website_setting_info",
                "ChromeTabbedActivity_Search", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(438, new ReportEvent(438, "action_slide_screen_forward_backward_setting",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(439, new ReportEvent(439, "action_slide_screen_forward_backward",
                "", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(422, new ReportEvent(422, "action_password_save_selection",
                "BrowserMainActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(423, new ReportEvent(423, "action_password_website_view",
                "", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(424, new ReportEvent(424, "action_password_website_delete",
                "PasswordManagerActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(440, new ReportEvent(440, "downloadmanager_click_search",
                "DownloadActivity", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(441, new ReportEvent(441, "downloadmanager_click_setting",
                "DownloadActivity", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(442, new ReportEvent(442, "downloadmanager_click_share",
                "DownloadActivity", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(443, new ReportEvent(443, "downloadmanager_click_rename",
                "DownloadActivity", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(444, new ReportEvent(444, "downloadmanager_click_upload_cloud_disk",
                "DownloadActivity", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(445, new ReportEvent(445, "downloadmanager_click_open_default_storage_folder",
                "DownloadSettingsActivity", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(447, new ReportEvent(447, "action_custom_home_page_state",
                "CustomHomePageActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(453, new ReportEvent(453, "action_setting_save_password",
                "Preferences", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(448, new ReportEvent(448, "action_setting_location",
                "SinglePermissionSettingActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(449, new ReportEvent(449, "action_setting_microphone",
                "SinglePermissionSettingActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(709, new ReportEvent(709, "action_setting_calendar",
                "SinglePermissionSettingActivity", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(450, new ReportEvent(450, "action_setting_camera",
                "SinglePermissionSettingActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(451, new ReportEvent(451, "action_setting_midi",
                "SinglePermissionSettingActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(452, new ReportEvent(452, "action_setting_protectedcontent",
                "SinglePermissionSettingActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(456, new ReportEvent(456, "action_apk_download_event",
                "", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // multi window
        EVENTS.append(454, new ReportEvent(454, "action_startup_window_number",
                "", "BOCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // Diversion
        EVENTS.append(482, new ReportEvent(482, "action_diversion_alert",
                "", "BWCE", LEVEL_THREE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(483, new ReportEvent(483, "action_diversion_agdetail",
                "", "BWCE", LEVEL_THREE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(484, new ReportEvent(484, "action_diversion_clickopen",
                "", "BWCE", LEVEL_THREE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(485, new ReportEvent(485, "action_diversion_noapp",
                "", "BWCE", LEVEL_THREE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(486, new ReportEvent(486, "action_diversion_download_app_clicked",
                "", "BWCE", LEVEL_THREE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(487, new ReportEvent(487, "action_diversion_download_app_downloaded",
                "", "BWCE", LEVEL_THREE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(488, new ReportEvent(488, "action_diversion_download_app_installed",
                "", "BWCE", LEVEL_THREE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(532, new ReportEvent(532, "action_diversion_click_resume",
                "", "BWCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(533, new ReportEvent(533, "action_diversion_click_pause",
                "", "BWCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(536, new ReportEvent(536, "action_diversion_dlfail_click_retry",
                "", "BWCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(537, new ReportEvent(537, "action_diversion_installfail_click_retry",
                "", "BWCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // BI_ONLY with both domain and activity empty. The BI event gets an empty 'activity' value
        // and never reaches BrowserEventReport.
        EVENTS.append(538, new ReportEvent(538, "directsearch_app_dlfail_click_retry",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(539, new ReportEvent(539, "directsearch_app_installfail_click_retry",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(457, new ReportEvent(457, "action_exit_close_all_windows",
                "", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // PWA
        EVENTS.append(458, new ReportEvent(458, "action_pwa_add_to_homescreen_event",
                "", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(459, new ReportEvent(459, "action_pwa_add_result_event",
                "", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(460, new ReportEvent(460, "action_pwa_start_up_event",
                "", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // No Image
        EVENTS.append(461, new ReportEvent(461, "action_no_image_allnet",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(462, new ReportEvent(462, "action_no_image_data_network",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        // Translate
        EVENTS.append(463, new ReportEvent(463, "translateInfo",
                "", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(464, new ReportEvent(464, "action_addressbar_share",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(465, new ReportEvent(465, "action_addressbar_copy",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(466, new ReportEvent(466, "action_addressbar_edit",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(467, new ReportEvent(467, "downloadmanager_click_task_detail",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(468, new ReportEvent(468, "downloadmanager_click_open_download_path",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(469, new ReportEvent(469, "downloadmanager_click_copy_download_link",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(470, new ReportEvent(470, "downloadmanager_click_cancel",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(471, new ReportEvent(471, "browser_player_assistance_operation",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(472, new ReportEvent(472, "action_player_assistance_setting",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        // EVENT_ONLY with FLAG_FIRST | FLAG_SECOND = 0x03. It is sent only through
        // reportConfigEvent with reportAnonymously true, and it is still reported under the
        // incognito setting.
        EVENTS.append(473, new ReportEvent(473, "action_advertisement_filter_number",
                "", "BWCE", LEVEL_THREE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(474, new ReportEvent(474, "translated_language_by_browser",
                "", "BWCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(475, new ReportEvent(475, "translate_language_action_infobar",
                "", "BWCE", LEVEL_TWO, ReportType.ALL, FLAG_NONE));
        // EVENT_ONLY with an activity name. That name is not read on the config channel, which
        // sends only the data's properties as JSON.
        EVENTS.append(476, new ReportEvent(476, "recommend_download_card_show_event",
                "DownloadRecordsActivity", "BDCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(477, new ReportEvent(477, "recommend_download_card_expand_or_collapse_click_event",
                "DownloadRecordsActivity", "BDCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(478, new ReportEvent(478, "recommend_download_card_goto_detail_event",
                "DownloadRecordsActivity", "BDCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(479, new ReportEvent(479, "recommend_download_card_install_and_download_event",
                "DownloadRecordsActivity", "BDCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(480, new ReportEvent(480, "recommend_download_card_open_event",
                "DownloadRecordsActivity", "BDCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(481, new ReportEvent(481, "media_assistant_set_playback_rate",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(489, new ReportEvent(489, "search_engine_use_event",
                "SearchEngineActivity", "BSCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(490, new ReportEvent(490, "mobile_data_dialog",
                "DownloadSettingsActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(491, new ReportEvent(491, "mobile_data_download_status",
                "DownloadSettingsActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(492, new ReportEvent(492, "mobile_data_download_select_status",
                "MobileNetDownloadSettingActivity", "BCCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(493, new ReportEvent(493, "big_search_data_event",
                "", "BSCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(494, new ReportEvent(494, "action_pwa_page_webapp_open_uv",
                "", "BWCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(495, new ReportEvent(495, "action_pwa_page_browser_open_uv",
                "", "BWCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(496, new ReportEvent(496, "action_pwa_page_open_pv",
                "", "BWCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(497, new ReportEvent(497, "directsearch_app_click_pause",
                "", "", LEVEL_TWO, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(498, new ReportEvent(498, "directsearch_app_click_resume",
                "", "", LEVEL_TWO, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(499, new ReportEvent(499, "directsearch_app_click_install",
                "", "", LEVEL_TWO, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(500, new ReportEvent(500, "directsearch_app_effective_expose_install",
                "", "", LEVEL_TWO, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(501, new ReportEvent(501, "directsearch_app_effective_expose_open",
                "", "", LEVEL_TWO, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(502, new ReportEvent(502, "directsearch_app_effective_expose_pause",
                "", "", LEVEL_TWO, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(503, new ReportEvent(503, "directsearch_app_effective_expose_download",
                "", "", LEVEL_TWO, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(504, new ReportEvent(504, "directsearch_app_effective_expose_installing",
                "", "", LEVEL_TWO, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(505, new ReportEvent(505, "webpage_app_download_alert",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(506, new ReportEvent(506, "webpage_app_open_alert",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(507, new ReportEvent(507, "webpage_app_click_open",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(508, new ReportEvent(508, "navi_show_gov_site",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(509, new ReportEvent(509, "navi_show_homepage_famous_site",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(510, new ReportEvent(510, "navi_show_more_famous_site",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(511, new ReportEvent(511, "navi_show_more_site",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(512, new ReportEvent(512, "navi_show_homepage_custom_site",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(513, new ReportEvent(513, "navi_show_more_custom_site",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        // FLAG_FIRST | FLAG_FOURTH = 0x05. After onEvent, the BI path calls doReport at once, and
        // the event still goes out under the incognito setting.
        EVENTS.append(514, new ReportEvent(514, "action_pushToken",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(515, new ReportEvent(515, "action_pushStatus",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(517, new ReportEvent(517, "navi_show_superscript_icon",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(518, new ReportEvent(518, "pushdown_to_refresh_webpage",
                "", "BECE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // ALL with 0x05, so it is immediate on both channels: through doReport on the BI path and
        // through reportImmediately inside EventConfig on the config path.
        EVENTS.append(520, new ReportEvent(520, "deeplink_start",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        // EVENT_ONLY and immediate. reportImmediately reaches BrowserEventReport only through
        // EventConfig, since reportBiEvent is never called for this type.
        EVENTS.append(519, new ReportEvent(519, "action_oem_bookmark_migration",
                "", "BBHCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_FOURTH));
        // BI_ONLY yet given a domain. 'BCCE' is never read for this row, because only
        // reportConfigEvent uses reportDomain.
        EVENTS.append(521, new ReportEvent(521, "setting_change_infoflow_language",
                "", "BCCE", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(522, new ReportEvent(522, "action_shortcut_and_more_click",
                "", "BCNE", LEVEL_TWO, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(525, new ReportEvent(525, "action_shortcut_effective_show",
                "", "BCNE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(526, new ReportEvent(526, "action_shortcut_enter",
                "", "BCNE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(527, new ReportEvent(527, "directsearch_app_click_open",
                "", "", LEVEL_TWO, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(528, new ReportEvent(528, "action_agdtask_click_notification",
                "", "BDCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(529, new ReportEvent(529, "action_setting_personalization",
                "", "BWCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(530, new ReportEvent(530, "action_get_personalization",
                "", "BWCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(531, new ReportEvent(531, "action_setting_webpage_personalization",
                "", "BCNE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(534, new ReportEvent(534, "help_click",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(535, new ReportEvent(535, "action_webpage_download",
                "", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        // EVENT_ONLY rows such as this send nothing where notification push is not allowed,
        // because reportConfigEvent returns at its first check.
        EVENTS.append(540, new ReportEvent(540, "action_application_service_guid_click",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(541, new ReportEvent(541, "action_application_service_click",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(542, new ReportEvent(542, "action_application_service_dialog_click",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(544, new ReportEvent(544, "action_toolbar_print_webpage",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(545, new ReportEvent(545, "action_application_service_change_suc",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(546, new ReportEvent(546, "action_application_start_user_in_basic_function",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(547, new ReportEvent(547, "action_create_newtab",
                "", "BWCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(553, new ReportEvent(553, "action_hilink_print_webpage_select",
                "", "BWCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(554, new ReportEvent(554, "action_hilink_print_webpage",
                "", "BWCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // 0x03 on an EVENT_ONLY row with domain 'BDCE': anonymous, allowed under the incognito
        // setting, and sent on the config channel only.
        EVENTS.append(548, new ReportEvent(548, "action_website_download_apk",
                "", "BDCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(549, new ReportEvent(549, "action_open_fastapp",
                "", "BOCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(550, new ReportEvent(550, "action_consent_click",
                "", "BCCE", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        // 552 is immediate but 551 is not, so only 552's BI event is followed by doReport. Both
        // are BI_ONLY.
        EVENTS.append(552, new ReportEvent(552, "action_event_notifications_button_status",
                "", "BCCE", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(551, new ReportEvent(551, "action_event_notifications_button_operate",
                "", "BCCE", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(558, new ReportEvent(558, "action_website_click_complain",
                "", "BWCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(559, new ReportEvent(559, "action_website_submit_complain",
                "", "BWCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(555, new ReportEvent(555, "action_clear_tagged_ads",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(556, new ReportEvent(556, "action_block_ads_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(557, new ReportEvent(557, "action_navi_open_result",
                "", "BCNE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // EVENT_ONLY and immediate. There is no BI copy, so doReport is never called for it, and
        // the immediate flag travels only inside EventConfig.
        EVENTS.append(560, new ReportEvent(560, "action_stop_service_click",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(561, new ReportEvent(561, "action_shortcut_search_click",
                "", "BSCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(562, new ReportEvent(562, "action_click_value_added_service",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(563, new ReportEvent(563, "action_click_ad_consent_flag",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(564, new ReportEvent(564, "action_click_personal_recomm_flag",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(565, new ReportEvent(565, "action_user_growth_display_badge",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(566, new ReportEvent(566, "action_guide_add_search_widget",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(567, new ReportEvent(567, "action_guide_add_search_widget_success",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(568, new ReportEvent(568, "action_delete_search_widget",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(599, new ReportEvent(599, "action_click_add_widget",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(569, new ReportEvent(569, "action_badge_clear",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(570, new ReportEvent(570, "action_lab_select_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(571, new ReportEvent(571, "action_userprofile_fastapp_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(572, new ReportEvent(572, "action_lab_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(573, new ReportEvent(573, "action_userfollow_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(574, new ReportEvent(574, "action_nightmode_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(575, new ReportEvent(575, "action_privatemode_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(576, new ReportEvent(576, "action_homepage_show",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // Rows 577 to 586 use 0x05 on ALL, so each BI copy is followed by doReport and each
        // EventConfig has reportImmediately true.
        EVENTS.append(577, new ReportEvent(577, "action_homepage_newsfeedpage_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(578, new ReportEvent(578, "action_homepage_videopage_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(579, new ReportEvent(579, "action_homepage_shortcut_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(580, new ReportEvent(580, "action_homepage_usercenterpage_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(581, new ReportEvent(581, "action_shortcut_add_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(582, new ReportEvent(582, "action_shortcut_add_page_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(583, new ReportEvent(583, "action_shortcut_user_login_result",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(584, new ReportEvent(584, "action_shortcut_bookmark_add_navigation",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(585, new ReportEvent(585, "action_shortcut_bookmark_delete_navigation",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(586, new ReportEvent(586, "action_normal_webpage_add_navigation",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        // 589 and 590 are appended before 587 and 588, so those two go through put and are placed
        // in key order.
        EVENTS.append(589, new ReportEvent(589, "action_my_banner_show",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(590, new ReportEvent(590, "action_my_banner_click",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(587, new ReportEvent(587, "welcome_page_protocol_selection",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(588, new ReportEvent(588, "protocol_change_selection",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(591, new ReportEvent(591, "action_click_direct_search_view_btn",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(592, new ReportEvent(592, "action_message_notification_guid_click",
                "", "BDCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(593, new ReportEvent(593, "action_shortcut_user_cloud_sync_result",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(594, new ReportEvent(594, "action_cloud_desktop_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(595, new ReportEvent(595, "action_cloud_personal_site_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(596, new ReportEvent(596, "action_widget_search_click",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(597, new ReportEvent(597, "on_search_widget_update_run",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(598, new ReportEvent(598, "action_homepage_style_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(600, new ReportEvent(600, "action_userGrowth_badge",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(601, new ReportEvent(601, "action_HotStart",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(602, new ReportEvent(602, "set_default_browser_show",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(603, new ReportEvent(603, "set_default_browser_result",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(604, new ReportEvent(604, "clear_default_browser_show",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(606, new ReportEvent(606, "action_webpage_download_recommend_show",
                "", "BDCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(607, new ReportEvent(607, "action_webpage_download_recommend_change_click",
                "", "BDCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(608, new ReportEvent(608, "action_webpage_download_recommend_close",
                "", "BDCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(609, new ReportEvent(609, "action_search_monitor_result",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(610, new ReportEvent(610, "action_start_compile_browser",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(611, new ReportEvent(611, "action_end_compile_browser",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_FOURTH));
        EVENTS.append(613, new ReportEvent(613, "directsearch_website_effective_expose",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(614, new ReportEvent(614, "action_widget_hotlist_click",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(612, new ReportEvent(612, "action_user_center_data",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(615, new ReportEvent(615, "action_bookmark_open_cloud_sync_click",
                "", "BBHCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(618, new ReportEvent(618, "action_tcf_agreement",
                "", "BSCE", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(632, new ReportEvent(632, "navi_show_homepage_ad_site",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(633, new ReportEvent(633, "homepage_click_ad_navi",
                "", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(621, new ReportEvent(621, "action_site_app_query_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(622, new ReportEvent(622, "action_domain_app_query_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(623, new ReportEvent(623, "common_hwbr_js_invoke",
                "", "BWCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(624, new ReportEvent(624, "search_click_voice",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(625, new ReportEvent(625, "search_click_request_audio_permission_show",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(626, new ReportEvent(626, "search_click_request_audio_permission_result",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(627, new ReportEvent(627, "search_click_voice_dialog_show",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(628, new ReportEvent(628, "search_click_voice_dialog_close",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(629, new ReportEvent(629, "search_click_voice_dialog_retry_click",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(630, new ReportEvent(630, "search_click_voice_dialog_network_click",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(631, new ReportEvent(631, "search_click_voice_dialog_recognize_error",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // 651 precedes 650, so 650 is inserted through put; lookups by id give the same result
        // either way.
        EVENTS.append(651, new ReportEvent(651, "search_click_voice_dialog_start_show",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(650, new ReportEvent(650, "search_click_go_to_audio_permission_settings",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(634, new ReportEvent(634, "action_baidubox_swan_open",
                "", "BOCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(645, new ReportEvent(645, "action_baidu_box_setting",
                "", "BOCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(635, new ReportEvent(635, "search_click_underside_hotword",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(636, new ReportEvent(636, "widget_search_red_dot_show",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(637, new ReportEvent(637, "action_get_inativead_fail",
                "", "BOCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(638, new ReportEvent(638, "action_global_adaptive_layout_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(639, new ReportEvent(639, "action_domain_adaptive_layout",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(640, new ReportEvent(640, "click_search_composite",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(641, new ReportEvent(641, "click_search_composite_popup",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(642, new ReportEvent(642, "action_search_page_hot_list_show",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(643, new ReportEvent(643, "core_page_hot_list_display",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(646, new ReportEvent(646, "action_close_page_bottom_hot_list",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // FLAG_FIRST | FLAG_EIGHTH = 0x09 on a BI_ONLY row. It is sent with the four-argument
        // onEvent and true and without 'ip' or 'hbid', and its domain and version are unused.
        EVENTS.append(644, new ReportEvent(644, "webpage_download_apk_report",
                "", "BDCE", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST | FLAG_EIGHTH));
        EVENTS.append(647, new ReportEvent(647, "action_search_widget_hot_list_refresh",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(648, new ReportEvent(648, "action_source_avatar_display",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(649, new ReportEvent(649, "action_preload_result",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // 0x07 on an EVENT_ONLY row: allowed under the incognito setting, and anonymous and
        // immediate on the config channel. Desensitization is off, and it is read only on the BI
        // path, which this row never takes.
        EVENTS.append(652, new ReportEvent(652, "user_submit_webpage_open_error",
                "", "BECE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND | FLAG_FOURTH));
        EVENTS.append(653, new ReportEvent(653, "action_slide_page_bottom_hot_list",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(654, new ReportEvent(654, "action_diaplay_page_bottom_hot_list",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(655, new ReportEvent(655, "action_FA_operationMonitor",
                "", "BOCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(656, new ReportEvent(656, "search_click_copy_paste",
                "", "BSCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(658, new ReportEvent(658, "action_webpage_download_dialog_click",
                "", "BDCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(659, new ReportEvent(659, "action_webpage_download_add_failed",
                "", "BDCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(660, new ReportEvent(660, "action_webpage_download_created",
                "", "BDCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(661, new ReportEvent(661, "action_webpage_download_finished",
                "", "BDCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(662, new ReportEvent(662, "action_baidu_box_guide_result",
                "", "BCCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(664, new ReportEvent(664, "action_start_web_search",
                "", "BSCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(665, new ReportEvent(665, "action_query_word_diversion",
                "", "BSCE", LEVEL_THREE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(666, new ReportEvent(666, "action_picker_sdk_exception",
                "", "BOCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(667, new ReportEvent(667, "action_account_server_exception",
                "", "BOCE", LEVEL_TWO, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(672, new ReportEvent(672, "action_hbid_calibrate",
                "", "BOCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(673, new ReportEvent(673, "action_personal_close_hbid_reset",
                "", "BOCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(674, new ReportEvent(674, "action_user_change",
                "", "BOCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_FOURTH));
        // BI_ONLY with an activity name, so 'activity' is added on the BI path. The ids 258 and
        // 261, handled as page views, have no rows in this table.
        EVENTS.append(668, new ReportEvent(668, "push_clicked",
                "ChromeTabbedActivity_Ntp", "", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        EVENTS.append(689, new ReportEvent(689, "action_personalized_content_click",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(690, new ReportEvent(690, "action_search_word_recommended_switch",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(669, new ReportEvent(669, "scan_code_platform_app_open",
                "", "BOCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(670, new ReportEvent(670, "action_push_guide_dialog",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(671, new ReportEvent(671, "security_url_detect_deal_time",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(675, new ReportEvent(675, "privacy_report_detail_entry",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(676, new ReportEvent(676, "clear_privacy_report_detail_result",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(677, new ReportEvent(677, "cookie_intercepted_permission_setting",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(678, new ReportEvent(678, "app_download_intercepted_permission_setting",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(679, new ReportEvent(679, "app_open_intercepted_permission_setting",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(684, new ReportEvent(684, "action_read",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(680, new ReportEvent(680, "action_bookmark_cloud_delete_confirm_click",
                "", "BBHCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(681, new ReportEvent(681, "action_bookmark_cloud_delete_cancel_click",
                "", "BBHCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(682, new ReportEvent(682, "action_push_guide_result",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // 0x0B on an ALL row. The BI copy is desensitized and the config copy is anonymous; both
        // are allowed under the incognito setting, and neither is flushed at once.
        EVENTS.append(683, new ReportEvent(683, "action_open_app_filter",
                "", "BWCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_SECOND | FLAG_EIGHTH));
        EVENTS.append(685, new ReportEvent(685, "action_personalized_search_flag",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        // This row and the next two repeat 0x0B on ALL rows at version 1, each with its domain
        // forwarded only through EventConfig.
        EVENTS.append(686, new ReportEvent(686, "action_start_by_url",
                "", "BCNE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_SECOND | FLAG_EIGHTH));
        EVENTS.append(687, new ReportEvent(687, "action_start_by_shortcut",
                "", "BCNE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_SECOND | FLAG_EIGHTH));
        EVENTS.append(688, new ReportEvent(688, "action_cloud_sync_switch",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_SECOND | FLAG_EIGHTH));
        EVENTS.append(691, new ReportEvent(691, "action_homepage_novelpage_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(692, new ReportEvent(692, "action_homepage_ecommercePage_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(693, new ReportEvent(693, "action_homepage_common_page_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(694, new ReportEvent(694, "bookshelf_more",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(695, new ReportEvent(695, "bookshelf_add",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(696, new ReportEvent(696, "action_head_image_show",
                "", "BCNE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(697, new ReportEvent(697, "action_head_image_click",
                "", "BCNE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(698, new ReportEvent(698, "action_enter_cast_screen_mode",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(699, new ReportEvent(699, "action_newUpdates_flag",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(700, new ReportEvent(700, "action_banner_notification_flag",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(701, new ReportEvent(701, "action_talravia_dialog",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(702, new ReportEvent(702, "myasset_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(703, new ReportEvent(703, "cloud_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(710, new ReportEvent(710, "action_baidu_takeover_third_party_page_open",
                "", "BSCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(711, new ReportEvent(711, "action_baidu_takeover_page_download",
                "", "BSCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(704, new ReportEvent(704, "action_setting_local_channel_geolocation",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(705, new ReportEvent(705, "action_setting_youth_mode_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(706, new ReportEvent(706, "action_youth_mode_switch_status",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(707, new ReportEvent(707, "action_setting_youth_restrict_type_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(708, new ReportEvent(708, "action_setting_page_application_center_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(728, new ReportEvent(728, "ad_compliance_click_event",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(713, new ReportEvent(713, "action_start_web_page_open",
                "", "BSCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        // PUSH: When compliance closed, tokens to push the server will not be uploaded.
        EVENTS.append(712, new ReportEvent(712, "push_token_compliance_discards",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(714, new ReportEvent(714, "action_search_page_history_unfold",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // The same 0x0B combination with LEVEL_TWO, so EventConfig carries version 2 and domain
        // 'BSCE'.
        EVENTS.append(715, new ReportEvent(715, "action_anonymous_search_click",
                "", "BSCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST | FLAG_SECOND | FLAG_EIGHTH));
        EVENTS.append(716, new ReportEvent(716, "action_incognito_disable_third_cookie_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(717, new ReportEvent(717, "action_setting_upgrade_check_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(718, new ReportEvent(718, "search_sug_history_show",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(719, new ReportEvent(719, "action_dfx_db_repair",
                "", "BOCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(720, new ReportEvent(720, "action_open_web_page_with_pps_ads",
                "", "BSCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(721, new ReportEvent(721, "action_bookmark_column_icon_click",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(722, new ReportEvent(722, "action_anonymous_inner_hotword_click",
                "", "BSCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(723, new ReportEvent(723, "action_menu_copy_click",
                "", "BCCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(724, new ReportEvent(724, "search_history_show",
                "", "BSCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        // bubble
        EVENTS.append(725, new ReportEvent(725, "action_bubble_operate",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(726, new ReportEvent(726, "action_bubble_show",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(727, new ReportEvent(727, "action_default_channel_config",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(729, new ReportEvent(729, "action_downloadMgr_recommend_close",
                "", "BDCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(730, new ReportEvent(730, "action_downloadMgr_page_expose",
                "", "BDCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(731, new ReportEvent(731, "action_downloadMgr_recommendReq_result",
                "", "BDCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(732, new ReportEvent(732, "action_search_sug_block",
                "", "BSCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(733, new ReportEvent(733, "action_hotlist_tab_switch",
                "", "BSCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // browsing guide
        EVENTS.append(734, new ReportEvent(734, "action_secure_browsing_guide_show",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(735, new ReportEvent(735, "secure_browsing_guide_operate",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(736, new ReportEvent(736, "action_secure_browsing_enter",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(737, new ReportEvent(737, "action_secure_browsing_service_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(738, new ReportEvent(738, "action_auto_download_blocking_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(739, new ReportEvent(739, "action_auto_evoked_blocking_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(740, new ReportEvent(740, "action_web_secure_download_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(741, new ReportEvent(741, "action_mali_url_intercept_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(742, new ReportEvent(742, "action_smart_ad_filter_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(743, new ReportEvent(743, "action_itp_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        // LEVEL_TWO among LEVEL_ONE rows; only reportConfigEvent sees the difference.
        EVENTS.append(744, new ReportEvent(744, "web_secure_download_abandon",
                "", "BDCE", LEVEL_TWO, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(745, new ReportEvent(745, "action_web_secure_download_show",
                "", "BDCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(746, new ReportEvent(746, "web_secure_download_operate",
                "", "BDCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(747, new ReportEvent(747, "action_do_not_track_setting",
                "", "BCCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
        EVENTS.append(748, new ReportEvent(748, "action_mcp_get_subapp_authcode",
                "", "BWCE", LEVEL_THREE, ReportType.EVENT_ONLY, FLAG_FIRST));
        EVENTS.append(749, new ReportEvent(749, "action_mcp_get_subapp_session",
                "", "BWCE", LEVEL_THREE, ReportType.EVENT_ONLY, FLAG_FIRST));
        // BI_ONLY with a domain given, which is never read for this type. The version is likewise
        // unused.
        EVENTS.append(750, new ReportEvent(750, "search_engine_change",
                "", "BWCE", LEVEL_ONE, ReportType.BI_ONLY, FLAG_FIRST));
        // fast app
        EVENTS.append(751, new ReportEvent(751, "fast_app_card",
                "", "BOCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST | FLAG_SECOND));
        EVENTS.append(752, new ReportEvent(752, "action_cloud_query_word_diversion_timeout",
                "", "BSCE", LEVEL_ONE, ReportType.EVENT_ONLY, FLAG_FIRST | FLAG_SECOND));
        // Last row. A new event needs its own append with an unused id, because appending an id
        // that already exists replaces the earlier entry through put.
        EVENTS.append(753, new ReportEvent(753, "webpage_download_recommend_abandon",
                "", "BDCE", LEVEL_ONE, ReportType.ALL, FLAG_FIRST));
    }
}
