/*
 * Trace data attached to a SearchAnalysisResult: a traffic trace string and a processing duration,
 * both kept as nullable strings exactly as Gson reads them from their keys.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TraceInfo {
    /**
     * cp information.
     */
    @SerializedName("cpTrafficTraceInfo")
    @Nullable
    private String cpTrafficTraceInfo;

    /**
     * processed duration.
     */
    @SerializedName("timeElapse")
    @Nullable
    private String timeElapse;

    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    /**
     * The duration is stored as a String, not a number, so callers must parse it themselves; it is
     * null when the key is missing.
     */
    @Nullable
    public String getTimeElapse() {
        return timeElapse;
    }

    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    public void setTimeElapse(@Nullable String timeElapse) {
        this.timeElapse = timeElapse;
    }
}
