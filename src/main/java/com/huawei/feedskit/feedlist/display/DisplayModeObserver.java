package com.huawei.feedskit.feedlist.display;

/**
 *
 * 模式变化
 */
public interface DisplayModeObserver {
    /**
     * 夜间模式变化提醒
     *
     * @param isNightMode 是否夜间模式
     */
    void onNightModeChanged(boolean isNightMode);
}
