/*
 * Builds an error report as an ordered string map. A record gets its fields either from a
 * constructor or from a HashMap read by key. toMap copies each non-null field under its output
 * key, then buildMap adds defaults for module, network type, log version, user agent and hbid,
 * reading those values at the moment toMap runs. Only the HashMap constructor sets wifiPortal, and
 * only the constructors with explicit fields set requestId.
 */
package com.huawei.feedskit.report.model;

import androidx.annotation.Nullable;

import com.huawei.feedskit.detailpage.cache.account.AccountCacheManager;
import com.huawei.feedskit.network.NetworkStatusUtils;
import com.huawei.feedskit.utils.WebViewUserAgentManager;
import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 异常上报
 *
 */
public class OperateData implements MetricsData {
    private static final String LOG_VERSION = "1.1";

    private static final String TAG = "OperateData";

    @Nullable
    private String errorCode;

    @Nullable
    private String errorMsg;

    @Nullable
    private String requestId;

    @Nullable
    private String wifiPortal;

    /**
     * Module is "UI" and requestId is null.
     */
    public OperateData(@Nullable String resource, String errorCode, String errorMsg) {
        this("UI", resource, errorCode, errorMsg, null);
    }

    public OperateData(@Nullable String resource, String errorCode, String errorMsg, @Nullable String requestId) {
        this("UI", resource, errorCode, errorMsg, requestId);
    }

    @Nullable
    private String module;

    @Nullable
    private String resource;

    public OperateData(String module, @Nullable String resource, String errorCode, String errorMsg,
        @Nullable String requestId) {
        this.module = module;
        this.resource = resource;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.requestId = requestId;
    }

    /**
     * A null map leaves every field null, so toMap then yields only the buildMap defaults. A key
     * present with a null value sets the field to null, just as an absent key leaves it. A
     * "requestid" entry is not read.
     */
    public OperateData(HashMap<String, String> operateMetricsDataMap) {
        if (operateMetricsDataMap == null) {
            return;
        }
        if (operateMetricsDataMap.containsKey("module")) {
            module = operateMetricsDataMap.get("module");
        }
        if (operateMetricsDataMap.containsKey("resource")) {
            resource = operateMetricsDataMap.get("resource");
        }
        if (operateMetricsDataMap.containsKey("error_code")) {
            errorCode = operateMetricsDataMap.get("error_code");
        }
        if (operateMetricsDataMap.containsKey("error_msg")) {
            errorMsg = operateMetricsDataMap.get("error_msg");
        }
        if (operateMetricsDataMap.containsKey("wifi_portal")) {
            wifiPortal = operateMetricsDataMap.get("wifi_portal");
        }
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> metricsDataMap = new LinkedHashMap<>();
        if (module != null) {
            metricsDataMap.put("module", module);
        }
        if (resource != null) {
            metricsDataMap.put("resource", resource);
        }
        if (errorCode != null) {
            metricsDataMap.put("error_code", errorCode);
        }
        if (errorMsg != null) {
            metricsDataMap.put("error_msg", errorMsg);
        }
        // The output key is all lower case, "requestid", while the field is requestId.
        if (requestId != null) {
            metricsDataMap.put("requestid", requestId);
        }
        if (wifiPortal != null) {
            metricsDataMap.put("wifi_portal", wifiPortal);
        }
        return buildMap(metricsDataMap);
    }

    private LinkedHashMap<String, String> buildMap(LinkedHashMap<String, String> metricsDataMap) {
        // Only a null module gets here without a "module" entry: an instance built from a map that
        // lacks "module" still reports "UI". toMap never puts the other four keys, so each toMap
        // call fills them with the current network status, user agent and hbid.
        if (!metricsDataMap.containsKey("module")) {
            metricsDataMap.put("module", "UI");
        }
        if (!metricsDataMap.containsKey("net_type")) {
            metricsDataMap.put("net_type", NetworkStatusUtils.getNetStatus());
        }
        if (!metricsDataMap.containsKey("logVersion")) {
            metricsDataMap.put("logVersion", LOG_VERSION);
        }
        if (!metricsDataMap.containsKey("userAgent")) {
            metricsDataMap.put("userAgent", WebViewUserAgentManager.getUserAgent());
        }
        if (!metricsDataMap.containsKey("hbid")) {
            metricsDataMap.put("hbid", AccountCacheManager.instance().getHbId());
        }
        // Logs only the map size and error_code, not the message or the user agent.
        Logger.d(TAG, "buildMap size=" + metricsDataMap.size() + ",error_code="
            + metricsDataMap.get("error_code"));
        return metricsDataMap;
    }
}
