/*
 * Routes operational metric events to the ops reporter obtained from ReportManager. doReport(int,
 * Object) looks up the id in a static table to get an event name and two flags, then drops unknown
 * ids and drops events not allowed outside China when the service location is elsewhere. It
 * converts the MetricsData payload into an ordered string map, logs selected error codes and
 * passes the map on, flushing at once when the entry says so. onLogUploaded takes a map carrying
 * error_code, filters it against Wi-Fi portal state and sends it on through NewsCylaVel with
 * OPERATE_EVENT. The singleton holds no mutable instance state, and its static table and code set
 * are filled once when the class loads.
 */
package com.huawei.feedskit.report;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.network.WifiPortalManager;
import com.huawei.feedskit.report.model.MetricsData;
import com.huawei.feedskit.report.model.OperateData;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class OperateDataReport {
    private static final String TAG = "OperateDataReport";

    private static final OperateDataReport INSTANCE = new OperateDataReport();
    /**
     * Only these error codes are logged by writeToLog, and all other codes pass through without a
     * log line.
     */
    private static final Set<String> ERROR_CODE_SET = new LinkedHashSet<>();
    /**
     * Keyed by event id, with each entry repeating its id. OPERATE_EVENT is the only entry that is
     * neither flushed at once nor allowed outside China, and the five FK_ entries set both flags
     * to true.
     */
    private static final SparseArray<EventCommData> ID_NAME_MAP = new SparseArray<>();

    static {
        ERROR_CODE_SET.addAll(Arrays.asList("101_010001", "101_002101", "101_004001"));
        ID_NAME_MAP.append(NewsCylaVelId.OPERATE_EVENT, new EventCommData(NewsCylaVelId.OPERATE_EVENT, "HwBrowser", false, false));
        ID_NAME_MAP.append(NewsCylaVelId.OPERATE_FEEDS_REFRESH, new EventCommData(NewsCylaVelId.OPERATE_FEEDS_REFRESH, "FK_FeedsListRefresh", true, true));
        ID_NAME_MAP.append(NewsCylaVelId.OPERATE_FEEDS_DETAIL, new EventCommData(NewsCylaVelId.OPERATE_FEEDS_DETAIL, "FK_FeedsDetail", true, true));
        ID_NAME_MAP.append(NewsCylaVelId.OPERATE_VIDEO_START_PLAY, new EventCommData(NewsCylaVelId.OPERATE_VIDEO_START_PLAY, "FK_VideoStartPlay", true, true));
        ID_NAME_MAP.append(NewsCylaVelId.OPERATE_DESKTOP_COLD_START_FEEDS_DISPLAY, new EventCommData(NewsCylaVelId.OPERATE_DESKTOP_COLD_START_FEEDS_DISPLAY, "FK_DesktopColdStartUp", true, true));
        ID_NAME_MAP.append(NewsCylaVelId.OPERATE_PUSH_COLD_START_FEEDS_DETAIL, new EventCommData(NewsCylaVelId.OPERATE_PUSH_COLD_START_FEEDS_DETAIL, "FK_PushColdStartUp", true, true));
    }

    private OperateDataReport() {
    }

    public static OperateDataReport getInstance() {
        return INSTANCE;
    }

    /**
     * SparseArray.get with a default returns a new placeholder whose id is INVALID_ID for
     * unregistered ids, so callers test for id == -1 instead of null.
     */
    private EventCommData idToName(int id) {
        return ID_NAME_MAP.get(id, new EventCommData(NewsCylaVelId.INVALID_ID, ""));
    }

    /**
     * Only logs. It returns quietly when error_code is missing or empty, and logs the code only if
     * it is in ERROR_CODE_SET: for example 101_002101 is logged but 101_002102 is not.
     */
    private void writeToLog(Map<String, String> map) {
        String errorCode = map.get("error_code");
        if (StringUtils.isEmpty(errorCode)) {
            return;
        }

        if (ERROR_CODE_SET.contains(errorCode)) {
            Logger.i(TAG, "code: " + errorCode);
        }
    }

    /**
     * 统计上报核心在加载各种事件时通知操作统计
     *
     * @param id     上报的事件
     * @param object    事件上报统计所需数据
     */
    public void doReport(int id, @Nullable Object object) {
        // A null payload is dropped with a warning before the id is resolved.
        if (object == null) {
            Logger.w(TAG, "Invalid report data! obj == null, id = " + id);
            return;
        }

        EventCommData eventCommData = idToName(id);
        // -1 marks the INVALID_ID placeholder returned by idToName for an unregistered id.
        if (eventCommData.id == -1) {
            Logger.w(TAG, "Invalid report id! id = " + id);
            return;
        }

        // With the current table this check can drop only OPERATE_EVENT, since it is the only
        // entry with overseasReport false.
        if (!eventCommData.overseasReport && !ServiceLocationManagerApi.getInstance().isInChina()) {
            Logger.i(TAG, "Service location is not CN and overseasReport is false, skip.");
            return;
        }

        // When ClassCastUtils returns null, the payload is not usable as MetricsData and the event
        // is dropped.
        MetricsData metricsData = ClassCastUtils.cast(object, MetricsData.class);
        if (metricsData == null) {
            Logger.w(TAG, "doReport, metricsData == null");
            return;
        }

        // toMap returns a LinkedHashMap that is passed straight to the reporter, so the key order
        // set by MetricsData is kept.
        LinkedHashMap<String, String> map = metricsData.toMap();
        if (map == null || map.size() == 0) {
            Logger.w(TAG, "doReport, map is empty");
            return;
        }

        writeToLog(map);
        doReport(eventCommData.eventName, map, eventCommData.reportImmediately);
    }

    /**
     * Drops maps that are null or empty, or that lack a non-empty error_code.
     */
    public void onLogUploaded(HashMap<String, String> map) {
        if (map == null || map.size() == 0) {
            Logger.e(TAG, "HwEvent,value from core is null");
            return;
        }

        String errorCode = map.get("error_code");
        if (errorCode == null || errorCode.isEmpty()) {
            Logger.e(TAG, "HwEvent,error_code from core is null");
            return;
        }

        // A code counts as portal-related if it is exactly 102_012204, 102_012001 or 102_013001,
        // or if it starts with 102_01100, so both 102_011001 and 102_011009 match.
        boolean isWifiPortal = false;
        if ("102_012204".equals(errorCode) || errorCode.startsWith("102_01100")
                || "102_012001".equals(errorCode) || "102_013001".equals(errorCode)) {
            isWifiPortal = true;
        }

        // Portal-related codes are discarded unless WifiPortalManager currently flags a portal
        // network.
        if (!WifiPortalManager.getInstance().getPortalNetworkFlag() && isWifiPortal) {
            return; // 不是portal网络
        }

        // On a portal network, a map without a wifi_portal entry is passed to
        // handlePortalLoadingResult. Only when that returns true is wifi_portal added to the
        // caller's map, and an existing value is never overwritten.
        if (!map.containsKey("wifi_portal") && WifiPortalManager.getInstance().getPortalNetworkFlag()) {
            if (WifiPortalManager.getInstance().handlePortalLoadingResult(map.get("resource"), errorCode, map.get("error_msg"))) {
                map.put("wifi_portal", WifiPortalManager.getInstance().getWifiPortalInfo());
            }
        }

        // This check comes after the portal handling, so success codes still reach
        // handlePortalLoadingResult before they are dropped.
        if (WifiPortalManager.getInstance().isSuccessCode(errorCode)) {
            return; // 网络加载成功
        }

        Logger.d(TAG, "HWBR-EventReporter (from engine): errorCode= " + errorCode);
        // The map is wrapped in OperateData and sent through NewsCylaVel with OPERATE_EVENT rather
        // than queued directly here.
        NewsCylaVel.instance().doReport(NewsCylaVelId.OPERATE_EVENT, new OperateData(map));
    }

    /**
     * Queues the event with the ops reporter under type 1, and calls its doReport to flush only
     * when reportImmediately is true. The log uses net_type when that key exists and netType
     * otherwise, and a null map changes only the log line.
     */
    private void doReport(String eventName, LinkedHashMap<String, String> map, boolean reportImmediately) {
        ReportManager.instance().getOpsReport().onEvent(1, eventName, map);
        if (reportImmediately) {
            ReportManager.instance().getOpsReport().doReport();
        }

        if (map == null) {
            Logger.i(TAG, "Event Report: Event: " + eventName + (reportImmediately ? " reported immediately!" : ""));
        } else {
            String netType = map.containsKey("net_type") ? map.get("net_type") : map.get("netType");
            Logger.i(TAG, "Event Report: Event: " + eventName + ", netType: " + netType + (reportImmediately ? ", reported immediately!" : ""));
        }
    }

    /**
     * Entry point for callers that already have an event name and map. It applies the same
     * outside-China check as the id path but skips the table lookup, the MetricsData conversion
     * and the error-code logging.
     */
    public void doReport(String eventName, LinkedHashMap<String, String> map, boolean overseasReport, boolean reportImmediately) {
        if (!overseasReport && !ServiceLocationManagerApi.getInstance().isInChina()) {
            Logger.i(TAG, "Service location is not CN and overseasReport is false, skip.");
            return;
        }
        doReport(eventName, map, reportImmediately);
    }

    /**
     * The flags are not final but are assigned only in the constructor. The shorter constructors
     * default the missing flags to false.
     */
    private static class EventCommData {
        private final int id;
        private final String eventName;
        private boolean reportImmediately;
        private boolean overseasReport;

        private EventCommData(int id, String eventName) {
            this(id, eventName, false, false);
        }

        public EventCommData(int id, String eventName, boolean reportImmediately) {
            this(id, eventName, reportImmediately, false);
        }

        public EventCommData(int id, String eventName, boolean reportImmediately, boolean overseasReport) {
            this.id = id;
            this.eventName = eventName;
            this.reportImmediately = reportImmediately;
            this.overseasReport = overseasReport;
        }
    }
}
