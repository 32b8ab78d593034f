package com.huawei.hicloud.sync.exception;

/**
 * 错误码定义类
 */
public class PimServerErrorCode {
    // AB 黑名单
    public static final int AB_IN_BLACKLIST = 10001;
    // AB 黑名单
    public static final int AB_IN_BLACKLIST_X = 10100;
    // WLAN 黑名单
    public static final int WLAN_IN_BLACKLIST_X = 20100;
    // WLAN 超出最大数量
    public static final int WLAN_EXCEED_MAX_NO = 20001;
    // CAL 黑名单
    public static final int CAL_IN_BLACKLIST_X = 30100;
    // CAL 超出最大数量
    public static final int CAL_EXCEED_MAX_NO = 30001;
    // NOTEPAD 黑名单
    public static final int NOTEPAD_IN_BLACKLIST_X = 40100;
    // NOTEPAD 超出最大数量
    public static final int NOTEPAD_EXCEED_MAX_NO = 40001;
    // BROWSER 超出最大数量
    public static final int BROWSER_EXCEED_MAX_NO = 50001;
    // 通用接口超出限制
    public static final int UNIVERSAL_EXCEED_LIMIT = 70001;
    // 同步V2超出限制
    public static final int SYNC_V2_EXCEED_LIMIT = 90001;
}
