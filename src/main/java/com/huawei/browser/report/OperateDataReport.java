/*
 * Sends operation and error events to the ops report of the feeds report manager.
 * reportOperateEvent takes an ErrorReport or a ready LinkedHashMap, stops when
 * ServiceLocationManager disallows notification push, logs listed error codes, fills default
 * fields and hands the map on. reportEngineEvent filters engine error maps by Wi-Fi portal state
 * and forwards the rest through EventReporter as an ErrorReport with event id 9999. One shared
 * instance serves all callers and holds no mutable state.
 */
package com.huawei.browser.report;

import androidx.annotation.Nullable;

import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.network.WifiPortalManager;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UserAgentUtil;
import com.huawei.feedskit.report.ReportManager;
import com.huawei.feedskit.utils.NetworkReportUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Huawei event reporting.
 */
public class OperateDataReport {
    private static final String LOG_VERSION = "1.1";

    private static final String TAG_OPERATE_DATA = "OperateDataReport";

    private static final OperateDataReport INSTANCE = new OperateDataReport();

    private static final String TAG_APP = "HwBrowser";

    private static final int VERSION_CODE = 1;

    /**
     * Error codes whose message is written to the info log; every other code is still reported,
     * only without that log line.
     */
    private static final Set<String> ALLOWED_ERROR_CODES = new LinkedHashSet<>();
    static {
        ALLOWED_ERROR_CODES.addAll(
                Arrays.asList("101_012000", "101_002101", "101_011000", "101_011002", "101_007002", "101_007003",
                        "101_008001", "101_016000", "101_016001"));
    }

    /**
     * Get instance.
     *
     * @return OperateDataReport
     */
    public static OperateDataReport getInstance() {
        return INSTANCE;
    }

    /**
     * Changes and returns the same map, adding each default only when its key is absent, so caller
     * values win: a map with module=X keeps X but gains net_type, logVersion and userAgent.
     */
    private LinkedHashMap<String, String> fillDefaultParams(LinkedHashMap<String, String> buildMap) {
        if (!buildMap.containsKey("module")) {
            buildMap.put("module", "UI");
        }
        if (!buildMap.containsKey("net_type")) {
            buildMap.put("net_type", NetworkReportUtils.getNetStatus());
        }
        if (!buildMap.containsKey("logVersion")) {
            buildMap.put("logVersion", LOG_VERSION);
        }
        if (!buildMap.containsKey("userAgent")) {
            buildMap.put("userAgent", UserAgentUtil.buildUserAgent(AppContextHolder.getAppContext()));
        }
        Logger.debugLog(TAG_OPERATE_DATA, "HWBR-EventReporter : buildMap size=" + buildMap.size() + ", error_code="
                + buildMap.get("error_code"));
        return buildMap;
    }

    /**
     * Reports an operation event.
     *
     * @param versionCode event type
     * @param value       object value
     */
    public void reportOperateEvent(int versionCode, @Nullable Object value) {
        if (value == null) {
            return;
        }

        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return;
        }

        // The ErrorReport cast is tried first and the raw LinkedHashMap cast only when it yields
        // null; a null or empty map from either path ends the call below.
        LinkedHashMap<String, String> buildMap = null;
        ErrorReport errorReport = ClassCastUtils.cast(value, ErrorReport.class);
        if (errorReport != null) {
            buildMap = errorReport.toMap();
        } else {
            buildMap = ClassCastUtils.cast(value, LinkedHashMap.class);
        }
        if (buildMap == null || buildMap.size() == 0) {
            return;
        }
        // Runs before the defaults are filled, so error_code and error_msg are read exactly as the
        // caller supplied them.
        logAllowedError(buildMap);
        ReportManager.instance().getOpsReport().onEvent(VERSION_CODE, TAG_APP, fillDefaultParams(buildMap), true);
    }

    private void logAllowedError(LinkedHashMap<String, String> buildMap) {
        String errorCode = buildMap.get("error_code");
        if (StringUtils.isEmpty(errorCode)) {
            return;
        }
        if (ALLOWED_ERROR_CODES.contains(errorCode)) {
            Logger.infoLog(TAG_OPERATE_DATA,
                    "code: " + errorCode + "; errorMsg:" + buildMap.get("error_msg"));
        }
    }

    /**
     * Engine error report.
     *
     * @param value     value
     */
    public void reportEngineEvent(HashMap<String, String> value) {
        if (value == null || value.size() == 0) {
            Logger.errorLog(TAG_OPERATE_DATA, "HwEvent,value from core is null");
            return;
        }
        String errorCode = value.get("error_code");
        if (errorCode == null || errorCode.isEmpty()) {
            Logger.errorLog(TAG_OPERATE_DATA, "HwEvent,errorCode from core is null");
            return;
        }
        // Codes handled as Wi-Fi portal errors: three exact codes plus any starting with
        // 102_01100, e.g. 102_011003; outside a portal these are dropped unreported.
        boolean wifiPortalErrorCode = errorCode.equals("102_012204")
                || errorCode.startsWith("102_01100") || errorCode.equals("102_012001")
                || errorCode.equals("102_013001");
        if (!WifiPortalManager.getInstance().isWifiPortal() && wifiPortalErrorCode) {
            return;
        }
        // onPortalError is consulted only inside a portal and only when the map has no wifi_portal
        // entry yet; a true result writes the portal info JSON into the caller's own map.
        if (!value.containsKey("wifi_portal") && WifiPortalManager.getInstance().isWifiPortal()
                && WifiPortalManager.getInstance().onPortalError(value.get("resource"), errorCode,
                value.get("error_msg"))) {
            value.put("wifi_portal", WifiPortalManager.getInstance().getPortalInfoJson());
        }
        // Checked after the attachment above, so a code the portal manager claims is not forwarded
        // even when portal info was just added.
        if (WifiPortalManager.getInstance().isPortalErrorCode(errorCode)) {
            return;
        }
        Logger.debugLog(TAG_OPERATE_DATA, "HWBR-EventReporter (from engine): errorCode= " + errorCode);
        EventReporter.getInstance().reportEvent(9999, new ErrorReport(value));
    }
}
