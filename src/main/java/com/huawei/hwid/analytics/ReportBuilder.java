/*
 * Collects one analytics event as an ordered map of named string fields, with an event id kept
 * outside the map. Setters chain and overwrite any earlier value under the same key. build returns
 * the live map rather than a copy, so a later setter call still changes a map that was already
 * built.
 */
package com.huawei.hwid.analytics;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;

public class ReportBuilder {
    private String eventId;
    private LinkedHashMap<String, String> params = new LinkedHashMap();

    /**
     * The context is unused. appId and versionName are put first, so they lead the insertion
     * order. versionName is null when Tracker builds a report before it is initialized.
     */
    public ReportBuilder(Context context, String appId, String versionName) {
        this.params.put("packagename", appId);
        this.params.put("versionname", versionName);
    }

    public LinkedHashMap<String, String> build() {
        return this.params;
    }

    public String getEventId() {
        return this.eventId;
    }

    public ReportBuilder setApiName(String apiName) {
        if (apiName != null) {
            this.params.put("apiName", apiName);
        }
        return this;
    }

    public ReportBuilder setApiProcess(String apiProcess) {
        if (apiProcess != null) {
            this.params.put("key_process", apiProcess);
        }
        return this;
    }

    public ReportBuilder setAppId(String appId) {
        // Unlike the other optional setters, an empty id is skipped as well as a null one.
        if (!TextUtils.isEmpty(appId)) {
            this.params.put("app_id", appId);
        }
        return this;
    }

    public ReportBuilder setErrorCode(int errorCode) {
        this.params.put("error_code", String.valueOf(errorCode));
        return this;
    }

    public ReportBuilder setErrorReason(String errorReason) {
        this.params.put("error_reason", errorReason);
        return this;
    }

    public ReportBuilder setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public ReportBuilder setTag(String tag) {
        this.params.put("log_tag", tag);
        return this;
    }

    public ReportBuilder setTransId(String transId) {
        if (transId != null) {
            this.params.put("transId", transId);
        }
        return this;
    }
}
