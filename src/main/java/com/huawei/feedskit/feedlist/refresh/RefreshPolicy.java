package com.huawei.feedskit.feedlist.refresh;

import androidx.annotation.NonNull;

/**
 * callback of refresh action
 *
 */
public interface RefreshPolicy {
    /**
     * it's ok to refresh
     */
    int RESULT_CAN_REFRESH = 0;

    /**
     * clear cache then refresh
     */
    int RESULT_CLEAR_CACHE_THEN_REFRESH = 1;

    /**
     * check refresh time
     */
    int RESULT_CHECK_TIMES = 2;

    /**
     * no refresh
     */
    int RESULT_NO_REFRESH = 3;

    /**
     * Only these two results allow a refresh. RESULT_CHECK_TIMES and RESULT_NO_REFRESH both return
     * false.
     */
    static boolean canRefresh(int result) {
        return result == RESULT_CLEAR_CACHE_THEN_REFRESH || result == RESULT_CAN_REFRESH;
    }

    boolean isManual(int refreshAction);

    int onAutoRequested(@NonNull String channelAndCityId, String showTipsSourceId);

    int onRefreshRequested(boolean isManual, @NonNull String channelAndCityId,
                           String showTipsSourceId);

    boolean canReset(boolean isManual);
}
