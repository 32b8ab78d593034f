/*
 * Report event "action_cct_newsfeed" sent through BaseDomainReport. Its Gson field names carry the
 * custom tab trace and context values, the web view mode and load status, or degrade details. Each
 * constructor fills one of these groups and leaves the others null.
 */
package com.huawei.browser.customtab.report;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.BaseDomainReport;

public class CctNewsfeedReport extends BaseDomainReport {
    private static final String ACTION_NAME = "action_cct_newsfeed";

    private static final String FLAG_TRUE = "1";

    private static final String FLAG_FALSE = "0";

    @SerializedName("com.huawei.browser.cct_context")
    @Nullable
    private String cctContext;

    @SerializedName("com.huawei.browser.cct_trace")
    @Nullable
    private String cctTrace;

    @SerializedName("com.huawei.browser.cct_return_context")
    @Nullable
    private String cctReturnContext;

    @SerializedName("webviewMode")
    @Nullable
    private String webviewMode;

    @SerializedName("webviewLoadStatus")
    @Nullable
    private String webviewLoadStatus;

    @SerializedName("degradeInfo")
    @Nullable
    private DegradeInfo degradeInfo;

    public CctNewsfeedReport(@Nullable String cctTrace, @Nullable String cctContext,
                             @Nullable String cctReturnContext,
                             boolean hasPreRenderWebView, String webviewLoadStatus) {
        super(ACTION_NAME, "BCCE");
        this.cctContext = cctContext;
        this.cctTrace = cctTrace;
        this.cctReturnContext = cctReturnContext;
        // webviewMode is "1" when a pre-rendered web view exists and "0" otherwise; the load
        // status is kept only in the "1" case.
        this.webviewMode = hasPreRenderWebView ? FLAG_TRUE : FLAG_FALSE;
        if (hasPreRenderWebView) {
            this.webviewLoadStatus = webviewLoadStatus;
        }
    }

    /**
     * Used for degrade reports and carries only the degrade info; the trace, context and web view
     * fields stay null.
     */
    public CctNewsfeedReport(@Nullable DegradeInfo degradeInfo) {
        super(ACTION_NAME, "BCCE");
        this.degradeInfo = degradeInfo;
    }

}
