/*
 * Gson-mapped set of three trace strings (cpTrafficTraceInfo, pipelineTraceInfo and
 * trafficTraceInfo), each held as raw text with no parsing or validation.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TraceInfo {
    /**
     * Kept as an opaque string; this class does not interpret any structure inside it.
     */
    @SerializedName("cpTrafficTraceInfo")
    @Nullable
    private String cpTrafficTraceInfo;

    @SerializedName("pipelineTraceInfo")
    @Nullable
    private String pipelineTraceInfo;
    @SerializedName("trafficTraceInfo")
    @Nullable
    private String trafficTraceInfo;

    @Nullable
    public String getCpTrafficTraceInfo() {
        return cpTrafficTraceInfo;
    }

    @Nullable
    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    /**
     * The setters overwrite without checks, so passing null clears a value.
     */
    public void setCpTrafficTraceInfo(@Nullable String cpTrafficTraceInfo) {
        this.cpTrafficTraceInfo = cpTrafficTraceInfo;
    }

    public void setPipelineTraceInfo(@Nullable String pipelineTraceInfo) {
        this.pipelineTraceInfo = pipelineTraceInfo;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }
}
