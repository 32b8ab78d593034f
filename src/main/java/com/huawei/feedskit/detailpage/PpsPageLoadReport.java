/*
 * Reports an ad's landing page monitor URLs when the page opens, first finishes loading and
 * closes. Each event takes the report data for the page and looks up the saved expose info for its
 * uuid on the database executor. It reuses that show id, or creates one from the current time and
 * saves it so later events for the same uuid find it. The URL list chosen for the event is then
 * reported through AdMonitor with event time and show id macros, and with "1", "2" or "3" as the
 * source for open, finish and close.
 */
package com.huawei.feedskit.detailpage;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.AdMonitor;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdAction;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.report.utils.ApkAdReportUtils;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.feedlist.data.InfoFlowDataForReport;
import com.huawei.feedskit.report.model.AdExposeInfo;
import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.Optional;

import java.util.List;
import java.util.Map;

/**
 * Reports the ad monitor urls of a landing page when it opens, finishes loading and closes.
 */
class PpsPageLoadReport {
    private static final String TAG = "PpsPageLoadReport";
    /**
     * Set by the first finish report after the last onPageLoad, so a later finish for the same
     * load is not reported again.
     */
    private boolean mLoadFinished;

    private Map<String, String> getReplaceMacro(String showId) {
        // The event time is read when the macros are built, which is after the expose info lookup
        // and not at the moment of the page event.
        Map<String, String> replaceMacroMap = new ArrayMap<>();
        replaceMacroMap.put("__EVENT_TIME__", String.valueOf(System.currentTimeMillis()));
        replaceMacroMap.put("__SHOWID__", showId);
        return replaceMacroMap;
    }

    private void reportAdLoadUrls(@Nullable final InfoFlowDataForReport reportData,
                                  @NonNull final Function<AdAction, List<String>> urlsGetter,
                                  final String from) {
        Logger.i(TAG, "reportAdLoadUrls.");
        if (reportData == null) {
            Logger.w(TAG, "InfoFlowData is null!");
            return;
        }
        // The uuid is read before the asynchronous lookup, and the same value serves both the
        // lookup and any later save.
        String uuid = reportData.getUuid();

        FeedsKitExecutors.instance().db()
                .promise(() -> ApkAdReportUtils.getAdExposeInfo(uuid))
                .thenAcceptAsync((Promise.Result<AdExposeInfo> optionalAdExposeInfo) -> {
                    String showId;
                    if (optionalAdExposeInfo != null && optionalAdExposeInfo.getResult() != null) {
                        showId = optionalAdExposeInfo.getResult().getShowId();
                        Logger.i(TAG, "page load monitor macro showId: " + showId);
                    } else {
                        // With no saved info, the show id is the current time in milliseconds,
                        // saved so the next event for this uuid reuses it.
                        showId = String.valueOf(System.currentTimeMillis());
                        ApkAdReportUtils.saveAdExposeInfo(uuid, new AdExposeInfo(showId));
                        Logger.i(TAG, "query showId fail, create and save, showId: " + showId);
                    }

                    // Material, action and URL list are taken in turn, and reporting happens only
                    // when the chain yields a list.
                    Optional.of(reportData)
                            .map(InfoFlowDataForReport::getAdMaterial)
                            .map(AdMaterial::getAdAction)
                            .map(urlsGetter)
                            .ifPresent(urls -> AdMonitor.reportAdLoadUrls(
                                    urls, getReplaceMacro(showId), from, reportData));
                });
    }

    /**
     * 关闭页面时上报
     */
    public void onPageClosed() {
        reportAdLoadUrls(InfoFlowModuleReport.getInstance().getCurrentPageReportData(),
                AdAction::getWebCloseUrls, "3");
    }

    /**
     * 页面加载完成时上报
     */
    public void onPageFinished() {
        // Example: onPageLoad, then onPageFinished twice, reports finish once; another onPageLoad
        // resets the flag and allows one more.
        if (mLoadFinished) {
            return;
        }
        mLoadFinished = true;
        reportAdLoadUrls(InfoFlowModuleReport.getInstance().getCurrentPageReportData(),
                AdAction::getWebLoadFinishUrls, "2");
    }

    /**
     * 打开页面时上报
     */
    public void onPageLoad(String detailUrl) {
        mLoadFinished = false;
        // Unlike the finish and close reports, which use the current page report data, the open
        // report looks its data up by the detail URL.
        reportAdLoadUrls(InfoFlowModuleReport.getInstance().getInfoFlowFeedsDetail(detailUrl),
                AdAction::getWebOpenUrls, "1");
    }
}
