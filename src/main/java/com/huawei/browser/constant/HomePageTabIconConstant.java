/*
 * Shared constants for home-page tab icons: directory names for stored icons, int codes 0 to 4 for
 * the icon kinds with -1 as the invalid code, and string keys for persisted icon variants.
 */
package com.huawei.browser.constant;

/**
 * 首页TabIcon相关的常量类
 *
 */
public interface HomePageTabIconConstant {
    /**
     * tab icon 根目录
     */
    String DIR_TAB_ICON_ROOT = "tab_icon";
    /**
     * 热区 tab icon 根目录
     */
    String DIR_TAB_MARKET_ICON_ROOT = "tab_icon_market";
    /**
     * big icon 和小icon
     */
    String DIR_ROOT_TAB_ICON_FROM_HEAD = "tab_icon_head";
    /**
     * 栏目tab的icon
     */
    int HOME_PAGE_TAB_COLUMN_ICON = 0;
    /**
     * 氛围tab的icon
     */
    int HOME_PAGE_TAB_ATMOSPHERE_ICON = 1;
    /**
     * 内容tab的icon
     */
    int HOME_PAGE_TAB_CONTENT_ICON = 2;
    /**
     * 热区tab的小icon
     */
    int HOME_PAGE_TAB_MARKET_SMALL_ICON = 3;
    /**
     * 热区tab的大icon
     */
    int HOME_PAGE_TAB_MARKET_BIG_ICON = 4;
    /**
     * 无效的icon
     */
    int HOME_PAGE_TAB_INVALID_ICON = -1;

    /**
     * 持久化字段 icon
     */
    String ICON_TYPE_DEFAULT_LIGHT = "defaultLight";

    /**
     * Together with the three keys around it, this covers default and activate icons in light and
     * dark form.
     */
    String ICON_TYPE_DEFAULT_DARK = "defaultDark";

    String ICON_TYPE_ACTIVATE_LIGHT = "activateLight";

    String ICON_TYPE_ACTIVATE_DARK = "activateDark";
}
