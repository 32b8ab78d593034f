package com.huawei.browser.content;

/**
 * 内容限制相关消息通知监听器，主要接口用于回调通知更新
 *
 */
public interface ContentRestrictionsChangeListener {
    /**
     * url变化时的回调
     */
    void onContentRestrictionsUrlChange();

    /**
     * 状态变化时的回调
     *
     * @param contentRestrictionsStatus 状态
     */
    void onContentRestrictionsStatusChange(boolean contentRestrictionsStatus);
}
