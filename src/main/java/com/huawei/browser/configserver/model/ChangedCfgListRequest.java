/*
 * Request body asking the config server which configurations changed. It carries the Client
 * identity and a list of ServerConfigInfo heads for the configs being checked. It also holds push
 * token and channel, a preinstalled-app list, location data and the user mode. The NAME_ constants
 * are numeric config identifiers, and several (1112 to 1115) equal the business IDs in
 * BrowserCfgsForDiversionV2Head. The FUNCTION_INFO bits combine into masks such as
 * DEFAULT_FUNCTION_ID. Reference fields start as null, and Gson leaves null fields out of the JSON
 * by default.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.framework.location.GpsInfo;
import com.huawei.hicloud.framework.location.GpsLocation;

import java.util.List;

public class ChangedCfgListRequest {

    /**
     * 默认功能ID（搜索、导航、聚合导航、导航扩展、快捷方式的位之和）.
     */
    public static final long DEFAULT_FUNCTION_ID = 62L;

    /**
     * 功能信息位.
     */
    private static final long FUNCTION_INFO_FEED = 1L;

    /**
     * Each FUNCTION_INFO value is a single bit, so masks are built with OR. DEFAULT_FUNCTION_ID is
     * 2 | 4 | 8 | 16 | 32 = 62: every bit from search to shortcut, but not the feed bit 1.
     */
    private static final long FUNCTION_INFO_SEARCH = 2L;

    private static final long FUNCTION_INFO_NAVIGATION = 4L;

    private static final long FUNCTION_INFO_AGGREGATION_NAVIGATION = 8L;

    private static final long FUNCTION_INFO_NAVIGATION_EXT = 16L;

    /**
     * Highest function bit; a further bit would be 64, and DEFAULT_FUNCTION_ID would not include
     * it unless edited.
     */
    private static final long FUNCTION_INFO_SHORTCUT = 32L;

    /**
     * 顶部互联自置数据.
     */
    public static final int NAME_TOP_SITE = 1;

    /**
     * 主页.
     */
    public static final int NAME_HOMEPAGE = 2;

    /**
     * 热词
     */
    public static final int NAME_HOTWORD = 5;

    /**
     * 默认搜索引擎省市配置.
     */
    public static final int NAME_SEARCH_ENGINE_DIVISION_CONFIG = 1116;

    /**
     * UI相关配置.
     */
    public static final int NAME_UI_COMMON_CONFIG = 1115;

    /**
     * 站点配置.
     */
    public static final int NAME_WEBSITE_CONFIG = 1114;

    /**
     * 底部栏常驻广告.
     */
    public static final int NAME_TOOLBAR_ADV = 3;

    /**
     * DMS配置.
     */
    public static final int NAME_CLIENT_DIVERSION_CONFIG = 1113;

    /**
     * 广告拦截过滤规则文件名称.
     */
    public static final int NAME_EASY_LIST = 6;

    /**
     * 广告拦截.
     */
    public static final int NAME_AD_DOMAIN_CONFIG = 27;
    /**
     * 广告拦截
     */
    public static final int NAME_EASY_LIST_V2_CONFIG = 26;

    /**
     * 运营商的主页地址配置.
     */
    public static final int NAME_OPERATOR_HOMEPAGE_URL = 8;

    /**
     * 页面域名库.
     */
    public static final int NAME_SECURITY_URL_WHITELIST = 9;

    /**
     * DeepLink库配置.
     */
    public static final int NAME_DEEP_LINK_CONFIG = 25;

    /**
     * 第三方翻译引擎库配置.
     */
    public static final int NAME_TRANSLATE_CONFIG = 24;

    /**
     * 追踪行为网址库.
     */
    public static final int NAME_TRACKING_BEHAVIOR_WEBSITE = 22;

    /**
     * 第三方管控规则库.
     */
    public static final int NAME_APP_FILTER_CTRLINFO = 21;

    /**
     * 自置文件配置.
     */
    public static final int NAME_BROWSER_SELF_CFG_V3 = 20;

    /**
     * 第三方域白名单（用于域名管控）.
     */
    public static final int NAME_APP_FILTER_WHITE = 19;

    /**
     * 升级下载控制信息.
     */
    public static final int NAME_DLMISCELLANEOUS_INFO = 35;

    /**
     * 第三方webview内核配置.
     */
    public static final int NAME_WEB_VIEW_CONFIG = 36;
    /**
     * 第三方webview内核通用配置.
     */
    public static final int NAME_WEB_VIEW_ENGINE_GLOBAL_CONFIG = 37;

    /**
     * 第三方webview内核通用配置.
     */
    public static final int NAME_WEB_VIEW_ENGINE_GLOBAL_CONFIG_V2 = 1112;

    /**
     * 第三方webview内核通用配置.
     */
    public static final int NAME_WEB_VIEW_ENGINE_GLOBAL_CONFIG_V2_OLD = 1010;

    /**
     * 搜索tab配置.
     */
    public static final int NAME_SEARCH_V2_CONFIG = 39;

    /**
     * 根据语言统一配置的白名单.
     */
    public static final int NAME_OPEN_APP_WHITELIST = 1219;

    /**
     * 首页tab配置.
     */
    @Deprecated
    public static final int NAME_HOMEPAGE_TAB = 1217;

    /**
     * 新首页虚拟装修配置.
     */
    public static final int NAME_NEW_HOMEPAGE_TAB = 1440;

    /**
     * 适配布局js文件.
     */
    public static final int ADAPTIVE_LAYOUT_JS_FILE = 1221;

    /**
     * 适配布局url文件.
     */
    public static final int ADAPTIVE_LAYOUT_URL_FILE = 1220;

    /**
     * core阻塞白名单.
     */
    public static final int CORE_BLOCK_ALLOW_LIST = 1226;

    /**
     * 内推跳转主配置.
     */
    public static final int CORE_TALRAVIA_URL_CONFIG = 1331;

    /**
     * 用户搜索联想数据黑名单更新
     */
    public static final int SEARCH_SUG_BLOCKLIST_CONFIG = 1337;

    /**
     * Identity of the requesting device and user. It stays null until set, in which case Gson
     * drops the key from the JSON.
     */
    @SerializedName("client")
    @Nullable
    private Client client = null;

    /**
     * Serialized as "heads"; each entry describes one configuration whose changes are being
     * queried.
     */
    @SerializedName("heads")
    @Nullable
    private List<ServerConfigInfo> serverConfigInfos = null;

    /**
     * Push token
     */
    @SerializedName("pushToken")
    @Nullable
    private String pushToken = null;

    /**
     * 通道号
     */
    @SerializedName("pushChannel")
    @Nullable
    private String pushChannel = null;

    /**
     * 预置应用列表，用于国家管控策略配置文件进行下发
     */
    @SerializedName("appCheckList")
    @Nullable
    private String appCheckList = null;

    /**
     * 用户配置信息：实时地址和常驻地址
     */
    @SerializedName("gpsLocation")
    @Nullable
    private GpsLocation gpsLocation = null;

    /**
     * Sent under its own key, independently of gpsLocation; either may be null.
     */
    @SerializedName("gpsInfo")
    @Nullable
    private GpsInfo gpsInfo = null;

    /**
     * 用户模式.
     */
    @SerializedName("userMode")
    private int userMode;

    /**
     * 预置应用列表.
     */
    @Nullable
    public String getAppCheckList() {
        // Returned exactly as set, as one string rather than a list, so the code that builds it
        // decides any separator format.
        return appCheckList;
    }

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public GpsInfo getGpsInfo() {
        return gpsInfo;
    }

    @Nullable
    public GpsLocation getGpsLocation() {
        return gpsLocation;
    }

    @Nullable
    public String getPushChannel() {
        return pushChannel;
    }

    @Nullable
    public String getPushToken() {
        return pushToken;
    }

    @Nullable
    public List<ServerConfigInfo> getServerConfigInfos() {
        // Returns the list itself, not a copy; a null result means no heads were set.
        return serverConfigInfos;
    }

    /**
     * Java default 0 when never set. No values are defined in this class, so whatever code the
     * caller chooses is sent as is.
     */
    public int getUserMode() {
        return userMode;
    }

    public void setAppCheckList(@Nullable String appCheckList) {
        this.appCheckList = appCheckList;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setGpsInfo(@Nullable GpsInfo gpsInfo) {
        this.gpsInfo = gpsInfo;
    }

    public void setGpsLocation(@Nullable GpsLocation gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public void setPushChannel(@Nullable String pushChannel) {
        this.pushChannel = pushChannel;
    }

    /**
     * Token and channel are set separately, and nothing here checks that both are present
     * together.
     */
    public void setPushToken(@Nullable String pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * Stores the caller's list reference, so later edits to that list change what gets sent.
     */
    public void setServerConfigInfos(@Nullable List<ServerConfigInfo> serverConfigInfos) {
        this.serverConfigInfos = serverConfigInfos;
    }

    public void setUserMode(int userMode) {
        this.userMode = userMode;
    }
}
