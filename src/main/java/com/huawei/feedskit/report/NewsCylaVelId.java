/*
 * Holds the integer event identifiers that the reporting code uses to name what happened, such as
 * page views, feed clicks, video playback, ad steps, app download and install outcomes, and
 * operational metrics. The class has no state and cannot be instantiated, and every member is an
 * int constant. The values fall into bands. EVENT_REPORT_START and EVENT_REPORT_END bracket 10000
 * to 19999, and OPERATE_EVENT_START and OPERATE_EVENT_END bracket 20000 to 29999. The remaining
 * ids are written in decimal or hex and lie below 10000. OperateDataReport maps the OPERATE_ ids
 * to event names and uses INVALID_ID as its not-found marker.
 */
package com.huawei.feedskit.report;

public class NewsCylaVelId {
    /**
     * OperateDataReport gives this id to the fallback entry when it looks up an identifier that
     * has no registered event, and its doReport drops any event whose resolved id equals -1, so no
     * real identifier may use this value.
     */
    public static final int INVALID_ID = -1;

    private static final int HI_ANALYTICS_START = 0;
    /**
     * Ids in this part of the file are written in decimal and hex interchangeably, for example
     * 0x00ff is 255 and 0x00f2 is 242, so a check for duplicates must compare values rather than
     * spelling.
     */
    public static final int ACTION_PAGEVIEW = 226;
    public static final int ACTIVITY_MONITOR_RESUME = 258;
    public static final int ACTION_GOTO_COLUMN = 256;
    public static final int ACTION_OUT_COLUMN = 265;// 栏目切换的统计（实时）
    /**
     * Package-private, unlike its neighbours, so only classes in com.huawei.feedskit.report can
     * reference this id.
     */
    static final int ACTION_OUT_COLUMN_NEW = 329;// 栏目切换的统计（批量）
    public static final int ACTION_IN_INFOFLOW = 237;// 资讯流进入
    public static final int ACTION_OUT_INFOFLOW = 289;// 资讯流退出
    public static final int ACTION_INFOFLOW_COMPLAIN = 254;// 行投诉事件
    public static final int ACTION_INFOFLOW_DISPLAY = 0x00ff;  // 曝光事件
    public static final int ACTION_CLICK_INFO = 0x00f2; // 点击资讯
    public static final int ACTION_DISLIKE_INFO = 0x00f3; // 点击不喜欢
    public static final int ACTION_MARK_INFO = 0x00f7; // 标星
    public static final int ACTION_CANCEL_MARK_INFO = 0x0106; // 取消标星
    public static final int ACTIVITY_MONITOR_PAUSE = 261;// 退出
    public static final int ACTION_SHARE_INFO = 248;// 分享
    public static final int ACTION_OUT_ARTICLE = 266;// 阅读文章

    public static final int FOREGROUND_RUNNING_DURATION = 107; // 使用时长

    /**
     * The web video ids run consecutively from 0x0129 (297) to 0x012f (303), and the card playback
     * ids continue later at 0x014A to 0x014E (330 to 334).
     */
    public static final int ACTION_WEBVIDEO_FULLSCREEN_BACK = 0x0129; // 视频播放返回键
    public static final int ACTION_WEBVIDEO_FULLSCREEN_CLICK = 0x012a; // 网页视频播放点击
    public static final int ACTION_WEBVIDEO_FULLSCREEN_MODE = 0x012b; // 横竖屏播放
    public static final int ACTION_NEWSVIDEO_CARD_PLAY = 0x012c; // 资讯播放
    public static final int ACTION_NEWSVIDEO_CARD_FULLSCREEN = 0x012d; // 资讯全屏播放
    public static final int ACTION_NEWSVIDEO_CARD_REPLAY = 0x012e; // 重播
    public static final int ACTION_NEWSVIDEO_FULLSCREEN_BACK = 0x012f; // 全屏页返回键

