/*
 * Decides whether a refresh may run, must first clear the cached feed, needs a count check, or
 * should be skipped. The decision uses the time since the channel's last recorded refresh and the
 * server intervals. Manual requests are judged by the cache-clear window and the pull-down type;
 * automatic ones compare the elapsed time with both intervals. Timestamps are only read from
 * RefreshTimeUtils here, never written.
 */
package com.huawei.feedskit.feedlist.refresh;

import androidx.annotation.NonNull;

import com.huawei.feedskit.config.FeedsKitServerConfigManager;
import com.huawei.feedskit.data.log.Logger;

public class RefreshBaseSession implements RefreshPolicy {
    private static final String TAG = "RefreshBaseSession";

    @Override
    public boolean isManual(int action) {
        return RefreshAction.isManual(action);
    }

    @Override
    public int onAutoRequested(@NonNull String channelAndCityId, String showTipsSourceId) {
        // The threshold is the larger of the two intervals, and a channel with no stored time
        // reads as 0, so it clears and refreshes. Example with pull-down type 1, auto 600 s and
        // clear 3600 s: 1200 s elapsed gives RESULT_CAN_REFRESH, 4000 s gives
        // RESULT_CLEAR_CACHE_THEN_REFRESH, and 300 s gives RESULT_NO_REFRESH. If auto exceeds
        // clear, the middle branch can never match.
        long infoflowCacheClearTime = Math.max(
                RefreshTimeUtils.getFeedsCacheToClearTime(showTipsSourceId),
                RefreshTimeUtils.getFeedsAutoRefreshTime(showTipsSourceId));
        long timeElapsed =
                System.currentTimeMillis() - RefreshTimeUtils.getLastRefreshTime(channelAndCityId);
        if (timeElapsed >= infoflowCacheClearTime) {
            Logger.i(TAG, "pre session is finished, reset session and execute refresh");
            return RESULT_CLEAR_CACHE_THEN_REFRESH;
        } else if (FeedsKitServerConfigManager.getInstance().getPullDownType(showTipsSourceId)
                == 1
                && timeElapsed >= RefreshTimeUtils.
                getFeedsAutoRefreshTime(showTipsSourceId)
                && timeElapsed < RefreshTimeUtils.
                getFeedsCacheToClearTime(showTipsSourceId)) {
            Logger.i(TAG, "non reset auto refresh");
            return RESULT_CAN_REFRESH;
        }
        Logger.i(TAG, "no need auto refresh");
        return RESULT_NO_REFRESH;
    }

    @Override
    public int onRefreshRequested(boolean isManual, @NonNull String channelAndCityId,
                                  String showTipsSourceId) {
        if (!isManual) {
            return onAutoRequested(channelAndCityId, showTipsSourceId);
        }
        // This manual path uses a strict greater-than test, while the automatic path accepts
        // equality.
        if (RefreshTimeUtils.isInfoFlowCanCleared(channelAndCityId, RefreshTimeUtils
                .getFeedsCacheToClearTime(showTipsSourceId))) {
            return RESULT_CLEAR_CACHE_THEN_REFRESH;
        }
        if (FeedsKitServerConfigManager.getInstance().getPullDownType(showTipsSourceId)
                == 1) {
            return RESULT_CAN_REFRESH;
        }
        // RefreshPolicy.canRefresh returns false for this result.
        return RESULT_CHECK_TIMES;
    }

    @Override
    public boolean canReset(boolean isManual) {
        return true;
    }
}
