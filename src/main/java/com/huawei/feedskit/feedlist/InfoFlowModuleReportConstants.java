/*
 * Holds int codes for module reporting, in three groups marked by the slash banners: where the
 * info flow was entered from, where a channel was entered from, and what triggered a refresh of
 * new info. Values are unique only within a group, so one number means different things across
 * groups; 1 is a background-refresh entry, a channel-tab entry and a topic click respectively. The
 * info flow group uses 0 to 10 plus 17 and 99, with -1 as default; the refresh group uses -1 for a
 * refresh that is not reported and 0 for pull-up.
 */
package com.huawei.feedskit.feedlist;

/**
 * 模块上报埋点常量类
 *
 */
public class InfoFlowModuleReportConstants {

    /**
     * DEFAULT
     */
    public static final int ENTER_INFOFLOW_DEFAULT = -1;

    /**
     * 首页
     */
    public static final int ENTER_INFOFLOW_FROM_HOME = 0;

    /**
     * 后台刷新进入
     */
    public static final int ENTER_INFOFLOW_FROM_BACKSTAGE = 1;

    /**
     * 解锁进入
     */
    public static final int ENTER_INFOFLOW_FROM_UNLOCK = 2;

    /**
     * 卡片列表进入
     */
    public static final int ENTER_INFOFLOW_FROM_TAB_SWITCHER = 3;

    /**
     * 其他进入
     */
    public static final int ENTER_INFOFLOW_FROM_OTHER = 4;

    /**
     * 信息流详情页
     */
    public static final int ENTER_INFOFLOW_FROM_INFOFLOW_DETAIL = 5;

    /**
     * 首页TAB事件
     */
    public static final int ENTER_INFOFLOW_FROM_HOME_TAB = 6;

    /**
     * 频道进入
     */
    public static final int ENTER_INFOFLOW_FROM_CHANNEL = 7;

    /**
     * 热榜进入
     */
    public static final int ENTER_INFOFLOW_FROM_HOT_LIST = 8;

    /**
     * 从网页进入
     */
    public static final int ENTER_INFOFLOW_FROM_WEBPAGE = 9;

    /**
     * 从底部进入
     */
    public static final int ENTER_INFOFLOW_HOMEPAGE_IN_TAB_MODE = 10;

    /**
     * 从APPBOX进入
     */
    public static final int ENTER_INFOFLOW_FROM_APPBOX = 99;

    /**
     * Deep-link entry into the info flow; it shares the value 17 with ENTER_CHANNEL_FROM_DEEPLINK
     * and sits outside the 0 to 10 run of its group.
     */
    public static final int ENTER_INFOFLOW_FROM_DEEPLINK = 17;

    ///////////////////////////////////// ENTER_CHANNEL_FROM..//////////////////////////////////////////

    /**
     * 频道页TAB事件
     */
    public static final int ENTER_CHANNEL_FROM_TAB = 1;

    /**
     * 频道管理
     */
    public static final int ENTER_CHANNEL_FROM_CHANNEL_MANAGE = 2;

    /**
     * 推送进入
     */
    public static final int ENTER_CHANNEL_FROM_PUSH_DETAIL = 3;

    /**
     * LOAD_DETAIL
     */
    public static final int ENTER_CHANNEL_FROM_LOAD_DETAIL = 4;

    /**
     * 应用盒子首页
     */
    public static final int ENTER_CHANNEL_FROM_APPBOX = 5;

    /**
     * 首页TAB事件
     */
    public static final int ENTER_CHANNEL_FROM_HOME_TAB = 6;

    /**
     * HOME_TAB_FROM_APP
     */
    public static final int ENTER_CHANNEL_FROM_HOME = 7;

    /**
     * CLICK_TAB
     */
    public static final int ENTER_CHANNEL_FROM_CLICK_TAB = 8;

    /**
     * 正文->指定频道
     */
    public static final int DETAIL_TO_SPECIFY_CHANNEL = 9;

    /**
     * 正文->原频道
     */
    public static final int DETAIL_TO_ORIGINAL_CHANNEL = 10;

    /**
     * 主题卡片进入
     */
    public static final int ENTER_CHANNEL_FROM_TOPIC_CARD = 11;

    /**
     * 引导小卡->Feeds
     */
    public static final int ENTER_CHANNEL_FROM_NAV_CARD = 12;

    /**
     * WEBPAGE
     */
    public static final int ENTER_CHANNEL_FROM_WEBPAGE = 13;

    /**
     * 底部TAB模式首页进入
     */
    public static final int ENTER_CHANNEL_FROM_HOMEPAGE_IN_TAB_MODE = 14;

    /**
     * 切换城市->当地中国频道
     */
    public static final int ENTER_CHANNEL_FROM_CITY_RESET = 15;

    /**
     * ENTER_CHANNEL_FROM_MYTAB
     */
    public static final int ENTER_CHANNEL_FROM_MYTAB = 16;

    /**
     * 直达页面/DeepLink 进入
     */
    public static final int ENTER_CHANNEL_FROM_DEEPLINK = 17;

    /**
     * 小艺搜索FA进入
     */
    public static final int ENTER_CHANNEL_FROM_FA = 18;

    /**
     * 直达页面/DeepLink 中间页
     */
    public static final int ENTER_CHANNEL_FROM_DEEPLINK_ENTER = 19;

    /**
     * 直达搜索进入
     */
    public static final int ENTER_CHANNEL_FROM_DIRECT_SEARCH = 20;
    ///////////////////////////////////// ENTER_CHANNEL_FROM..//////////////////////////////////////////

    ///////////////////////////////////// REFRESH_INFOFLOW////////////////////////////////////////////
    /**
     * REFRESH_DEFAULT_NOT_REPORT
     */
    public static final int REFRESH_DEFAULT_NOT_REPORT = -1;

    /**
     * 点击主题
     */
    public static final int READ_NEWINFO_CLICK_TOPIC = 1;

    /**
     * 下拉刷新
     */
    public static final int READ_NEWINFO_DOWN_REFRESH = 2;

    /**
     * 点击刷新
     */
    public static final int READ_NEWINFO_CLICK_REFRESH = 3;

    /**
     * 点击内容刷新
     */
    public static final int READ_NEWINFO_CLICKCONTENT_REFRESH = 4;

    /**
     * 上拉刷新
     */
    public static final int READ_READ_NEWINFO_UP_REFRESH = 0;

    /**
     * READ_NEWINFO_ON_BACK_PRESS
     */
    public static final int READ_NEWINFO_ON_BACK_PRESS = 5;

    /**
     * READ_NEWINFO_HOMEPAGE_REFRESH
     */
    public static final int READ_NEWINFO_HOMEPAGE_REFRESH = 6;
    ///////////////////////////////////// REFRESH_INFOFLOW////////////////////////////////////////////
}
