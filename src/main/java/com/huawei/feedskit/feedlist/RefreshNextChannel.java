package com.huawei.feedskit.feedlist;

import androidx.annotation.Nullable;

/**
 * refresh next channel in page
 *
 */
interface RefreshNextChannel {
    /**
     * refresh next channel
     */
    void refreshNextChannel(@Nullable String channelIdFromPush);
}
