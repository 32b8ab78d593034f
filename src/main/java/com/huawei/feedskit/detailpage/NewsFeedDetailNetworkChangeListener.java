/*
 * Handles network-change events for the detail page by reapplying the current image mode to its
 * web view, and only when no-image mode is enabled.
 */
package com.huawei.feedskit.detailpage;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.detailpage.helper.NewsDetailViewHelper;
import com.huawei.feedskit.detailpage.menu.SmartImageLoadingManager;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;

class NewsFeedDetailNetworkChangeListener implements Dispatcher.Handler {
    private static final String TAG = "NewsFeedDetailView-NetworkChangeListener";

    private final NewsFeedDetailView newsFeedDetailView;

    NewsFeedDetailNetworkChangeListener(NewsFeedDetailView newsFeedDetailView) {
        this.newsFeedDetailView = newsFeedDetailView;
    }

    @Override
    public void handleEvent(int eventId, Object extra) {
        Logger.i(TAG, "registerNetworkChangeListener: The network has changed.");
        // only act when no-image mode is enabled
        if (!SmartImageLoadingManager.instance().isNoImageEnable()) {
            Logger.d(TAG, "registerNetworkChangeListener: noImageMode is close status.");
            return;
        }

        // The initialization check is made inside the posted task, so it reflects the web view's
        // state when the task runs on the UI thread rather than when the event arrived.
        ThreadUtils.postOnUiThread(() -> {
            if (!newsFeedDetailView.isWebViewInitialized()) {
                Logger.e(TAG, "registerNetworkChangeListener: mNewsFeedDetailWebView is null.");
                return;
            }
            NewsDetailViewHelper.setCurrentImageMode(newsFeedDetailView.mNewsFeedDetailWebView.getWebView());
        });
    }
}
