package com.huawei.browser.report.model;

/**
 * 上报参数Key.
 */
public class ReportParamKeys {
    /**
     * 版本.
     */
    static final String versionKey = "ver";

    /**
     * 网页外跳时间.
     */
    static final String jumpTimeKey = "jump_time";

    /**
     * 安全浏览精准查应用设置.
     */
    public static final String siteAppQuerySettingKey = "site_app_query_setting";

    /**
     * 历史记录.
     */
    public static final String historySwitchKey = "history_switch";

    /**
     * 用户协议版本.
     */
    static final String agreementVersionKey = "agreementver";

    /**
     * 后退次数.
     */
    static final String backwardCountKey = "backwardCount";

    /**
     * 全局自适应屏幕设置.
     */
    public static final String globalAdaptiveLayoutSettingKey = "global_adaptive_layout_setting";

    /**
     * 搜索词推荐.
     */
    public static final String searchWordRecommendedSettingKey = "search_word_recommended_setting";

    /**
     * 隐私声明版本.
     */
    static final String privacyVersionKey = "privacyver";

    /**
     * 后退使用默认图次数.
     */
    static final String backwardUseDefaultImageCountKey = "backwardUseDefaultImageCount";

    /**
     * 个性化搜索.
     */
    public static final String personalizedSearchKey = "personalizedSearch";

    /**
     * 网页视频静音设置.
     */
    public static final String videoMuteSwitchKey = "video_mute_switch";

    /**
     * 热词列表ID.
     */
    static final String hotWordListIdKey = "hotWordListId";

    /**
     * 后退加载次数.
     */
    static final String backwardLoadCountKey = "backwardLoadCount";

    /**
     * 来源.
     */
    public static final String sourceKey = "source";

    /**
     * 默认频道配置.
     */
    public static final String defaultChannelConfigKey = "default_channel_config";

    /**
     * 热词索引.
     */
    static final String hotWordIndexKey = "hotWordIndex";

    /**
     * 前进次数.
     */
    static final String forwardCountKey = "forwardCount";

    /**
     * 场景.
     */
    public static final String sceneKey = "scene";

    /**
     * 安全浏览.
     */
    public static final String secureBrowsingServiceKey = "secure_browsing_service";

    /**
     * 样式.
     */
    static final String styleKey = "style";

    /**
     * 前进使用默认图次数.
     */
    static final String forwardUseDefaultImageCountKey = "forwardUseDefaultImageCount";

    /**
     * deeplink ID.
     */
    public static final String deeplinkIdKey = "deeplinkId";

    /**
     * 自动下载拦截.
     */
    public static final String autoDownloadBlockingKey = "auto_download_blocking";

    /**
     * 键Key.
     */
    static final String genericKey = "key";

    /**
     * 前进加载次数.
     */
    static final String forwardLoadCountKey = "forwardLoadCount";

    /**
     * 开屏广告
     */
    public static final String skipSplashAdKey = "skipSplashAd";

    /**
     * 自动唤醒拦截.
     */
    public static final String autoEvokedBlockingKey = "auto_evoked_blocking";

    /**
     * 网址Key.
     */
    static final String urlKey = "url";

    /**
     * 操作、执行命令.
     */
    static final String opTypeKey = "opType";

    /**
     * 个性化状态.
     */
    static final String personalizationStatusKey = "personalization_status";

    /**
     * 安全下载设置.
     */
    public static final String secureDownloadSettingKey = "secure_download_setting";

    /**
     * 网址身份.
     */
    static final String urlIdentityKey = "url_identity";

    /**
     * 入口.
     */
    static final String fromKey = "from";

    /**
     * 操作.
     */
    static final String operationKey = "operation";

    /**
     * 每日资讯定位
     */
    public static final String dailyNewsGeolocationKey = "daily_news_geolocation";

    /**
     * 用户行为.
     */
    static final String userActionKey = "user_action";

    /**
     * 行为.
     */
    static final String agdNotificationActionKey = "agdNotificationAction";

    /**
     * 域名
     */
    static final String domainKey = "domain";

    /**
     * 地理位置权限
     */
    public static final String geoLocationPermissionKey = "geo_location_permission";

    /**
     * 启动类型.
     */
    static final String startTypeKey = "start_type";

    /**
     * 操作类型
     */
    static final String operationTypeKey = "operationType";

    /**
     * result code
     */
    static final String resultCodeKey = "resultCode";

