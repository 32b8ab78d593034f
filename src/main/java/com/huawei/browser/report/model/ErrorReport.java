/*
 * Holds one error record and flattens it into a string map for reporting. The three- and
 * four-argument constructors fix module to "UI" and delegate to the five-argument one. The map
 * constructor copies selected keys from an existing record. toMap writes each non-null field back
 * out in a fixed order.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ErrorReport {
    @Nullable
    private String module;

    @Nullable
    private String resource;

    @Nullable
    private String errorCode;

    @Nullable
    private String errorMsg;

    @Nullable
    private String requestId;

    /**
     * Set only by the map constructor; the other constructors leave it null, so toMap omits it.
     */
    @Nullable
    private String wifiPortal;

    public ErrorReport(@Nullable String resource, String errorCode, String errorMsg) {
        this("UI", resource, errorCode, errorMsg, null);
    }

    /**
     * A null map leaves every field null, giving an empty toMap. Only module, resource,
     * error_code, error_msg and wifi_portal are read, so requestId stays null here. A key present
     * with a null value stores null, which toMap then skips.
     */
    public ErrorReport(HashMap<String, String> infoMap) {
        if (infoMap == null) {
            return;
        }
        if (infoMap.containsKey("module")) {
            this.module = infoMap.get("module");
        }
        if (infoMap.containsKey("resource")) {
            this.resource = infoMap.get("resource");
        }
        if (infoMap.containsKey("error_code")) {
            this.errorCode = infoMap.get("error_code");
        }
        if (infoMap.containsKey("error_msg")) {
            this.errorMsg = infoMap.get("error_msg");
        }
        if (infoMap.containsKey("wifi_portal")) {
            this.wifiPortal = infoMap.get("wifi_portal");
        }
    }

    public ErrorReport(
            @Nullable String resource,
            String errorCode,
            String errorMsg,
            @Nullable String requestId) {
        this("UI", resource, errorCode, errorMsg, requestId);
    }

    /**
     * <p>作用描述：构造方法</p>
     *
     * @param module 模块
     * @param resource 资源
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     * @param requestId 请求id
     */
    public ErrorReport(
            String module,
            @Nullable String resource,
            String errorCode,
            String errorMsg,
            @Nullable String requestId) {
        this.module = module;
        this.resource = resource;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.requestId = requestId;
    }

    /**
     * <p>作用描述：错误结果转成map</p>
     *
     * @return LinkedHashMap<String, String>
     */
    public LinkedHashMap<String, String> toMap() {
        // Keys come out in insertion order, and requestId is written under the key "requestid".
        // For example, new ErrorReport("img", "404", "not found") yields module=UI, resource=img,
        // error_code=404, error_msg=not found.
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        if (module != null) {
            data.put("module", String.valueOf(module));
        }
        if (resource != null) {
            data.put("resource", String.valueOf(resource));
        }
        if (errorCode != null) {
            data.put("error_code", String.valueOf(errorCode));
        }
        if (errorMsg != null) {
            data.put("error_msg", String.valueOf(errorMsg));
        }
        if (requestId != null) {
            data.put("requestid", String.valueOf(requestId));
        }
        if (wifiPortal != null) {
            data.put("wifi_portal", String.valueOf(wifiPortal));
        }
        return data;
    }
}
