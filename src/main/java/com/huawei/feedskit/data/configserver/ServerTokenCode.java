/*
 * Maps token-related server result codes to named constants, each holding the code string that
 * getCode returns.
 */
package com.huawei.feedskit.data.configserver;

public enum ServerTokenCode {

    ST_WILL_EXPIRE("0088020003"),
    ST_EXPIRED("0088020001"),
    ST_NOT_EXIST("0088020002"),

    RT_NOT_INVALID("0088030003");

    private String code;

    ServerTokenCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
