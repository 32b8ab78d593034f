package com.huawei.browser.model;

/**
 * 主播广告Banner状态
 *
 */
public enum AnchorAdStatus {

    /**
     * 未开始。当前为显示播放挂件
     */
    STATUS_DEFAULT,
    /**
     * 准备展示主播广告。当前为显示播放挂件
     */
    STATUS_READY_TO_ANCHOR,
    /**
     * 已展示主播广告
     */
    STATUS_ANCHORED
}
