/*
 * Turns a report request for a recommended product creative into an ad exposure event. When a
 * non-empty mode arrives, a helper reads the app id and package name from the creative. The
 * subtype, ad id and both positions come from the report extension. Event 10034 is then sent
 * through the shared event reporter.
 */
package com.huawei.browser.download.recommend.downloadmgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.recommend.RecommendPpsReportListener;
import com.huawei.browser.download.utils.report.ReportExt;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.factory.BaseProductCreativeHelper;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.feedskit.data.model.inventory.ProductCreative;

public class DownloadMgrPpsReportListener extends RecommendPpsReportListener {
    private static final String TAG = "DownloadMgrPpsReportListener";

    /**
     * Do report.
     *
     * @param mode report mode
     * @param creativeItem {@link ProductCreative}
     * @param reportExt report ext
     */
    @Override
    protected void doReport(@Nullable String mode, @NonNull ProductCreative creativeItem,
        @NonNull ReportExt reportExt) {
        // A null or empty mode is only logged and nothing is sent, so callers cannot produce an
        // exposure event without an action code.
        if (mode == null || mode.isEmpty()) {
            Logger.infoLog(TAG, "doReport: mode is empty");
            return;
        }
        // The helper wraps the creative only to supply the app id and package name for the metrics
        // below.
        BaseProductCreativeHelper helper = new BaseProductCreativeHelper(creativeItem);

        // Uses the same event id and metric layout as the download manager recommendation
        // callback, but every field except app id and package name is taken from reportExt; the
        // last metric argument is always null here.
        EventReporter.getInstance()
                .reportEvent(
                        10034,
                        new ReportMetrics.AdExposureMetrics(
                                reportExt.getSubType(),
                                mode,
                                helper.getAppId(),
                                helper.getPackageName(),
                                reportExt.getAdId(),
                                reportExt.getAbsolutePosition(),
                                reportExt.getRelativePosition(), null));
    }
}
