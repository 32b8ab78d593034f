/*
 * Sends a creative-app report for a recommended product by unpacking a ReportExt into the
 * arguments of RecommendReportUtils.reportCreativeApp, and only logs when no mode is given.
 */
package com.huawei.browser.download.utils.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.recommend.RecommendPpsReportListener;
import com.huawei.browser.download.utils.RecommendReportUtils;
import com.huawei.browser.log.Logger;
import com.huawei.feedskit.data.model.inventory.ProductCreative;

/**
 * This class is web recommend pps report listener
 */
public class WebRecommendPpsReportListener extends RecommendPpsReportListener {
    private static final String TAG = "WebRecommendPpsReportListener";

    @Override
    protected void doReport(@Nullable String mode, @NonNull ProductCreative creative,
            @NonNull ReportExt reportExt) {
        // A null or empty mode skips the report. For example, mode "" goes straight to the log
        // line below and nothing is sent.
        if (mode != null && !mode.isEmpty()) {
            RecommendReportUtils.reportCreativeApp(mode, creative, reportExt.getAbsolutePosition(),
                    reportExt.getRelativePosition(), reportExt.getSourceId(), reportExt.getAdId(),
                    reportExt.getAppType());
            return;
        }
        Logger.infoLog(TAG, "doReport: mode is empty");
    }
}
