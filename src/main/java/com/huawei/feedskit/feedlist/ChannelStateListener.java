package com.huawei.feedskit.feedlist;

/**
 * Callback told the id of the channel that has just been selected.
 */
public interface ChannelStateListener {

    /**
     * Notify channel id
     *
     * @param channelId Channel id
     */
    void onChannelSelected(String channelId);
}
