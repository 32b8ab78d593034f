/*
 * Holds shared browser constants: URL schemes, URL prefixes, fixed internal page URLs, and string
 * keys and values such as "url", "true" and "1". Nothing here runs. Some constants are built by
 * joining earlier ones, so they follow when the base value changes. Others repeat the same text as
 * literals and must be edited by hand to stay consistent. Java copies compile-time constant
 * strings into the classes that use them, so callers see a new value only after they are
 * recompiled.
 */
package com.huawei.browser.utils;

public class SpManagerHolder {
    // 浏览器URL前缀
    public static final String HWBROWSER_SCHEME = "hwbrowser";
    // 警告提示页URL
    public static final String PGERROR_URL = HWBROWSER_SCHEME + "://pgerror";
    // 警告提示页打开反馈URL
    public static final String PGERROR_OPEN_FEEDBACK_URL = PGERROR_URL + "/openfeedback";
    // 警告提示页系统跳转设置参数URL
    public static final String PGERROR_OPEN_SETTINGS_URL = PGERROR_URL + "/opensettings";
    // 警告提示页飞行模式跳转URL
    public static final String PGERROR_OPEN_FLIGHT_SETTINGS_URL = PGERROR_URL + "/openflightsettings";
    /**
     * Built from HWBROWSER_SCHEME alone, so both names always hold "hwbrowser".
     */
    public static final String HWBROWSER_HOST_SCHEME = HWBROWSER_SCHEME;

    public static final String HWWEBVIEW_SCHEME = "hwwebview";
    public static final String NEWTAB_HOST = "newtab";
    /**
     * This is a literal, not built from HWWEBVIEW_SCHEME and NEWTAB_HOST, so it matches
     * "hwwebview" + "://" + "newtab" only while all three are edited together.
     */
    public static final String NEWTAB_URL = "hwwebview://newtab";

    // 新建白板
    public static final String NEWTAB_HOME_BLANK_URL = "hwwebview://newtab/home_blank";
    public static final String BOOKMARKS_URI = "content://browser/bookmarks";

    // 小部件搜索类型，二维码扫描，
    public static final String QR_CODE_WEB_SEARCH_TYPE = "qr_code_web_search_type";

    // 小部件搜索类型，按钮
    public static final String WIDGET_FROM_BTN_WEB_SEARCH_TYPE = "widget_from_btn_web_search_type";

    // 小部件搜索类型，搜索栏
    public static final String WIDGET_FROM_BAR_WEB_SEARCH_TYPE = "widget_from_bar_web_search_type";

