/*
 * Groups string constants for the account module: a package name and two nested sets of server
 * error codes, one for access tokens and one for session tokens.
 */
package com.huawei.feedskit.account.constant;

/**
 * 华为账号字段常量定义类
 */
public interface AccountConstants {
    String HMS_PKG_NAME = "com.huawei.hwid";

    /**
     * AT的错误码
     */
    interface AtErrorCode {
    //AT服务间通信异常
        String CODE_AUTH_MODULE_ERROR = "10010002";
    //AT不存在
        String CODE_USER_NOT_LOGIN = "10010003";
    //AT非法
        String CODE_INVALID_AT = "10010004";
    //AT超时
        String CODE_AT_TIMEOUT = "10010005";
    //AT授权scope不满足
        String CODE_AT_EXCEED_SCOPE = "10010006";
    }

    /**
     * ST的错误码
     */
    interface StErrorCode {
        String EXPIRED = "0088020001";
        String NOT_EXIST = "0088020002";
        String INVALID = "0088030003";
        String WILL_BE_EXPIRED = "0088020003";
    }
}
