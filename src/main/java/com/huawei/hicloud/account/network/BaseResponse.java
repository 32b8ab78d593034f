/*
 * Two Gson-mapped strings with plain getters and setters. A response lacking either key leaves
 * that field null.
 */
package com.huawei.hicloud.account.network;

import com.google.gson.annotations.SerializedName;

/**
 * Result code and message that every account server response carries.
 */
public class BaseResponse {
    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