    // video_ad start
    public static final int ACTION_NEWSVIDEO_CARD_PAUSE = 0x014A; // 暂停播放
    public static final int ACTION_NEWSVIDEO_CARD_PROGRESS = 0x014B; // 视频当前进度
    public static final int ACTION_NEWSVIDEO_CARD_CONTINUE = 0x014C; // 继续播放
    public static final int ACTION_NEWSVIDEO_CARD_END = 0x014D; // 播放结束
    public static final int ACTION_NEWSVIDEO_CARD_AUTOPLAY = 0x014E; // 自动播放
    // video_ad end

    public static final int ACTION_AD_SHOW = 0x006e; // 广告展示
    /**
     * The base show and visit ids use the low values 0x006e and 0x006f (110 and 111), while their
     * success and failure outcomes start at 0x014f (335).
     */
    public static final int ACTION_AD_VISIT = 0x006f; // 广告点击访问
    public static final int ACTION_AD_SHOW_SUCCESS = 0x014f; // 广告展示成功
    public static final int ACTION_AD_SHOW_FAIL = 0x0150; // 广告展示失败
    public static final int ACTION_AD_VISIT_SUCCESS = 0x0151; // 广告点击访问成功
    public static final int ACTION_AD_VISIT_FAIL = 0x0152; // 广告点击访问失败
    public static final int ACTION_AD_INTENT_CLICK = 0x0153; // 广告意向页点击事件
    public static final int ACTION_AD_INTENT_CLICK_SUCCESS = 0x0155; // 广告意向页点击成功
    public static final int ACTION_AD_INTENT_CLICK_FAIL = 0x0156; // 广告意向页点击失败
    /**
     * Declaration order does not follow value order here: ACTION_AD_OPENAPP is 0x0154 (340), which
     * sits numerically between ACTION_AD_INTENT_CLICK (0x0153, 339) and
     * ACTION_AD_INTENT_CLICK_SUCCESS (0x0155, 341).
     */
    public static final int ACTION_AD_OPENAPP = 0x0154; // 广告意向页点击事件
    public static final int ACTION_AD_OPENAPP_SUCCESS = 0x0157; // 广告意向页点击成功
    public static final int ACTION_AD_OPENAPP_FAIL = 0x0158; // 广告意向页点击失败

    public static final int ACTION_DOWNLOAD_INSTALL_FAIL_CLICK_RETRY = 379; // 下载安装失败重试按钮广告上报
    public static final int ACTION_DOWNLOAD_DLFAIL_CLICK_RETRY = 378; // 下载失败重试按钮广告上报

    /**
     * These are the first ids of the 10000 to 19999 band. Its bound EVENT_REPORT_START (10000) is
     * declared further down, and no event id in this file uses 10000 itself.
     */
    public static final int ACTION_S_E_AD_SHOW = 10001;
    public static final int ACTION_S_E_AD_CLICK = 10002;
    public static final int ACTION_S_E_AD_APK_DOWNLOAD = 10003;
    public static final int ACTION_S_E_DO_NOT_LIKE_ARTICLE = 10004;
    public static final int ACTION_S_E_CLICK_ARTICLE = 10005;
    public static final int ACTION_S_E_COLLECTION_ARTICLE = 10006;
    public static final int ACTION_S_E_SHARE_ARTICLE = 10007;
    public static final int ACTION_S_E_SHOW_ARTICLE = 10008;
    public static final int ACTION_S_E_READ_ARTICLE = 10009;
    public static final int ACTION_S_E_EXIT_CHANNEL = 10010;
    public static final int ACTION_S_E_COMPLAINT_ARTICLE = 10011;
    public static final int ACTION_S_E_ACTION_OUT_COLUMN = 10012;
    public static final int ACTION_S_E_ACTION_NEWSVIDEO_CARD = 10013;
    public static final int ACTION_S_E_ACTION_AD_NEWSVIDEO_CARD = 10014;
    public static final int ACTION_S_E_ACTION_INFOFLOW_REFRESH = 10015;
    public static final int ACTION_S_E_ACTION_IN_INFOFLOW = 10016;
    public static final int ACTION_S_E_ACTION_ERROR_CONTENT = 10017;
    public static final int ACTION_S_E_ACTION_ERROR_INFOCOLUM = 10018;