    /**
     * 域名-等同于domainKey
     */
    public static final String domainNameKey = "domain";

    /**
     * Push id
     */
    static final String pushIdKey = "push_id";

    /**
     * 事件通知状态
     */
    static final String eventNotificationsStatusKey = "eventNotificationsStatus";

    /**
     * 内部result code
     */
    static final String innerResultCodeKey = "innerResultCode";

    /**
     * 被篡改的下载url
     */
    public static final String tamperDownloadUrlKey = "tamperDownloadUrl";

    /**
     * uri
     */
    static final String uriKey = "uri";

    /**
     * 不可操作场景
     */
    static final String inoperableSceneTypeKey = "InoperableSceneType";

    /**
     * 名称
     */
    static final String nameKey = "name";

    /**
     * 原始url
     */
    public static final String originUrlKey = "originUrl";

    /**
     * 包名
     */
    static final String pkgNameKey = "pkgName";

    /**
     * pwa来源地址
     */
    static final String pwaSourceKey = "pwa_source";

    /**
     * 类型Key
     */
    static final String typeKey = "type";

    /**
     * 修改后的url
     */
    public static final String modifyUrlKey = "modifyUrl";

    /**
     * 应用ID.
     */
    static final String appIdKey = "app_id";

    /**
     * 打开方式.
     */
    static final String customHomePageModeKey = "custom_home_page_mode";

    /**
     * 操作
     */
    static final String operationNameKey = "operation";

    /**
     * 旧配置
     */
    public static final String oldConfigKey = "oldConfig";

    /**
     * 包名key.
     */
    static final String packageNameKey = "package_name";

    /**
     * hbid
     */
    static final String hbidKey = "hbid";

    /**
     * 点击的位置.
     */
    static final String clickLocationKey = "clickLocation";

    /**
     * 新配置
     */
    public static final String newConfigKey = "newConfig";

    /**
     * 搜索引擎名称
     */
    static final String searchEngineNameKey = "searchengine_name";

    /**
     * 设备标识.
     */
    static final String udidKey = "udid";

    /**
     * 应用
     */
    static final String openAppKey = "openapp";

    /**
     * 选中的个数
     */
    public static final String selectedNumKey = "selectedNum";

    /**
     * 搜索引擎ID
     */
    static final String searchEngineIdKey = "searchengine_id";

    /**
     * 源站点语言
     */
    static final String sourceCodeLangKey = "sourceCodeLang";

    /**
     * 原因
     */
    static final String reasonKey = "reason";

    /**
     * 删除本地的文件的key
     */
    public static final String deleteLocaleFileKey = "deleteLocaleFile";

    /**
     * 点击大搜引导flag
     */
    static final String searchEngineFlagKey = "searchengine_flag";

    /**
     * 目标站点语言
     */
    static final String destCodeLangKey = "destCodeLang";

    /**
     * detailCode
     */
    static final String detailCodeKey = "detailCode";

    /**
     * 场景名称
     */
    public static final String sceneNameKey = "scene";

    /**
     * 政务主页设置状态
     */
    static final String homepageSettingGovnaviStatusKey = "homepage_setting_govnavi_status";

    /**
     * 划译字符
     */
    static final String translateCharactersKey = "translateCharacters";

    /**
     * 主机名
     */
    static final String hostKey = "host";

    /**
     * 操作(多个)（字符串拼接)
     */
    public static final String operateKey = "operate";

    /**
     * 政务网站导航状态.
     */
    static final String governmentWebsiteNavigationStatusKey = "government_website_navigation_status";

    /**
     * 行为
     */
    static final String actionKey = "action";

    /**
     * 结果.
     */
    static final String resultTypeKey = "resultType";

    /**
     * 场景
     */
    public static final String sceneTypeKey = "scene";

    /**
     * 字体设置状态.
     */
    static final String fontSizeSettingStatusKey = "font_size_setting_status";

    /**
     * extInfo key.
     */
    static final String extInfoKey = "extInfo";

    /**
     * 场景参数
     */
    static final String sceneParamKey = "scene";

    /**
     * 原因
     */
    public static final String reasonNameKey = "reason";

    /**
     * 屏幕旋转设置状态
     */
    static final String screenRotateSettingStatusKey = "screen_rotate_setting_status";

    /**
     * 播放速率.
     */
    static final String playbackRateKey = "playback_rate";

    /**
     * 广告.
     */
    static final String adKey = "ad";

