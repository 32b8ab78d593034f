/*
 * Adapts the ad SDK's ReportAdListener for recommended-app cards: seek and error reports are
 * ignored, and onReport turns each report into a call to the subclass's doReport. onReport drops
 * reports without a creative, parses the ext string passed through from the card as JSON into
 * SearchAppReportData, and takes its recommend report ext. It then maps the integer mode to a
 * string code before handing all three over.
 */
package com.huawei.browser.download.recommend;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.utils.report.ReportExt;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.utils.SearchAppReportData;
import com.huawei.feedskit.ad.api.ReportAdListener;
import com.huawei.feedskit.ad.data.PpsAdErrorInfo;
import com.huawei.feedskit.ad.data.PreCheckResult;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.hicloud.base.utils.GsonUtils;

/**
 * 广告上报封装
 * */
public abstract class RecommendPpsReportListener implements ReportAdListener {

    private static final String TAG = "RecommendPpsReportListener";

    /**
     * Called only after creative and report ext were checked non-null; mode is the convertMode
     * result, which is empty for unmapped modes.
     */
    protected abstract void doReport(@Nullable String mode, @NonNull ProductCreative creative,
                                     @NonNull ReportExt ext);

    @Override
    public void onAdSeekReport(@NonNull PreCheckResult info) {
    }

    @Override
    public void onErrorReport(@NonNull PpsAdErrorInfo info) {
    }

    @Override
    public void onReport(int mode, @Nullable ProductCreative creative, @Nullable String ext,
                         @Nullable String uniqueId) {
        // Guarded so the log string is only built when debug logging is on.
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "onReport: mode=" + mode + ", ext=" + ext + ", uniqueId=" + uniqueId);
        }
        if (creative == null) {
            Logger.infoLog(TAG, "onReport: creative is null");
            return;
        }

        // 卡片数据透传ext字段
        SearchAppReportData reportData = GsonUtils.instance().fromJson(ext, SearchAppReportData.class);
        // Covers ext that does not parse into a report object; the report is then dropped without
        // reaching doReport.
        if (reportData == null) {
            Logger.infoLog(TAG, "onReport: ppsReportExt is null");
            return;
        }

        ReportExt ppsReportExt = reportData.getRecommendPpsReportExt();
        if (ppsReportExt == null) {
            Logger.infoLog(TAG, "onReport: recommendPpsReportExt is null");
            return;
        }

        // 交由子类上报
        doReport(convertMode(mode), creative, ppsReportExt);
    }

    /**
     * Modes 2 to 9 map to the same digit and mode 15 maps to "10"; any other value, for example 1,
     * yields an empty string.
     */
    private String convertMode(int mode) {
        String type = "";
        switch (mode) {
            case 2:
                type = "2";
                break;
            case 3:
                type = "3";
                break;
            case 4:
                type = "4";
                break;
            case 5:
                type = "5";
                break;
            case 6:
                type = "6";
                break;
            case 7:
                type = "7";
                break;
            case 8:
                type = "8";
                break;
            case 9:
                type = "9";
                break;
            case 15:
                type = "10";
                break;
            default:
                break;
        }
        return type;
    }
}
