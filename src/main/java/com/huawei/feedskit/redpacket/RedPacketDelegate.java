/*
 * Callbacks a host view uses to drive the red-packet display through lifecycle, paging, scrolling,
 * feed loading and night-mode changes, plus a check for a given scenario.
 */
package com.huawei.feedskit.redpacket;

import androidx.annotation.Nullable;

import com.huawei.feedskit.NewsFeedCallback;

public interface RedPacketDelegate {
    /**
     * Codes for why a red packet was dismissed: expiry, click or close.
     */
    int DISMISS_TYPE_EXPIRED = 0;

    int DISMISS_TYPE_CLCIK = 1;

    int DISMISS_TYPE_CLOSE = 2;

    void registerNightModeListener();

    void unRegisterNightModeListener();

    void setOnNewsFeedCallback(@Nullable NewsFeedCallback callback);

    void onResume();

    void onPageSelected(int childCount, int tabChildItemCount);

    void onTranslationChanged(int iFloatOffset, int iCategoryHeight);

    void onNewsFeedLoad(boolean isRefresh);

    void onPaused();

    void checkRedPacket(@Nullable String scenario);

}
