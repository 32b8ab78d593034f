package com.huawei.browser;

/**
 * 搜索入口来源
 *
 */
public enum DoSearchOriginType {
    /**
     * 按钮入口
     */
    DO_SEARCH_FROM_BTN,

    /**
     * 搜索栏入口
     */
    DO_SEARCH_FROM_BAR,

    /**
     * hotwordline热词底部入口
     */
    DO_SEARCH_FROM_UNDERSIDE_HOTWORD;
}
