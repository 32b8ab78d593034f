package com.huawei.browser.plugins;

/**
 * These callbacks report browser-level state changes such as tabs, app start or exit, switches,
 * the notification page and the device.
 */
public interface BrowserEvent {
    /**
     * 标签页信息变化
     *
     * @param isInForeground 是否在前台
     * @param foregroundTabIndex 前台标签页索引
     */
    void onTabInfoChanged(boolean isInForeground, int foregroundTabIndex);

    /**
     * 应用启动或者退出
     */
    void onAppStartChange();

    /**
     * 开关变化
     *
     * @param name 开关名
     * @param status 开关状态
     */
    void onSwitchChanged(String name, boolean status);

    /**
     * 通知中心状态变化
     *
     * @param pageState 页面状态
     */
    void onNotificationPageStatusChanged(int pageState);

    /**
     * 设备状态变化
     */
    void onDeviceStatusChanged();
}