    /**
     * Package-private lower bound of the band whose ids in this file run from 10001 to 10052.
     */
    static final int EVENT_REPORT_START = 10000;
    /**
     * 10021 is declared before 10020 and 10019, so within this band the declaration order does not
     * match the value order.
     */
    public static final int ACTION_S_E_ACTION_AD_SERVE_SUCCESS = 10021;

    public static final int ACTION_S_E_ACTION_AD_VISIT_SUCCESS = 10020;
    public static final int ACTION_S_E_ACTION_AD_SHOW_SUCCESS = 10019;

    public static final int ACTION_S_E_ACTION_AD_AD_RETURN_FROM_APP = 10022;
    public static final int ACTION_S_E_CANCEL_COLLECTION_ARTICLE = 10023;
    public static final int ACTION_S_E_ENTER_CHANNEL = 10024;
    public static final int ACTION_S_E_PUSH_READ = 10025;
    public static final int ACTION_S_E_PUSH_RETURN = 10026;
    public static final int ACTION_S_E_READ_COLLECTION_ARTICLE = 10027;
    // infoflow 进入其他状态的报流中的状态
    public static final int ACTION_B_E_ACTION_PAGE_VIEW = 10028;
    public static final int ACTION_S_E_ACTION_AD_COMPLAINT = 10029;
    public static final int ACTION_S_E_ACTION_CUSTOM_CHANNEL = 10030;
    public static final int ACTION_S_E_ACTIVITY_MONITOR_RESUME = 10031;
    public static final int ACTION_S_E_ACTIVITY_MONITOR_PAUSE = 10032;
    public static final int ACTION_S_E_AD_SEEK = 10033;
    public static final int ACTION_S_E_CITY_CHANGE = 10034;
    public static final int ACTION_S_E_AD_SHARE = 10035;
    /**
     * Although it lacks the ACTION_S_E_ prefix, 10036 falls inside the 10000 to 19999 band, as
     * does ACTION_B_E_ACTION_PAGE_VIEW (10028).
     */
    public static final int ACTION_PERSONALIZED_TIPS = 10036;
    // performance monitor list

    public static final int ACTION_S_E_ACC = 10037;//apk_crash_cnt
    /**
     * The performance monitor ids continue the band without gaps, from 10037 through 10052.
     */
    public static final int ACTION_S_E_ACE = 10038;//apk_exception_cnt
    public static final int ACTION_S_E_CMTR = 10039;//charging_module_thread_rate
    public static final int ACTION_S_E_CPOA = 10040;//current_page_occupy_amount
    public static final int ACTION_S_E_SC = 10041;//scroll_count
    public static final int ACTION_S_E_SF = 10042;//scroll_frequency
    public static final int ACTION_S_E_AAO = 10043;//avg_article_occupy_amount
    public static final int ACTION_S_E_ARA = 10044;//amount_of_recycled_articles
    public static final int ACTION_S_E_ISRF = 10045;//infoflow_scroll_refresh_frequency
    public static final int ACTION_S_E_ADREV = 10046;//ad_recreated_view_count
    public static final int ACTION_S_E_RETURN = 10047;//return
    public static final int ACTION_S_E_BS = 10048;//browser_statistic

    public static final int ACTION_S_E_INPUC = 10049;//infoflow_load_page_under_circumstances
    public static final int ACTION_S_E_INPUE = 10050;//infoflow_load_page_under_time
    public static final int ACTION_S_E_INPUR = 10051;//infoflow_load_page_under_rate
    public static final int ACTION_S_E_STAY = 10052;//channel_list_stay

    /**
     * These three ids are declared before EVENT_REPORT_END, but their values are 0x0120, 0x0141
     * and 0x0142 (288, 321, 322), below EVENT_REPORT_START. Membership in the band depends on the
     * value, not on where a constant is declared.
     */
    public static final int EVENT_CHANNEL_OFFLINE = 0x0120;  // 频道下线
    public static final int ACTION_INFOFLOW_FONT_SIZE = 0x0141;// 字号
    public static final int ACTION_INFOFLOW_NOIMAGE = 0x0142;// 无图模式
    /**
     * Package-private upper bound of the band. The highest id below it in this file is 10052, so
     * new ids can go up to 19999.
     */
    static final int EVENT_REPORT_END = 19999;


