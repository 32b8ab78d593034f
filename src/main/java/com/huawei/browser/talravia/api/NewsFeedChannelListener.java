package com.huawei.browser.talravia.api;

import androidx.annotation.Nullable;

/**
 * 信息流的channel
 *
 */
public interface NewsFeedChannelListener {
    /**
     * channel 改变监听
     *
     * @param channel 当前channel
     */
    void channelChange(@Nullable String channel);
}
