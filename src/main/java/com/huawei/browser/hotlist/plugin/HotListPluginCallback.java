package com.huawei.browser.hotlist.plugin;

import androidx.annotation.Nullable;

import app.zalnelix.model.ZalneLixResponse;

/**
 * Callbacks used in the hot list plugin.
 *
 */
public interface HotListPluginCallback {
    /**
     * Notify that the provided HWBR hot list is changed.
     *
     * @param hwBrHotList the given HWBR hot list, may be null
     */
    void onHotListChanged(@Nullable ZalneLixResponse hwBrHotList);
}
