package com.huawei.browser.setting.defautbrowser;

/**
 * 处理不同回调
 */
public interface DefaultBrowserSettingCallBack {
    /**
     * 显示清除默认
     */
    void clearCacheShow();

    /**
     * 清除默认失败
     */
    void clearCacheFail();

    /**
     * 显示设置默认浏览器
     */
    void defaultBrowserSettingShow();

    /**
     * 安卓Q完成处理回调
     */
    void onCompleteQ();
}
