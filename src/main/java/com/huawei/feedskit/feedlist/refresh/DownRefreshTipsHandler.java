/*
 * Counts the refresh attempts made in a session and reacts to them. The caller's RefreshHistory
 * has its try counter raised and saved for the channel. Server config then decides whether a long
 * toast suggesting more content is shown, and whether a manual pull-down scrolls the list through
 * the supplied SlideUpScroll callback.
 */
package com.huawei.feedskit.feedlist.refresh;

import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.feedskit.data.configserver.utils.RefreshHistoryManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.RefreshHistory;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

public class DownRefreshTipsHandler {
    private static final String TAG = "DownRefreshTipsHandler";

    public static void processRefreshInSession(
            final int action, final RefreshHistory refreshHistory,
            final String showTipsSourceId, @NonNull final SlideUpScroll scroll,
            final String channelId) {
        // The counter is raised and saved before the checks below, so needShowTips sees the new
        // count; for example, a history holding 2 is stored and checked as 3.
        int tryTimes = refreshHistory.getTryToRefreshTimes();
        tryTimes++;
        refreshHistory.setTryToRefreshTimes(tryTimes);
        RefreshHistoryManager.saveRefreshHistory(refreshHistory, channelId);
        Logger.i(TAG, "try to refresh " + tryTimes + " times");

        if (FeedsKitServerConfigManager.getInstance().isV1Enabled()
                && FeedsKitServerConfigManager.getInstance().needShowTips(
                tryTimes, showTipsSourceId)) {
            showLoadMore();
        }
        // This check does not depend on the toast check above, so with both config flags on, a
        // single call can show the toast and also scroll.
        if (FeedsKitServerConfigManager.getInstance().isV2Enabled()
                && RefreshAction.isManualPullDown(action)) {
            scroll.smoothMoveToPosition();
        }
    }

    private static void showLoadMore() {
        ToastUtils.toastLongMsg(ContextUtils.getApplicationContext(), R.string.feedskit_load_more);
    }

    public interface SlideUpScroll {
        void smoothMoveToPosition();
    }
}