    /**
     * 必达码.
     */
    public static final String backTraceCodeKey = "backTraceCode";

    /**
     * “滑动时前进后退”设置状态.
     */
    static final String swipeBackForwardSettingStatusKey = "swipe_back_forward_setting_Status";

    /**
     * 发起者地址
     */
    static final String urlOriginKey = "url_origin";

    /**
     * 华为广告.
     */
    static final String hwAdKey = "hw_ad";

    /**
     * 长按下载guide的下载按钮是否默认下载同域名（或者跨一级域名）的其他link
     */
    public static final String forceDownloadGuidEnableKey = "forceDownloadGuidEnable";

    /**
     * “广告拦截”设置状态.
     */
    static final String adBlockSettingStatusKey = "ad_block_setting_Status";

    /**
     * 智能广告过滤状态
     */
    static final String smartAdFilterStatusKey = "smart_ad_filter_status";

    /**
     * 合作广告.
     */
    static final String thirdAdKey = "third_ad";

    /**
     * 拉起包名
     */
    public static final String pullPackageNameKey = "pullPackageName";

    /**
     * "通知"设置状态.
     */
    static final String notificationsSettingStatusKey = "Notifications_setting_sataus";

    /**
     * 广告过滤提示状态
     */
    static final String adFilterTipsStatusKey = "ad_filter_tips_status";

    /**
     * 合作伙伴广告.
     */
    static final String suggestionAdKey = "suggestion_ad";

    /**
     * 合作夥伴包名.
     */
    public static final String thirdPackageNameKey = "thirdPackageName";

    /**
     * wotaskid
     */
    public static final String wotaskIdKey = "wotaskid";

    /**
     * 对应Browser返回SystemNotificationsFlag信号.
     */
    static final String systemNotificationsFlagKey = "system_notifications_flag";

    /**
     * 对应Browser返回disablePersonalizedAdFlag信号.
     */
    static final String disablePersonalizedAdFlagKey = "disable_personalized_ad_flag";

    /**
     * 状态.
     */
    static final String statusKey = "status";

    /**
     * 官方包名
     */
    public static final String officialPackageNameKey = "officialPackageName";

    /**
     * 命令.
     */
    static final String optionKey = "option";

    /**
     * 对应Browser返回NewsUpdatesFlag信号.
     */
    static final String newsUpdatesFlagKey = "newsUpdates_flag";

    /**
     * 对应Browser返回PersonalizedAdFlag信号.
     */
    static final String personalizedAdFlagKey = "personalized_ad_flag";

    /**
     * 结果.
     */
    static final String resultKey = "result";

    /**
     * 华为应用包名
     */
    public static final String hwPackageNameKey = "hwPackageName";

    /**
     * id key
     */
    static final String idKey = "id";

    /**
     * 横幅通知.
     */
    static final String bannerNotificationKey = "banner_notification";

    /**
     * 对应Browser返回PersonalizedHwAdFlag信号.
     */
    static final String personalizedHwAdFlagKey = "personalized_hw_ad_flag";

    /**
     * 首次弹窗场景
     */
    static final String popupSceneKey = "popupScene";

    /**
     * 合作伙伴Id
     */
    public static final String partnerIdKey = "partnerId";

    /**
     * 应用名
     */
    static final String displayNameKey = "name";

    /**
     * "阻止弹出窗口"设置状态.
     */
    static final String blockPopupsSettingStatusKey = "Block_popups_setting_status";

    /**
     * 对应Browser返回PersonalizedThirdAdFlag信号.
     */
    static final String personalizedThirdAdFlagKey = "personalized_third_ad_flag";

    /**
     * 场景模式.
     */
    static final String sceneModeKey = "scene";

    /**
     * 应用大小
     */
    public static final String fileSizeKey = "fileSize";

    /**
     * 阅读模式，日间，，夜间.
     */
    static final String modeKey = "mode";

    /**
     * "保存密码"设置状态.
     */
    static final String savePasswordsSettingStatusKey = "Save_Passwords_setting_status";

    /**
     * 是否支持精准查.
     */
    static final String isQueryUseEnabledKey = "isQueryUseEnabled";

    /**
     * 开关.
     */
    static final String switchKey = "switch";

    /**
     * 星级评分
     */
    public static final String starsKey = "stars";

    /**
     * 按钮.
     */
    static final String buttonKey = "button";

