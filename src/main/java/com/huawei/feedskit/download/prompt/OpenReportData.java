/*
 * Immutable payload for an open-app report: a type, an optional forbid reason, and the request id
 * used to find the stored ad record.
 */
package com.huawei.feedskit.download.prompt;

import androidx.annotation.Nullable;

public class OpenReportData {
    private String type;
    @Nullable
    private String forbidReason;
    @Nullable
    private String requestId;

    /**
     * Leaves forbidReason and requestId null, so OpenAppReporter drops such a report because it
     * lacks an id.
     */
    public OpenReportData(String type) {
        this.type = type;
    }

    public OpenReportData(String type, @Nullable String forbidReason, @Nullable String requestId) {
        this.type = type;
        this.forbidReason = forbidReason;
        this.requestId = requestId;
    }

    @Nullable
    public String getForbidReason() {
        return forbidReason;
    }

    @Nullable
    public String getRequestId() {
        return requestId;
    }

    public String getType() {
        return type;
    }
}
