/*
 * Error codes and messages that DataShieldManager reports through callbacks when the client is
 * unset, an argument is null or no credential matches.
 */
package com.huawei.browser.datashield;

public class DataShieldErrors {
    // 参数错误
    public static final long ERR_INVALID_PARAM = -900000000L;
    public static final String MSG_INVALID_PARAM = "Param(s) invalid";

    // 凭证未找到
    public static final long ERR_NOT_FOUND = -900000001L;
    public static final String MSG_NOT_FOUND = "Not found credential";

    // DataShield sdk未初始化完成
    public static final long ERR_NOT_INIT = -900000002L;
    public static final String MSG_NOT_INIT = "DataShield sdk not init";
}
