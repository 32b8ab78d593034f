/*
 * Result of analysing a query: whether the query may serve as a search word, together with trace
 * info. The acceptable flag is a boxed Integer, so a missing key stays null instead of silently
 * becoming 0.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SearchAnalysisResult {
    /**
     * Can be a search word.
     */
    public static final int ACCEPT = 1;

    /**
     * Cannot be a search word.
     */
    public static final int NOT_ACCEPT = 0;

    @SerializedName("query")
    @Nullable
    private String query;

    @SerializedName("acceptable")
    @Nullable
    private Integer acceptable;

    /**
     * information of cp.
     */
    @SerializedName("traceInfo")
    @Nullable
    private TraceInfo traceInfo;

    @Nullable
    public Integer getAcceptable() {
        return acceptable;
    }

    @Nullable
    public String getQuery() {
        return query;
    }

    @Nullable
    public TraceInfo getTraceInfo() {
        return traceInfo;
    }

    /**
     * A null flag counts as not acceptable, and only exactly ACCEPT (1) gives true. For example,
     * 0, 2 or -1 all return false.
     */
    public boolean isAcceptable() {
        if (acceptable == null) {
            return false;
        }

        return acceptable == ACCEPT;
    }

    public void setAcceptable(@Nullable Integer acceptable) {
        this.acceptable = acceptable;
    }

    public void setQuery(@Nullable String query) {
        this.query = query;
    }

    public void setTraceInfo(@Nullable TraceInfo traceInfo) {
        this.traceInfo = traceInfo;
    }
}
