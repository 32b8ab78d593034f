/*
 * Supplies host-side report data for recommended apps in the download manager. Expose parameters
 * come from RecommendAppExposeHelper. The PPS report extension string is delegated to the
 * RecommendItemsManager given at construction, so it reflects whatever list that manager currently
 * holds.
 */
package com.huawei.browser.download.recommend.downloadmgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.recommend.DefaultRecommendHostApi;
import com.huawei.feedskit.expose.ExposeDataCollectParam;

import app.recommend.expose.RecommendAppExposeHelper;
import recommend.RecommendAppItem;

public class DownloadMgrReportExtProvider extends DefaultRecommendHostApi {
    @NonNull private final RecommendItemsManager itemsManager;

    public DownloadMgrReportExtProvider(@NonNull RecommendItemsManager itemsManager) {
        this.itemsManager = itemsManager;
    }

    @Override
    public ExposeDataCollectParam getExposeParams(@Nullable RecommendAppItem recommendAppItem) {
        return RecommendAppExposeHelper.getExposeDataCollectParam(recommendAppItem);
    }

    @Nullable
    @Override
    public String getPpsReportExt(@Nullable RecommendAppItem recommendAppItem) {
        // Yields null when the manager has no loaded items, when the app is null, or when the app
        // has no package name; otherwise it yields a JSON string with subtype "0".
        return itemsManager.buildPpsReportExt(recommendAppItem);
    }
}