    /**
     * The refresh ids run from 0x0143 to 0x0147 (323 to 327), straight after the font size and
     * no-image ids 321 and 322.
     */
    public static final int ACTION_READ_NEWINFO_CLICK_TOPIC = 0x0143; // 点击头部话题
    public static final int ACTION_READ_NEWINFO_DOWN_REFRESH = 0x0144; // 资讯流下拉刷新
    public static final int ACTION_READ_NEWINFO_CLICK_REFRESH = 0x0145; // 资讯点击刷新
    public static final int ACTION_READ_NEWINFO_UP_REFRESH = 0x0146; // 资讯流上翻刷新
    public static final int ACTION_READ_NEWINFO_CLICKCONTENT_REFRESH = 0x0147; // 下拉刷新按钮点击刷新
    // 管理资讯列表
    public static final int ACTION_FONT_SIZE_SETTING = 0x0094; // 设置->个人视图->字号

    /**
     * The column management ids are consecutive from 0x0123 (291) to 0x0127 (295).
     */
    public static final int MANAGE_INFOCOLUMN_CLICK_EDITBTN = 0x0123;  // 点击编辑按钮
    public static final int MANAGE_INFOCOLUMN_PRESS_COLUMN = 0x0124;  // 长按资讯栏目
    public static final int MANAGE_INFOCOLUMN_CLICK_MORE = 0x0125;  // 点击更多栏目
    public static final int MANAGE_INFOCOLUMN_CLICK_SUBMIT = 0x0126;  // 点击保存按钮
    public static final int MANAGE_INFOCOLUMN_CLICK_CLOSE = 0x0127;  // 点击关闭按钮

    // 长按复制埋点
    public static final int PAGE_LONGPRESS_COPY_FREE = 0x00e8;
    /**
     * The long-press ids run from 0x00e8 to 0x00ec (232 to 236), and PAGE_LONGPRESS_COPY_FREE,
     * declared just above, is the first of them at 232.
     */
    public static final int PAGE_LONGPRESS_SAVE_PIC = 0x00e9;
    public static final int PAGE_LONGPRESS_FREECOPY_COPY = 0x00ea;
    public static final int PAGE_LONGPRESS_FREECOPY_SHARE = 0x00eb;
    public static final int PAGE_LONGPRESS_FREECOPY_SEARCH = 0x00ec;

    public static final int ACTION_INFOFLOW_LANGUAGE = 377; // 资讯语言设置
    public static final int ACTION_MANAGE_INFOCOLUMN = 0x00f4;
    /**
     * ERROR_CONTENT and ERROR_INFOCOLUM are 318 and 319, below the 10000 band.
     * ACTION_S_E_ACTION_ERROR_CONTENT and ACTION_S_E_ACTION_ERROR_INFOCOLUM (10017, 10018) are
     * separate ids inside that band.
     */
    public static final int ERROR_CONTENT = 0x013e;
    public static final int ERROR_INFOCOLUM = 0x013f;
    public static final int ERROR_INFOCOLUMN_OFFLINE = 0x0140;// 资讯栏目，空筛选项
    public static final int ACTION_BOOKMARK_SUBS_ADD_CLICK = 183; // 书签流订阅点击“+”
    public static final int ACTION_BOOKMARK_SUBS_DELETE_CLICK = 185; // 书签流订阅点击“编辑”
    public static final int ACTION_BOOKMARK_SUBS_BATCH_DELETE_CLICK = 188; // 书签流订阅点击“编辑-删除”

    public static final int READ_LIKE_DOC_EVENT = 369; // 操作行为相关
    public static final int BACK_FROM_PUSH_PAGE = 370; //操作行为相关 推送页面返回首页

    public static final int AD_SHARED_EVENT = 376; // 分享
    public static final int APP_AD_SEEK = 374;

    public static final int ACTION_AUTOMATIC_REDIRECTION_APP = 380; // 点击智能跳转

    public static final int CHANNEL_LIST_STAY = 372; // 资讯列表停留

