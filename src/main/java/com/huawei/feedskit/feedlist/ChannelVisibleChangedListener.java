/*
 * Callback contract for a channel's visibility changes, reported as one boolean.
 */
package com.huawei.feedskit.feedlist;

public interface ChannelVisibleChangedListener {
    /**
     * 频道展现状态发生变化后的回调
     * @param isShown true表示当前频道已经对用户可见，false表示当前频道从用户可见的状态变成了不可见的状态
     */
    void onChannelShown(boolean isShown);
}
