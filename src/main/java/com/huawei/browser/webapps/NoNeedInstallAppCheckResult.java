/*
 * Outcomes of the check that lets a web app run without installation, each with a fixed numeric
 * code and a log-style description.
 */
package com.huawei.browser.webapps;

public enum NoNeedInstallAppCheckResult {
    NOT_SYSTEM_APP(1, "Authentication failure, not system application"),
    NOT_IN_WHITELIST(2, "Authentication failure, The domain of starturl is not in the whitelist"),
    PROTOCOL_NOT_HTTPS(3, "Authentication failure, The protocal of starturl is not https"),
    GET_WHITELIST_TIMEOUT(4, "Authentication failure, get whitelist timeout"),
    NOT_SIGN_USER_AGREEMENT(5, "The user did not sign the browser usage agreement"),
    /**
     * Codes are not contiguous: failures use 1 to 5, then 10, 11 and 12 for SUCCESS.
     */
    UNKNOW_ERROR(10, "Unknow error"),
    TRY_AGAIN_LATER(11, "Getting whitelist, try again later"),
    SUCCESS(12, "success");
    
    private int code;
    private String desc;
    
    NoNeedInstallAppCheckResult(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