    public static final int AD_INSERTED_INTO_FEEDS = 373; // 广告穿插到资讯流

    public static final int FEED_CHANNEL_MANAGEMENT = 375; // 频道管理


    /*-------------------- 下载、安装 ---------------------*/
    public static final int ACTION_DOWNLOAD_APP_CLICKED = 271; // 广告下载点击事件
    /**
     * The base click, download and install events are 271 to 273. Their success and failure
     * outcomes follow as pairs from 345 to 350.
     */
    public static final int ACTION_DOWNLOAD_APP_DOWNLOADED = 272; // 广告下载事件
    public static final int ACTION_DOWNLOAD_APP_INSTALLED = 273; // 广告安装事件
    public static final int ACTION_DOWNLOAD_APP_CLICKED_SUCCESS = 345;
    public static final int ACTION_DOWNLOAD_APP_CLICKED_FAIL = 346;
    public static final int ACTION_DOWNLOAD_APP_DOWNLOADED_SUCCESS = 347;
    public static final int ACTION_DOWNLOAD_APP_DOWNLOADED_FAIL = 348;
    public static final int ACTION_DOWNLOAD_APP_INSTALLED_SUCCESS = 349;
    public static final int ACTION_DOWNLOAD_APP_INSTALLED_FAIL = 350;

    /**
     * Cancel, download-failed and install-failed each form a triple of consecutive values. The
     * base event (351, 354, 357) is declared at the end of this block and is followed by its
     * success id and then its failure id.
     */
    public static final int ACTION_DOWNLOAD_CANCEL_SUCCESS = 352;
    public static final int ACTION_DOWNLOAD_CANCEL_FAIL = 353;
    public static final int ACTION_DOWNLOAD_FAILED_SUCCESS = 355;
    public static final int ACTION_DOWNLOAD_FAILED_FAIL = 356;
    public static final int ACTION_INSTALL_FAILED_SUCCESS = 358;
    public static final int ACTION_INSTALL_FAILED_FAIL = 359;
    public static final int ACTION_MENU_SAVE_SUBS_CLICK = 360; // 点击“保存”的菜单按钮
    public static final int ACTION_MENU_SHARE_SUBS_CLICK = 361; // 点击“分享”的菜单按钮
    public static final int ACTION_MENU_BACK_SUBS_CLICK = 362;
    public static final int ACTION_COMPLAINT_AD = 363; // 广告投诉
    public static final int ACTION_INSTALL_START_PARAMETER = 364;
    public static final int ACTION_INSTALL_SUCCESS_PARAMETER = 365;
    /**
     * 368 comes after the pause and resume ids 366 and 367, which are declared below it.
     */
    public static final int ACTION_INSTALL_START = 368; // 点击“安装开始”
    public static final int ACTION_DOWNLOAD_APP_PAUSE = 366;
    public static final int ACTION_DOWNLOAD_APP_RESUME = 367;
    public static final int ACTION_DOWNLOAD_CANCEL = 351;
    public static final int ACTION_DOWNLOAD_FAILED = 354;
    public static final int ACTION_INSTALL_FAILED = 357;

    /**
     * Operational band 20000 to 29999. OperateDataReport registers event names only for 20001 to
     * 20006 and treats any other id as invalid, including OPERATE_EVENT_START and
     * OPERATE_EVENT_END themselves.
     */
    public static final int OPERATE_EVENT = 20001;
    public static final int OPERATE_EVENT_START = 20000;
    public static final int OPERATE_EVENT_END = 29999;
    public static final int OPERATE_FEEDS_REFRESH = 20002;
    public static final int OPERATE_FEEDS_DETAIL = 20003;
    public static final int OPERATE_VIDEO_START_PLAY = 20004;
    public static final int OPERATE_DESKTOP_COLD_START_FEEDS_DISPLAY = 20005;
    public static final int OPERATE_PUSH_COLD_START_FEEDS_DETAIL = 20006;


    /**
     * Private and empty, so the class serves only as a holder of constants and is never
     * instantiated.
     */
    private NewsCylaVelId() {
    }
}
