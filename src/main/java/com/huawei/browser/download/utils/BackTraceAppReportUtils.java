/*
 * Turns a back-trace recommendation context into metrics events for a third-party app download
 * pop-up. reportPopupShow sends event 745 with details of the recommended app and the judged
 * packages. reportPopupClick sends event 746 with the click code and the recommendation
 * identifiers. Both methods return without reporting when the context is null. Fields that cannot
 * be resolved are mostly sent as empty strings; the platform fields of the show event are the
 * exception.
 */
package com.huawei.browser.download.utils;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.ApkBackTraceJudgeResponse;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.feedskit.data.model.inventory.ApkInfo;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.hicloud.concurrent.utils.Optional;

import recommend.AppDetailInfo;
import recommend.BackTraceContext;
import recommend.RecommendAppItem;

/**
 * Third-party application download pop-up window for reporting utility class
 *
 */
public class BackTraceAppReportUtils {
    private static final String TAG = "BackTraceAppReportUtils";

    /**
     * Third-party application download pop-up window Click on the report
     *
     * @param clickType                    Click Category
     * @param backTraceDownloadChooseData  Third-party application backtracking returns
     * @param scene                        report scene
     */
    public static void reportPopupClick(@Nullable String clickType, @Nullable BackTraceContext backTraceDownloadChooseData,
                                        @Nullable String scene) {
        if (backTraceDownloadChooseData == null) {
            Logger.warnLog(TAG, "reportPopupClick backTraceDownloadChooseData is null");
            return;
        }
        // The recommend id is passed on as returned, with no empty-string fallback, unlike the
        // package name and ad id below.
        String judgeId = backTraceDownloadChooseData.getRecommendId();
        // The context is already non-null here, so this chain only guards against a missing
        // recommended app; that case reports an empty package name.
        String recommendPkgName = Optional.ofNullable(backTraceDownloadChooseData)
                .map(BackTraceContext::getRecommendApp)
                .map(RecommendAppItem::getPackageName)
                .orElse("");
        String adId = Optional.ofNullable(backTraceDownloadChooseData.getRecommendApp())
                .map(RecommendAppItem::getAdId)
                .orElse("");
        // clickType and scene are passed through unchanged, even when null.
        EventReporter.getInstance().reportEvent(746,
                new MetricsDataModel.AdOperateData(judgeId, recommendPkgName, clickType, scene, adId));
    }

    /**
     * Third-party application download pop-up window Exhibition report
     *
     * @param backTraceDownloadChooseData Third-party application backtracking returns
     * @param scene                       report scene
     */
    public static void reportPopupShow(@Nullable BackTraceContext backTraceDownloadChooseData, @Nullable String scene) {
        if (backTraceDownloadChooseData == null) {
            Logger.warnLog(TAG, "reportPopupShow backTraceDownloadChooseData is null");
            return;
        }
        RecommendAppItem recommendApp = backTraceDownloadChooseData.getRecommendApp();
        // Unlike the click report, the show report needs the recommended app and is dropped
        // without it.
        if (recommendApp == null) {
            Logger.warnLog(TAG, "reportPopupShow recommendApp is null");
            return;
        }
        String judgeId = backTraceDownloadChooseData.getRecommendId();
        ApkBackTraceJudgeResponse judgeResponse = backTraceDownloadChooseData.getJudgeResponse();
        // Each of the three package names falls back to an empty string when the judge response or
        // that field is missing.
        String apkName = Optional.ofNullable(judgeResponse)
                .map(ApkBackTraceJudgeResponse::getThirdApkPackageName)
                .orElse("");
        String officialPackageName = Optional.ofNullable(judgeResponse)
                .map(ApkBackTraceJudgeResponse::getOfficialPackageName)
                .orElse("");
        String appGalleryPackageName = Optional.ofNullable(judgeResponse)
                .map(ApkBackTraceJudgeResponse::getHwPackageName)
                .orElse("");
        String versionCode = recommendApp.getVersionCode();
        String platRecommendId = null;
        String platformPackageName = null;
        String thirdAppPkgName = null;
        // The platform fields depend on where the recommendation came from. If neither source flag
        // is set, all three stay null rather than empty.
        if (recommendApp.isFromAppInfo()) {
            platRecommendId = recommendApp.getAppId();
            platformPackageName = recommendApp.getPartnerId();
            thirdAppPkgName = recommendApp.getName();
        } else if (recommendApp.isFromCreative()) {
            // Walks product creative, then creative data, then creative, then APK info; a null at
            // any step yields an empty app id.
            platRecommendId = java.util.Optional.ofNullable(recommendApp.getProductCreative())
                    .map(ProductCreative::getCreativeData)
                    .map(CreativeData::getCreative)
                    .map(Creative::getApkInfo)
                    .map(ApkInfo::getAppId)
                    .orElse("");
            platformPackageName = java.util.Optional.ofNullable(recommendApp.getProductCreative())
                    .map(ProductCreative::getPartnerId)
                    .orElse("");
            thirdAppPkgName = recommendApp.getName();
        }
        // Size, score and install count come from the app extra details and are empty when those
        // details are missing.
        String thirdApkSize = Optional.ofNullable(recommendApp.getAppExtra())
                .map(AppDetailInfo::getPackageSize)
                .orElse("");
        String thirdApkScore = Optional.ofNullable(recommendApp.getAppExtra())
                .map(AppDetailInfo::getScore)
                .orElse("");
        String thirdApkBacktraceNum = Optional.ofNullable(recommendApp.getAppExtra())
                .map(AppDetailInfo::getInstallationTimes)
                .orElse("");
        // Same ad id lookup as the click report. recommendApp is non-null here, so only a missing
        // ad id gives the empty string.
        String adId = Optional.ofNullable(backTraceDownloadChooseData.getRecommendApp())
                .map(RecommendAppItem::getAdId)
                .orElse("");
        // Argument order must match the AppDownloadData constructor: every value is a String, so a
        // swapped pair would still compile.
        EventReporter.getInstance().reportEvent(745,
                new MetricsDataModel.AppDownloadData(judgeId, apkName, officialPackageName, appGalleryPackageName,
                        platRecommendId, platformPackageName, thirdAppPkgName, versionCode, thirdApkSize,
                        thirdApkScore, thirdApkBacktraceNum, scene, adId));
    }

    /**
     * Third-party application download pop-up clicks
     * CLOSE              pop-up Close Button
     * INSTALL_FROM_OFFICIAL           install application issued by 3 apps
     * INSTALL_FROM_WEB              Download Redirect Page
     */
    public interface ClickType {
        /**
         * Codes sent as the clickType of the click event.
         */
        String INSTALL_FROM_OFFICIAL = "0";
        String INSTALL_FROM_WEB = "1";
        String CLOSE = "2";
    }
}
