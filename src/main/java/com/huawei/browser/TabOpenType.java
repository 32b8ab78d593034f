/*
 * Lists the ways a tab can be opened or reused, tagging sources such as shortcuts, widgets, push
 * messages, custom tabs and deep links. The static helpers return fixed groups of these values for
 * membership checks, and each call builds a new EnumSet.
 */
package com.huawei.browser;

import java.util.EnumSet;

public enum TabOpenType {
    OPEN_NEW_TAB, // 标签页打开
    REUSE_URL_MATCHING_TAB_ELSE_NEW_TAB,
    REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB,
    CLOBBER_CURRENT_TAB,
    PUSH_NEWSFEEDDETAIL_NEW_TAB, // push新闻详情
    PUSH_NORMAL_WEBPAGE_NEW_TAB, // push普通网页
    APP_BOX, // 屏幕浮窗
    CCT,  // custom tab，自定义标签页
    DEEPLINK_DEFAULT,
    BRING_TAB_TO_FRONT,
    OPEN_NEW_INCOGNITO_TAB, // 新建隐私标签页，或使用内部功能创建标签页时类型标签
    FAVORITES_NEWSFEEDDETAIL, // 打开新闻详情时类型标签
    SHORTCUT_SEARCH, // 桌面快捷方式：搜索
    SHORTCUT_DOWNLOAD, // 桌面快捷方式：下载
    SHORTCUT_HISTORY, // 桌面快捷方式：历史
    SHORTCUT_SCAN, // 桌面快捷方式：扫描
    WIDGET_SEARCH,
    WIDGET_DO_SEARCH,
    WIDGET_DO_SEARCH_FROM_BAR,
    WIDGET_DO_SEARCH_FROM_BUBBLE_WORD, // 气泡标签卡片搜索
    MUTABLE_WIDGET_SEARCH,
    FA_WIDGET_SEARCH,
    WIDGET_SCAN, // 小部件：扫描
    BACK_FROM_WIDGET_OR_SHORTCUT_SCAN,
    WIDGET_HOT_LIST,
    WIDGET_VOICE_SEARCH, // voice header
    WIDGET_HOT_SEARCH,
    FAVORITES_WEBURL, // 打开网技时类型标签
    OFFLINE_WEBPAGE_GO_HOME, // 离线页面“跳转主页”按钮打开新的标签
    OPEN_BOOKMARKS_WITH_NEW_TABS,
    OPEN_WEBPAGE_SEARCH, // 网页文本查找页面
    EXTRA_SEARCH_TEXT,
    SHORTCUT_FROM_LAUNCHER,
    FORCE_REUSE_TAB,
    FORCE_REUSE_APP_ID_MATCHING_TAB_ELSE_NEW_TAB,
    SCAN_RESULT_URL,
    HARMONY_FA, // 鸿蒙快应用
    DEFAULT_BROWSER_SETTING,
    WEB_UI, // ht交互
    COMMON;

    /**
     * Deep link types: every type in isHandleWithDeepLink plus the two push types from isPushLink.
     */
    public static EnumSet<TabOpenType> isDeepLink() {
        return EnumSet.of(APP_BOX,
                DEEPLINK_DEFAULT,
                HARMONY_FA,
                WEB_UI,
                COMMON,
                CCT,
                PUSH_NEWSFEEDDETAIL_NEW_TAB,
                PUSH_NORMAL_WEBPAGE_NEW_TAB,
                HARMONY_FA
        );
    }

    /**
     * The deep link group without the two push types.
     */
    public static EnumSet<TabOpenType> isHandleWithDeepLink() {
        return EnumSet.of(APP_BOX,
                DEEPLINK_DEFAULT,
                HARMONY_FA,
                WEB_UI,
                COMMON,
                CCT
        );
    }

    /**
     * Only the two push-opened types; both are also contained in isDeepLink.
     */
    public static EnumSet<TabOpenType> isPushLink() {
        return EnumSet.of(PUSH_NEWSFEEDDETAIL_NEW_TAB, PUSH_NORMAL_WEBPAGE_NEW_TAB);
    }
}
