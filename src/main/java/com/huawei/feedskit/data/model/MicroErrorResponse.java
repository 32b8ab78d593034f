/*
 * Carries an error response body: a numeric code and an optional tokenCode, both mapped from JSON
 * keys.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MicroErrorResponse {
    /**
     * This is a primitive int, so a body without a code key reads as 0. That is indistinguishable
     * from an explicit 0.
     */
    @SerializedName("code")
    private int code;
    @Nullable
    @SerializedName("tokenCode")
    private String tokenCode;

    public int getCode() {
        return code;
    }

    @Nullable
    public String getTokenCode() {
        return tokenCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTokenCode(@Nullable String tokenCode) {
        this.tokenCode = tokenCode;
    }
}
