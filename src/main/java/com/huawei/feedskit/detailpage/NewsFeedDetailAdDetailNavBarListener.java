/*
 * Navigation bar listener for the ad landing page: on going back, it closes the ad detail view
 * once history is at its last entry.
 */
package com.huawei.feedskit.detailpage;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailNavBarListener;

/**
 * 广告落地页监听
 */
class NewsFeedDetailAdDetailNavBarListener implements NewsFeedDetailNavBarListener {

    private static final String TAG = "NewsFeedDetailView-AdDetailNavBarListener";
    private final NewsFeedDetailView newsFeedDetailView;

    NewsFeedDetailAdDetailNavBarListener(NewsFeedDetailView newsFeedDetailView) {
        this.newsFeedDetailView = newsFeedDetailView;
    }

    /**
     * scheme and articleOrgUrl are not used; the view is hidden before it is destroyed, both with
     * the same argument.
     */
    @Override
    public void newsFeedDetailGoBack(boolean isInLastHistory, @Nullable String scheme,
            @Nullable String articleOrgUrl) {
        Logger.i(TAG, "AdDetailNavBarListener newsFeedDetailGoBack " + isInLastHistory);
        // When more history remains, nothing is done here.
        if (!isInLastHistory) {
            return;
        }

        newsFeedDetailView.hideAdDetailView(1);
        newsFeedDetailView.destroyAdDetailView(1);
    }
}
