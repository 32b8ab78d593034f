package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.base.ApiResponse;

import java.util.List;

/**
 * Response of a query analysis call that adds the analysis result list and trace info to
 * ApiResponse. Gson fills these from the "result" and "traceInfo" keys.
 */
public class AnalysisResultRsp extends ApiResponse {
    /** Query analysis result. */
    @SerializedName("result")
    @Nullable
    private List<SearchAnalysisResult> result;

    /** Trace info. */
    @SerializedName("traceInfo")
    @Nullable
    private TraceInfo traceInfo;

    /**
     * Null when the response JSON has no "result" key, so callers must check before iterating.
     */
    @Nullable
    public List<SearchAnalysisResult> getResult() {
        return result;
    }

    @Nullable
    public TraceInfo getTraceInfo() {
        return traceInfo;
    }

    public void setResult(@Nullable List<SearchAnalysisResult> result) {
        this.result = result;
    }

    public void setTraceInfo(@Nullable TraceInfo traceInfo) {
        this.traceInfo = traceInfo;
    }
}
