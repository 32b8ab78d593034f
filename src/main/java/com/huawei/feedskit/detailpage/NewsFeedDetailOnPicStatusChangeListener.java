/*
 * Forwards picture-status changes from the nested scroll web view to the detail view's view model.
 * It moves onto the UI thread first, so the view model is always updated from the main thread,
 * whichever thread reported the change.
 */
package com.huawei.feedskit.detailpage;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

class NewsFeedDetailOnPicStatusChangeListener implements NestedScrollHiSurfWebView.OnPicStatusChangedListener {
    private static final String TAG = "NewsFeedDetailView-OnPicStatusChangeListener";

    private final NewsFeedDetailView newsFeedDetailView;

    NewsFeedDetailOnPicStatusChangeListener(NewsFeedDetailView newsFeedDetailView) {
        this.newsFeedDetailView = newsFeedDetailView;
    }

    @Override
    public void onPicStatusChanged(boolean isPicStatus) {
        ThreadUtils.runOnUiThread(() -> {
            Logger.i(TAG, "onPicStatusChangedListener isPicStatus is " + isPicStatus);
            newsFeedDetailView.viewModel.setPicStatus(isPicStatus);
        });
    }
}
