/*
 * Holds the last reported channel state for each tab in a single shared instance, keyed by tab
 * name. The cache keeps at most 10 tabs, and the least recently used is evicted. Callers store a
 * state with updateChannelStateInfo and read it back by tab name. They clear one tab with
 * resetChannelStateInfoByChannelModeType, for example when a tab is destroyed, or clear every tab
 * with resetChannelStateInfo.
 */
package com.huawei.feedskit.noveltab;

import android.util.LruCache;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.plugins.model.ChannelStateInfo;
import com.huawei.hicloud.log.Logger;

@Keep
public class TabChannelStateManager {
    public static final String NOVEL_CHANNEL_MODE = "novelPage";
    private static final String TAG = "TabChannelStateManager";

    private static final int CACHE_SIZE = 10;

    private static class SingletonHolder {
        private static final TabChannelStateManager INSTANCE = new TabChannelStateManager();
    }

    public static TabChannelStateManager getInstance() {
        return TabChannelStateManager.SingletonHolder.INSTANCE;
    }

    /**
     * Despite its name, this is an LruCache rather than a HashMap; it rejects null keys and
     * values.
     */
    private volatile LruCache<String, ChannelStateInfo> channelStateInfoHashMap =
            new LruCache<>(CACHE_SIZE);

    @Nullable
    public ChannelStateInfo getChannelStateInfo(String tabName) {
        Logger.i(TAG, "getChannelStateInfo tabName: " + tabName);
        // Returns null when no state has been stored for the tab or it has been evicted.
        return channelStateInfoHashMap.get(tabName);
    }

    public void resetChannelStateInfo() {
        Logger.i(TAG, "resetChannelStateInfo");
        channelStateInfoHashMap.evictAll();
    }

    public void resetChannelStateInfoByChannelModeType(String tabName) {
        Logger.i(TAG, "resetChannelStateInfoByChannelModeType tabName: " + tabName);
        channelStateInfoHashMap.remove(tabName);
    }

    public void updateChannelStateInfo(@NonNull String tabName,
            ChannelStateInfo channelStateInfo) {
        // channelStateInfo is dereferenced for logging before it is stored, so a null value throws
        // here and nothing is cached.
        Logger.i(TAG, "updateChannelStateInfo, scene: " + channelStateInfo.getScene() +
            " channelId: " + channelStateInfo.getChannelId());
        channelStateInfoHashMap.put(tabName, channelStateInfo);
    }

    private TabChannelStateManager() {

    }
}
