/*
 * Detail-page callback for ad pages. When the first page becomes visible, it shows the stored ad
 * feed info in the view's ad detail view.
 */
package com.huawei.feedskit.detailpage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;

class NewsFeedDetailAdDetailCallback extends NewsFeedDetailCallback {
    private static final String TAG = "NewsFeedDetailView-AdDetailCallback";

    private final NewsFeedDetailView newsFeedDetailView;
    @Nullable
    private NewsFeedInfo mAdFeedInfo;

    /**
     * Leaves mAdFeedInfo null, so onInit never shows anything for instances built this way.
     */
    public NewsFeedDetailAdDetailCallback(NewsFeedDetailView newsFeedDetailView) {
        this.newsFeedDetailView = newsFeedDetailView;
    }

    NewsFeedDetailAdDetailCallback(NewsFeedDetailView newsFeedDetailView,
            @NonNull NewsFeedInfo newsFeedInfo) {
        this.newsFeedDetailView = newsFeedDetailView;
        this.mAdFeedInfo = newsFeedInfo;
    }

    /**
     * Acts only when the first page is visible, the view has an ad detail view, and ad info was
     * supplied. It then passes true and an empty string to showNewsFeedDetail.
     */
    @Override
    public void onInit(boolean isFirstPageVisible) {
        if (!isFirstPageVisible) {
            Logger.w(TAG, "onInit fail creating NewsFeedDetailPage");
            return;
        }

        if (newsFeedDetailView.mAdDetailView == null || mAdFeedInfo == null) {
            return;
        }

        Logger.i(TAG, "AdDetailCallback showNewsFeedDetail");
        newsFeedDetailView.mAdDetailView.showNewsFeedDetail(mAdFeedInfo, true, "");
    }
}