    // 气泡搜索
    public static final String WIDGET_FROM_BUBBLE_WORD_WEB_SEARCH_TYPE =
                                           "widget_from_bubble_word_web_search_type";
    // 首页
    public static final String HOMEPAGE_URL = "hwwebview://homepage";
    public static final String BAIDU_SEARCH_BOX_URL = NEWTAB_URL + "/baiduSearchBox";
    public static final String EXTRA_OPEN_FROM_BOOKMARK = "EXTRA_OPEN_FROM_BOOKMARK";
    public static final String EXTRA_OPEN_URL = "EXTRA_OPEN_URL";
    public static final String CP_COOPERATION_MODE = "CP_COOPERATION_MODE";
    public static final String EXTRA_OPEN_BOOKMARK_URL = "EXTRA_OPEN_BOOKMARK_URL";
    public static final String QB = "qb";
    public static final String OPEN_URL = "openurl";
    public static final String CONTENT_URL = "contenturl";
    /**
     * URL and the next constant, URL_PARAM, both hold "url", so code comparing against either gets
     * the same result.
     */
    public static final String URL = "url";
    public static final String URL_PARAM = "url";
    public static final String BLOB = "blob";
    public static final String ID = "id";
    public static final String FALSE_VALUE = "false";
    public static final String TRUE_VALUE = "true";
    public static final String WO_TASK_ID = "wotaskid";
    public static final String IS_FROM_WIDGET = "isFromWidget";
    public static final String EXTRA_URL_TYPE = "extra_url_type";
    public static final String CUSTOM_TAB = "customtab";
    public static final String CALLER_TYPE = "callertype";
    public static final String CUSTOM_FROM_TYPE = "customFromType";
    public static final String PAGE_TYPE_SOURCE = "PAGE_TYPE_SOURCE";
    public static final String LOADING_INFO = "loadingInfo";
    public static final int CODE_ID = 11119102;
    public static final String EXT_INFO = "extInfo";
    public static final String EMPTY = "";
    /**
     * Ends in "?url=", so the target is expected to be appended directly after the prefix.
     */
    public static final String PARAMETER_URL_PREFIX = "hwbrowser://com.huawei.browser/parameter?url=";
    public static final String NEWSFEED_DETAIL_PATH = "newsfeed/detail";
    public static final String NEWSFEED_CHANNEL_PATH = "newsfeed/channel";
    public static final String URI_ACTION = "com.huawei.browser.uri";
    public static final String EENP_ACTION = "com.huawei.browser.eenp";
    public static final String CHANNEL_ID = "channelid";
    public static final String AUTO_SUBSCRIBE = "autosubscribe";
    public static final String ONE = "1";
    public static final String CHROME_SCHEME = "chrome";
    public static final String CHROME_URL_PREFIX = CHROME_SCHEME + "://";
    public static final String CHROME_NATIVE_SCHEME = CHROME_SCHEME + "-native";
    public static final String CHROME_NATIVE_URL_PREFIX = CHROME_NATIVE_SCHEME + "://";
    public static final String ABOUT_SCHEME = "about";
    public static final String ABOUT_BLANK = ABOUT_SCHEME + ":blank";
    public static final String DATA_SCHEME = "data";
    public static final String FILE_SCHEME = "file";
    public static final String FILE_URL_PREFIX = FILE_SCHEME + "://";
    public static final String INLINE_SCHEME = "inline";
    public static final String JAVASCRIPT_SCHEME = "javascript";
    public static final String JAR_SCHEME = "jar";
    public static final String CONTENT_SCHEME_PREFIX = "content:";
    public static final String CONTENT_URL_PREFIX = "content://";
    public static final String FTP_SCHEME = "ftp";
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final String DOCUMENT_SCHEME = "document";
    public static final String ANDROID_APP_SCHEME = "android-app";
    public static final String FAVORITES_OPEN_NEWSFEED = "FAVORITES_OPEN_NEWSFEED";
    // 信息流频道URL, 后面需要接channelid
    public static final String NEWSFEED_CHANNEL_URL_PREFIX = "hwwebview://newtab/newsfeed/channel?channelid=";
    // 信息流热点首页URL
    public static final String NEWSFEED_HOT_HOMEPAGE_URL = "hwwebview://newtab/newsfeed/homepage?isHotNewsFeedHome=true";
    /**
     * NEWTAB_URL plus a trailing slash, written as a literal. A startsWith check against it
     * matches NEWTAB_HOME_BLANK_URL and every newsfeed URL below, but not NEWTAB_URL itself.
     */
    public static final String NEWTAB_URL_PREFIX = "hwwebview://newtab/";
    /**
     * The trailing "?" means query parameters are appended straight after this prefix.
     */
    public static final String NEWSFEED_DETAIL_URL_PREFIX = "hwwebview://newtab/newsfeed/detail?";
    public static final String NEWSFEED_HOMEPAGE_URL = "hwwebview://newtab/newsfeed/homepage";
    public static final String FIRST_RDPATH_TYPE = "firstRdpathType";
    public static final String FIRST_RDPATH_VALUE = "firstRdpathValue";
    // 存储CP相关参数
    public static final String CP_CH = "cpCh";
    public static final String ORI_CP = "oriCp";
    public static final String ORI_DOC = "oriDoc";
    public static final String DOCUMENT_TYPE = "dtype";
    public static final String CONTENT_TYPE = "ctype";
    public static final String DOCUMENT_ID = "docid";
    public static final String CHANNEL_TRACE_INFO = "channelTraceInfo";
    public static final String PIPELINE_TRACE_INFO = "pipelineTraceInfo";
    public static final String SECTION_TYPE = "sectionType";
    public static final String DOC_TAGS = "docTags";
    public static final String LOG_INFO = "logInfo";
    public static final String USER_TAGS = "userTags";
    public static final String TAG_CODE = "tagCode";
    /**
     * Like NEWSFEED_CHANNEL_URL_PREFIX, it ends in "=", so the value follows the prefix with no
     * separator.
     */
    public static final String NEWSFEED_SEARCHPAGE_URL_PREFIX = "hwwebview://newtab/newsfeed/searchpage?url=";

    public static final String OFFLINE_WEBPAGE_GO_HOME = "OFFLINE_WEBPAGE_GO_HOME";
    /**
     * Unlike ABOUT_BLANK, this form carries "//" after the scheme.
     */
    public static final String ABOUT_BLANK_URL = "about://blank";
    /**
     * Begins with ABOUT_BLANK's text, so startsWith(ABOUT_BLANK) accepts this string while
     * equals(ABOUT_BLANK) rejects it.
     */
    public static final String ABOUT_BLANK_BLOCKED = "about:blank#blocked";
    /**
     * These two extra names, unlike the upper-case EXTRA_ keys above, carry the package name as a
     * prefix.
     */
    public static final String INCOGNITO_TAB_EXTRA = "com.huawei.browser.tab.incognito";
    public static final String PARENT_COMPONENT_EXTRA = "com.huawei.browser.parent_component";
    public static final String UUID = "uuid";
    public static final String CP_ID = "cpid";
}