    /**
     * "不想被追踪"设置状态.
     */
    static final String doNotTrackSettingStatusKey = "Do_not_track_setting_status";

    /**
     * 域名，子域名或者二级域名.
     */
    static final String domainParamKey = "domain";

    /**
     * 应用跳转的url
     */
    static final String appUrlKey = "appUrl";

    /**
     * 下载数
     */
    public static final String downloadNumbersKey = "downloadNumbers";

    /**
     * 类型.
     */
    static final String typeParamKey = "type";

    /**
     * "浏览器UA"设置状态.
     */
    static final String browserUaSettingStatusKey = "Browser_UA_Setting_status";

    /**
     * 数量.
     */
    static final String numberKey = "number";

    /**
     * 快应用跳转的url
     */
    static final String fastAppUrlKey = "fastAppUrl";

    /**
     * 操作.
     */
    public static final String operateParamKey = "operate";

    /**
     * 访问的源地址.
     */
    static final String originKey = "origin";

    /**
     * "强制页面缩放"设置状态.
     */
    static final String forceEnableZoomSettingStatusKey = "Force_enable_zoom_setting_status";

    /**
     * 固定广告个数
     */
    static final String fixedAdNumKey = "fixedAdNum";

    /**
     * 敏感资源链接
     */
    static final String resUrlKey = "resUrl";

    /**
     * 原因.
     */
    public static final String reasonParamKey = "reason";

    /**
     * 浏览器UI样式
     */
    static final String browserUiStyleKey = "browser_ui_style";

    /**
     * "识别恶意网站"设置状态.
     */
    static final String identifyMaliciousWebsitesSettingStatusKey = "Identify_Malicious_websites_setting_status";

    /**
     * 域名
     */
    static final String hostNameKey = "host_name";

    /**
     * 隐私协议同意.
     */
    static final String protocolAgreeKey = "protocolAgree";

    /**
     * 域名.
     */
    public static final String domainLabelKey = "domain";

    /**
     * 模块.
     */
    static final String moduleKey = "module";

    /**
     * "阻止网站的图片"设置状态.
     */
    static final String blockImagesSettingStatusKey = "Block_images_setting_status";

    /**
     * 信息栏点击位置.
     */
    static final String infoBarClickIndexKey = "info_bar_click_index";

    /**
     * 基础服务选择.
     */
    static final String basicServiceSelectionKey = "basicServiceSelection";

    /**
     * 触点坐标字段.
     */
    static final String posKey = "pos";

    /**
     * 信息流列表栏目.
     */
    static final String infoflowColumnsListKey = "infoflow_columns_list";

    /**
     * 消息推送数量.
     */
    static final String notificationNumKey = "notification_num";

    /**
     * 场景.
     */
    static final String sceneTagKey = "scene";

    /**
     * 网址.
     */
    static final String urlParamKey = "url";

    /**
     * "cookie权限"上报Key.
     */
    static final String cookieFlagKey = "cookie_flag";

    /**
     * 2G/3G/4G下载.
     */
    static final String mobileDataDownloadModeKey = "mobile_data_download_mode";

    /**
     * 分享时的推荐Id
     */
    public static final String recommendIdKey = "recommendId";

    /**
     * 请求类型
     */
    static final String urlTypeKey = "urltype";

    /**
     * "oaid权限"上报Key.
     */
    static final String oaidFlagKey = "oaid_flag";

    /**
     * 当前版本的系统语言
     */
    static final String systemLanguageKey = "systemLanguage";

    /**
     * 数量.
     */
    public static final String countKey = "count";

    /**
     * 内容列表样式.
     */
    static final String itemStyleKey = "itemStyle";

    /**
     * "gaid权限"上报Key.
     */
    static final String gaidFlagKey = "gaid_flag";

    /**
     * 家长模式下网页不适宜类型，0：所有黄反 1：黄色 2：反动
     */
    static final String mdmWebContentRestrictTypeKey = "mdmWebContentRestrictType";

    /**
     * 关闭的模式
     */
    public static final String closeModeKey = "closeMode";

    /**
     * 频道类型.
     */
    static final String categoryKey = "category";

    /**
     * "阻止个性化广告"设置状态.
     */
    static final String disablePersonalizedFlagKey = "disable_personalized_flag";

    /**
     * 语言选择和自适应.
     */
    static final String langAndRegionKey = "langAndRegion";

    /**
     * 压缩包的大小
     */
    public static final String headSizeKey = "headSize";

