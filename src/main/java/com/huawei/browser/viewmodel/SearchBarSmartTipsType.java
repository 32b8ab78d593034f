package com.huawei.browser.viewmodel;

/**
 * Declaration order fixes ordinal(): AD_BLOCK is 0, NOTICE is 1.
 */
public enum SearchBarSmartTipsType {
    /**
     * AD_BLOCK 智能选择广告屏蔽
     * NOTICE 智能选择消息提醒
     */
    AD_BLOCK, NOTICE
}
