/*
 * Brings the feed to a channel and refreshes it after a push. A missing, empty or unknown channel
 * id falls back to the default channel. A web channel is refreshed at once and skips the rest.
 * Otherwise the view is scrolled to the top, a refresh state is set, and the refresh runs 100 ms
 * later on the UI thread.
 */
package com.huawei.feedskit.feedlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedView;
import com.huawei.feedskit.utils.AutoRefreshSettingUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

public class AutoRefreshOnPush {
    private static final String TAG = "AutoRefreshOnPush";

    public static void performRefresh(NewsFeedView newsFeedView,
                                      @Nullable String channelId,
                                      @NonNull GeneralNewsFeeds generalNewsFeeds) {
        // The switch by id is attempted only for a non-empty id, and a failed switch also falls
        // back to the default channel.
        if (channelId == null || StringUtils.isEmpty(channelId) || !newsFeedView.switchToChannelById(channelId)) {
            newsFeedView.switchToDefaultChannel();
        } else if (generalNewsFeeds.isWebChannel(generalNewsFeeds.getIndexById(channelId))) {
            Logger.i(TAG, "refresh web channel: " + channelId);
            generalNewsFeeds.refreshCurrentPage(9, "003");
            return;
        }
        newsFeedView.setRefreshType(2);
        generalNewsFeeds.switchToRefreshState(1);
        newsFeedView.scrollToTop();
        generalNewsFeeds.flingToTop();
        // The flag stays set only for the delay and is cleared right after the delayed refresh
        // call.
        generalNewsFeeds.setRefreshNewsFeedFlagIfOnResume(true);
        AutoRefreshSettingUtil.setIsEnableAutoRefresh(true);
        InfoFlowModuleReport.getInstance().setInfoFlowChannelRefreshStatus(-1);
        ThreadUtils.postOnUiThreadDelayed(() -> {
            boolean result = generalNewsFeeds.refreshCurrentPage(9, "003");
            generalNewsFeeds.setRefreshNewsFeedFlagIfOnResume(false);
            // A refresh that reports false moves the feed to refresh state 8 instead of leaving it
            // in state 1.
            if (!result) {
                generalNewsFeeds.switchToRefreshState(8);
            }
        }, 100L);
    }
}
