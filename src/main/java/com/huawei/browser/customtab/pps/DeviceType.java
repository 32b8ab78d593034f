package com.huawei.browser.customtab.pps;

/**
 * 设备类型常量
 */
interface DeviceType {
    /**
     * 手机
     */
    int PHONE = 4;

    /**
     * 平板
     */
    int TABLET = 5;

    /**
     * 盒子
     */
    int BOX = 7;
}
