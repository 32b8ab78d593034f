package com.huawei.feedskit.readbackground;

/**
 * 监听阅读模式背景色变更监听器.
 */
public interface ReaderBackgroundListener {
    /**
     * 当阅读模式背景色变更时将触发该回调方法
     */
    void onChanged();
}
