/*
 * Shared string constants for error events: key names for event maps, error code values in a
 * digits-underscore-digits form, and a few other labels. The class has no state and no methods.
 */
package com.huawei.feedskit.report;

public class ErrorEventValue {

    /**
     * Keys for event maps; HB_ID is "hbid", the same key that buildMap in BaseDomainReport and
     * DomainBuildReport writes.
     */
    public static final String ERROR_CODE = "error_code";

    public static final String ERROR_MSG = "error_msg";

    public static final String REQUEST_ID = "requestid";

    public static final String HB_ID = "hbid";

    public static final String RESOURCE = "resource";

    public static final String NET_TYPE = "net_type";

    public static final String MODULE = "module";

    public static final String MODULE_UI = "UI";

    /**
     * Error code values; each is an independent literal, so changing one affects only the users of
     * that constant.
     */
    public static final String ERROR_CODE_BROWSER_INVOKE = "101_012000";

    public static final String ERROR_CODE_DAILY_NEWS_GET_LOCATION = "101_013001";

    public static final String ERROR_CODE_AD_GET = "101_010000";

    public static final String ERROR_CODE_AD_MONITOR = "101_010001";

    public static final String ERROR_CODE_AUDIO_PLAY = "101_004001";

    public static final String ERROR_CODE_NET_IO = "101_001000";

    public static final String ERROR_CODE_NET_URL = "101_001002";

    public static final String ERROR_CODE_NET_DNS = "101_001003";

    public static final String ERROR_CODE_NET_CONNECT = "101_001001";

    public static final String ERROR_CODE_NET_TIMEOUT = "101_001005";

    public static final String ERROR_CODE_SSL = "102_01100";

    public static final String ERROR_CODE_NET_OTHERS = "101_001006";

    public static final String ERROR_CODE_SERVER_CODE = "101_011000";

    public static final String ERROR_CODE_HTTP = "102_012001";

    public static final String ERROR_CODE_NET = "102_013001";

    /**
     * Not an error code but a data type label.
     */
    public static final String DATA_TYPE_INFORMATION_FLOW_ITEM = "infoflow";

    public static final String ERROR_CODE_SERVER_RETURN_204 = "102_012204";

    /**
     * A descriptive text value rather than a coded one.
     */
    public static final String BOOKMARK_SYNC_USER_ADD = "user add";

    public static final String ERROR_CODE_DOWN_OTHERS = "100_003002";

    public static final String ERROR_CODE_ADLOCK_UPLOAD = "101_009000";

    public static final String ERROR_CODE_BOOKMARK_READ = "101_007000";

    public static final String ERROR_CODE_BOOKMARK_WRITE = "101_007001";

    public static final String ERROR_CODE_BOOKMARK_DELETE = "101_007002";

    public static final String ERROR_CODE_BOOKMARK_ADD = "101_007003";

    /**
     * These two lack the ERROR_CODE_ prefix but use the same coded format as the error codes.
     */
    public static final String BOOKMARK_SYNC_TRIGGER_REASON = "101_011001";

    public static final String BOOKMARK_SYNC_RESULT = "101_011002";

    public static final String ERROR_CODE_SEARCH_TIMEOUT = "101_008000";

    public static final String ERROR_CODE_SEARCH_CONFIG = "101_008001";

    /**
     * 配置更新失败
     */
    public static final String ERROR_CODE_CONFIG_DOWNLOAD = "101_002100";

    /**
     * 配置校验失败
     */
    public static final String ERROR_CODE_CONFIG_VERIFY = "101_002101";

    /**
     * 配置下载成功但加载到内存失败（包括有些数据项必填下载下来却是空的或者格式错</p>
     * 误、一些配置许可配置的下载判断、未启动时配置文件丢失等问题）
     */
    public static final String ERROR_CODE_CONFIG_LOAD = "101_002102";

    /**
     * 配置成功加载到内存但对应配置文件解析失败，该问题可能是由配置文件被删除了
     */
    public static final String ERROR_CODE_CONFIG_ANALY = "101_002103";

    public static final String ERROR_CODE_DOWN_URL = "101_003000";

    public static final String ERROR_CODE_DOWN_SIZE = "101_003001";

    public static final String ERROR_CODE_TOP1000_UPDATE_FAIL = "101_002104";

    public static final String ERROR_CODE_CLIENT_CORE = "101_005000";

    public static final String ERROR_CODE_CLIENT_UI = "101_005001";

    public static final String ERROR_CODE_ENGINE_INIT_FAILED = "101_005009";

    /**
     * More map keys, in camelCase (userAgent, logVersion) next to the snake_case keys above, so
     * the exact spelling matters when reading the map.
     */
    public static final String USER_AGENT = "userAgent";

    /**
     * 是否存在Wifi网络劫持
     */
    public static final String WIFI_PORTAL = "wifi_portal";

    public static final String LOG_VERSION = "logVersion";
}
