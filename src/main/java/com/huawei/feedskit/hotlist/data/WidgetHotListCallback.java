package com.huawei.feedskit.hotlist.data;

import androidx.annotation.Nullable;

import com.huawei.feedskit.hotlist.repository.HwZalneLixLinkInfo;

/**
 * Gives the widget a hot event, or null to clear it. Returns whether the event was shown.
 */
public interface WidgetHotListCallback {

    /**
     * notify widget that there is hotList
     *
     * @return result :boolean
     */
    boolean onReceivedHotList(@Nullable HwZalneLixLinkInfo zalneLixLinkInfo);
}
