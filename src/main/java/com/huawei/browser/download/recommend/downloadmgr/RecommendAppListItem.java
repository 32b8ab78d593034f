/*
 * Wraps a RecommendAppItem so it can sit in the download list as a DownloadListItem. The wrapped
 * app is fixed at construction, while the row type is assigned afterwards.
 */
package com.huawei.browser.download.recommend.downloadmgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.model.DownloadListItem;
import com.huawei.browser.widget.fakecardview.ItemType;

import recommend.RecommendAppItem;

public class RecommendAppListItem implements DownloadListItem {
    @NonNull private final RecommendAppItem recommendApp;
    /**
     * Null until RecommendItemsManager marks the row as MIDDLE_ITEM or LAST_ITEM before publishing
     * its list.
     */
    @Nullable private ItemType itemType;

    public RecommendAppListItem(@NonNull RecommendAppItem recommendApp) {
        this.recommendApp = recommendApp;
    }

    @NonNull
    public RecommendAppItem getRecommendApp() {
        return recommendApp;
    }

    @Override
    @Nullable
    public ItemType getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(@Nullable ItemType itemType) {
        this.itemType = itemType;
    }
}
