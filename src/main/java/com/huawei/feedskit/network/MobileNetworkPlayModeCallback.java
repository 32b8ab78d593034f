package com.huawei.feedskit.network;

/**
 * Network playback mode callback. When the video is played on a mobile network
 * , a prompt will be displayed, and then the playback mode is notify to the business layer.
 *
 */

public interface MobileNetworkPlayModeCallback {
    /**
     * Network playback mode callback. When the video is played on a mobile network
     * , a prompt will be displayed, and then the playback mode is notify to the business layer.
     * @param mode Playback mode.
     */
    void onPlayModeChange(int mode);
}