    /**
     * 后台点击.
     */
    static final String backgroundClickKey = "backgroundClick";

    /**
     * "阻止跟踪Cookie"设置状态.
     */
    static final String enableBlockTrackingCookiesFlagKey = "enable_block_tracking_cookies_flag";

    /**
     * 样式.
     */
    static final String styleParamKey = "style";

    /**
     * 压缩包Hash
     */
    public static final String headHashKey = "headHash";

    /**
     * 返回类型Key.
     */
    static final String resultParamKey = "result";

    /**
     * "滑动关闭标签页"设置状态.
     */
    static final String closeWindowsFlagKey = "closewindows_flag";

    /**
     * "浏览器样式"上报Key.
     */
    static final String browserStyleKey = "browser_style";

    /**
     * 下载压缩包的时间
     */
    public static final String headDownloadDurationKey = "headDownloadDuration";

    /**
     * 操作系统版本
     */
    static final String osVersionKey = "osVersion";

    /**
     * 桌面开关.
     */
    static final String cloudDesktopSettingKey = "cloud_desktop_setting";

    /**
     * 浏览器样式是否使用后台配置"browser_style_use_server_config"
     */
    static final String browserStyleUseServerConfigKey = "browser_style_use_server_config";

    /**
     * 下载url
     */
    public static final String downloadUrlKey = "downloadUrl";

    /**
     * 开始时间.
     */
    static final String startTimeKey = "start_time";

    /**
     * 云个人网址开关.
     */
    static final String cloudPersonalSiteSettingKey = "cloud_personal_site_setting";

    /**
     * pushToken.
     */
    static final String pushTokenKey = "pushToken";

    /**
     * url地址列表.
     */
    public static final String urlListKey = "urlList";

    /**
     * 频道.
     */
    static final String channelKey = "channel";

    /**
     * 应用ID参数.
     */
    static final String appIdParamKey = "appId";

    /**
     * 安卓广告标识符(AAID)权限.
     */
    static final String aaidKey = "aaid";

    /**
     * 应用名称
     */
    public static final String appNameKey = "appName";

    /**
     * 结束时间.
     */
    static final String endTimeKey = "end_time";

    /**
     * 包名称
     */
    public static final String packageNameParamKey = "packageName";

    /**
     *  信息推送开关.
     */
    static final String pushStatusKey = "pushStatus";

    /**
     * 版本号.
     */
    public static final String versionCodeKey = "versionCode";

    /**
     * 在线时长
     */
    static final String duringKey = "during";

    /**
     * 广告ID.
     */
    public static final String adIdKey = "adId";

    /**
     * "首页样式"上报Key.
     */
    static final String homePageStatusKey = "home_page_status";

    /**
     * 请求ID.
     */
    public static final String requestIdKey = "requestId";

    /**
     * 页面.
     */
    static final String pageKey = "page";

    /**
     * 来源.
     */
    static final String sourceParamKey = "source";

    /**
     * 未成年人模式布尔.
     */
    public static final String childModeOpenStatusKey = "child_mode_open_status";

    /**
     * 弹框是否可见.
     */
    public static final String isVisibleKey = "isVisible";

    /**
     * 结点个数
     */
    static final String numberParamKey = "number";

    /**
     * 广告监控广告ID.
     */
    static final String monitorIdKey = "monitorId";

    /**
     * 未成年人模式下网页不适宜类型，0：所有黄反 1：黄色 2：反动.
     */
    public static final String childModeWebContentRestrictTypeKey = "child_mode_web_content_restrict_type";

    /**
     * "百度盒子入口"上报Key.
     */
    public static final String baiduBoxSettingKey = "baidu_box_setting";

    /**
     * 状态.
     */
    static final String statusParamKey = "status";

    /**
     * 屏幕模式.
     */
    static final String screenModeKey = "screen_mode";

    /**
     * 签到时间.
     */
    public static final String signTimeKey = "sign_time";

    /**
     * 云功能.
     */
    public static final String cloudSwitchKey = "cloud_switch";

    /**
     * 老版本.
     */
    static final String oldVersionKey = "oldver";

    /**
     * 页面Id.
     */
    static final String pageIdKey = "pageid";

    /**
     * 类型.
     */
    public static final String typeNameKey = "type";

    /**
     * 收藏栏配置
     */
    public static final String bookmarkSwitchKey = "bookmark_switch";
}
