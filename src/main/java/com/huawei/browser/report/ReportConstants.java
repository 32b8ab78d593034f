/*
 * Holds the string constants that event reports use. Event identifiers are named after their own
 * values, and key names carry the field names that go into a report payload, such as network type,
 * module, resource, error code and message, user agent, log version and request id. Two plain
 * integer codes, CODE_1 and CODE_2, sit among them. The class has only static final fields and no
 * logic. Nothing here checks that a value is used or unique, so callers must pick the constant
 * whose value matches the event they mean to send.
 */
package com.huawei.browser.report;

/**
 * 埋点常量
 */
public class ReportConstants {
    /**
     * Each EVENT_ constant's name is the prefix EVENT_ followed by its value, so a search by name
     * and a search by value find the same line. Keep the two in step when editing, or that match
     * is lost.
     */
    public static final String EVENT_101_005003 = "101_005003";

    public static final String EVENT_101_005004 = "101_005004";

    public static final String EVENT_101_005005 = "101_005005";

    public static final String EVENT_101_005006 = "101_005006";

    public static final String EVENT_101_005007 = "101_005007";

    public static final String EVENT_101_005008 = "101_005008";

    public static final String EVENT_101_005009 = "101_005009";

    public static final String EVENT_101_005050 = "101_005050";

    /**
     * The constants are not kept in numeric order. New ones appear to be appended or placed next
     * to a related key, so search by value rather than scanning for a gap before adding one.
     */
    public static final String EVENT_101_005100 = "101_005100";

    public static final String EVENT_101_007000 = "101_007000";

    public static final String EVENT_101_007001 = "101_007001";

    public static final String EVENT_101_007002 = "101_007002";

    public static final String EVENT_101_007003 = "101_007003";

    public static final String EVENT_101_011001 = "101_011001";

    public static final String EVENT_101_011002 = "101_011002";

    public static final String EVENT_101_011003 = "101_011003";

    public static final String EVENT_101_011004 = "101_011004";

    public static final String EVENT_101_012999 = "101_012999";

    public static final String EVENT_101_013000 = "101_013000";

    public static final String EVENT_101_008000 = "101_008000";

    public static final String EVENT_101_008001 = "101_008001";

    public static final String EVENT_101_009000 = "101_009000";

    public static final String EVENT_101_010000 = "101_010000";

    public static final String EVENT_101_010001 = "101_010001";

    public static final String EVENT_101_002104 = "101_002104";

    public static final String EVENT_101_011005 = "101_011005";

    /**
     * 网络类型
     */
    public static final String NET_TYPE_KEY = "net_type";

    public static final String EVENT_101_011006 = "101_011006";

    /**
     * 业务模块
     */
    public static final String MODULE_KEY = "module";

    /**
     * The EVENT_102_ constants start with 102 rather than 101. They alternate with key constants
     * in this part of the file.
     */
    public static final String EVENT_102_012204 = "102_012204";

    /**
     * ui 类型
     */
    public static final String UI_TYPE = "UI";

    public static final String EVENT_102_01100 = "102_01100";

    /**
     * 资源
     */
    public static final String RESOURCE_KEY = "resource";

    public static final String EVENT_102_012001 = "102_012001";

    /**
     * 错误码
     */
    public static final String ERROR_CODE_KEY = "error_code";

    public static final String EVENT_102_013001 = "102_013001";

    /**
     * 错误信息
     */
    public static final String ERROR_MSG_KEY = "error_msg";

    public static final String EVENT_101_012000 = "101_012000";

    /**
     * 用户代理
     */
    public static final String USER_AGENT_KEY = "userAgent";

    public static final String EVENT_101_014000 = "101_014000";

    /**
     * 日志版本号
     */
    public static final String LOG_VERSION_KEY = "logVersion";

    public static final String EVENT_101_016000 = "101_016000";

    /**
     * 请求id
     */
    public static final String REQUEST_ID_KEY = "requestid";

    public static final String EVENT_101_016001 = "101_016001";

    /**
     * WiFi 门户类型
     */
    public static final String WIFI_PORTAL_TYPE = "wifi_portal";

    public static final String EVENT_101_017000 = "101_017000";

    public static final String EVENT_101_018000 = "101_018000";

    public static final String EVENT_101_001000 = "101_001000";

    public static final String EVENT_101_019000 = "101_019000";

    public static final String EVENT_101_001001 = "101_001001";

    public static final String EVENT_101_020000 = "101_020000";

    public static final String EVENT_101_001002 = "101_001002";

    public static final String EVENT_101_021000 = "101_021000";

    public static final String EVENT_101_001003 = "101_001003";

    /**
     * CODE_1 and CODE_2 are int constants whose values equal their suffix digits. Unlike the rest
     * of the class, they are not strings.
     */
    public static final int CODE_1 = 1;

    public static final String EVENT_101_001005 = "101_001005";

    public static final int CODE_2 = 2;

    public static final String EVENT_101_001006 = "101_001006";

    public static final String EVENT_101_011000 = "101_011000";

    /**
     * hbid
     */
    public static final String HBID_KEY = "hbid";

    public static final String EVENT_101_002100 = "101_002100";

    public static final String EVENT_101_002101 = "101_002101";

    public static final String EVENT_101_002102 = "101_002102";

    public static final String EVENT_101_002103 = "101_002103";

    public static final String EVENT_101_003000 = "101_003000";

    public static final String EVENT_101_003001 = "101_003001";

    /**
     * This is the only constant here whose value begins with 100.
     */
    public static final String EVENT_100_003002 = "100_003002";

    public static final String EVENT_101_005000 = "101_005000";

    public static final String EVENT_101_005001 = "101_005001";
}
