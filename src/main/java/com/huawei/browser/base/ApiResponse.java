/*
 * Gson-mapped server reply with nullable code, message and tokenCode strings. A field absent from
 * the JSON stays null. The setters let a response be built in code.
 */
package com.huawei.browser.base;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("code")
    @Nullable
    private String code;

    @SerializedName("message")
    @Nullable
    private String message;

    @SerializedName("tokenCode")
    @Nullable
    private String tokenCode;

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getTokenCode() {
        return tokenCode;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public void setTokenCode(@Nullable String tokenCode) {
        this.tokenCode = tokenCode;
    }
}
