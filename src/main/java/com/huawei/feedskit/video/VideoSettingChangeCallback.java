package com.huawei.feedskit.video;

/**
 * video setting change callback
 *
 */
public interface VideoSettingChangeCallback {
    /**
     * selected is the newly chosen auto-play network mode value.
     */
    void onVideoAutoPlayNetworkSettingChanged(int selected);
}
