package com.huawei.browser.tab;

/**
 * Tab launch type
 */
public interface TabLaunchType {
    /**
     * Plain int constants passed as launchType to TabModelListener. Each value must stay unique,
     * because the receivers tell launch sources apart only by the number.
     */
    int DEFAULT = 0;
    // 标签页是从+创建的新标签
    int FROM_TABSWITCHER_ADD = 1;
    // 从链接打开
    int FROM_LINK = 2;
    // 从应用直接启动浏览器
    int FROM_EXTERNAL_APP = 3;
    // 推送
    int FROM_HW_PUSH = 4;
    // 打开外链
    int FROM_EXTERNAL_LINK = 5;
    // ssl继续访问
    int FROM_SSL_CONTINUE_ASK = 6;
    int FROM_CHROME_UI = 7;
    // 恢复标签
    int FROM_RESTORE = 8;
    // 长按前台打开
    int FROM_LONGPRESS_FOREGROUND = 9;
    // 长按后台打开
    int FROM_LONGPRESS_BACKGROUND = 10;
    int FROM_REPARENTING = 11;
    // 从桌面快捷方式、小部件、appbox 或 FA 搜索拉起
    int FROM_SHORTCUT_OR_WIDGET_OR_APPBOX_OR_FA_SEARCH = 12;
    int FROM_DETACHED = 13;
    //快搜搜索打开所选内容
    int FROM_FREECOPY_SEARCH = 14;
    //平板首页打开新标签
    int FROM_HOME_PAGE_PAD = 15;
    //从收藏打开链接
    int FROM_BOOKMARK = 16;
    //搜索组件打开新标签
    int FROM_WIDGET_DO_SEARCH = 17;
    //热点列表组件打开新标签
    int FROM_WIDGET_HOT_LIST = 18;
    int FROM_DEEPLINK_MORE = 19;
    //热点搜索组件打开新标签
    int FROM_WIDGET_HOT_SEARCH = 20;
    //视讯竖滑打开新标签
    int FROM_NEWSFEED_VERTICAL_SEARCH = 21;
    // js_start_search 行为插入图标打开新标签
    int FROM_JS_START_SEARCH_INSERT_HOME_ENTRY = 22;
}
