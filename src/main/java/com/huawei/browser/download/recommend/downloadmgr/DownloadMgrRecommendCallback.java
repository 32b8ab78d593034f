/*
 * Maps user interactions with recommendation cards in the download manager to ad exposure events.
 * Each overridden callback logs the package name when debug logging is on, then calls
 * reportRecommendApp with a fixed mode code. That helper takes the app id and package name from
 * the item's product creative, and the ad id and positions from the item itself. It reports event
 * 10034 with subtype "0". The mode codes are "1" for item exposure, "11" for an icon-area click,
 * "12" for the privacy page, "13" for the permission page and "14" for the half detail page.
 */
package com.huawei.browser.download.recommend.downloadmgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.recommend.RecommendCallbackAdapter;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.factory.BaseProductCreativeHelper;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.expose.ExposeDataCollectParam;

import recommend.RecommendAppItem;

public class DownloadMgrRecommendCallback extends RecommendCallbackAdapter {
    private static final String TAG = "DownloadMgrRecommendCallback";

    /**
     * Reads positions straight from the RecommendAppItem, so these values are the ones
     * RecommendItemsManager wrote during assignPositions; no ReportExt is involved on this path.
     */
    private void reportRecommendApp(@NonNull String mode,
        @NonNull RecommendAppItem recommendApp) {
        ProductCreative creativeItem = recommendApp.getProductCreative();
        BaseProductCreativeHelper helper = new BaseProductCreativeHelper(creativeItem);

        EventReporter.getInstance()
                .reportEvent(
                        10034,
                        new ReportMetrics.AdExposureMetrics(
                                "0", // the recommendation subType is  "0"
                                mode,
                                helper.getAppId(),
                                helper.getPackageName(),
                                recommendApp.getAdId(),
                                recommendApp.getAbsolutePosition(),
                                recommendApp.getRelativePosition(), null));
    }

    /**
     * Recommend card click icon area.
     *
     * @param recommendApp Recommend app data.
     */
    @Override
    public void onClickIconArea(@NonNull RecommendAppItem recommendApp) {
        // The debug check avoids building the concatenated log string when debug logging is off;
        // every callback in this class uses the same guard.
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "onClickIconArea: " + recommendApp.getPackageName());
        }
        // Mode "11" records a click on the icon area of the card.
        reportRecommendApp("11", recommendApp);
    }

    /**
     * Report item to be exposed to user
     *
     * @param recommendApp app data
     * @param exposeParams app detail
     */
    @Override
    public void onItemExpose(
            @NonNull RecommendAppItem recommendApp,
            @Nullable ExposeDataCollectParam exposeParams) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "onItemExpose: " + recommendApp.getPackageName());
        }
        // exposeParams is not forwarded; only mode "1" and the item's own fields reach the report.
        reportRecommendApp("1", recommendApp);
    }

    /**
     * download half layout dialog show
     *
     * @param recommendApp app data
     */
    @Override
    public void onShowHalfDetailPage(@NonNull RecommendAppItem recommendApp) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "onShowHalfDetailPage: " + recommendApp.getPackageName());
        }
        // Mode "14" records that the half detail page was shown.
        reportRecommendApp("14", recommendApp);
    }

    /**
     * download permission layout dialog show
     *
     * @param recommendApp app data
     */
    @Override
    public void onShowPermissionPage(@NonNull RecommendAppItem recommendApp) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "onShowPermissionPage: " + recommendApp.getPackageName());
        }
        // Mode "13" records that the permission page was shown.
        reportRecommendApp("13", recommendApp);
    }

    /**
     * download privacy layout dialog show
     *
     * @param recommendApp app data
     */
    @Override
    public void onShowPrivacyPage(@NonNull RecommendAppItem recommendApp) {
        if (Logger.isDebugEnabled()) {
            Logger.debugLog(TAG, "onShowPrivacyPage: " + recommendApp.getPackageName());
        }
        // Mode "12" records that the privacy page was shown.
        reportRecommendApp("12", recommendApp);
    }
}
