/*
 * Read-only queries about dark mode, fold state, orientation and freeform windowing.
 */
package com.huawei.browser.plugins.delegate;

/**
 * 获取设置相关信息
 */
public interface DevicePluginDelegate {
    boolean isShowDarkMode();

    boolean isFoldScreenExpand();

    boolean isInLandScape();

    boolean isInMultiWindowFreeform();
}
