/*
 * Gson request body that carries one auth code under the authCode key.
 */
package com.huawei.feedskit.account.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Login with AuthCode
 */
public class LoginReqBody {
    @SerializedName("authCode")
    @Nullable
    private String authCode; // The authorization code

    /**
     * Under default settings Gson leaves authCode out of the JSON when it is null.
     */
    public LoginReqBody(String authCode) {
        this.authCode = authCode;
    }

    @Nullable
    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(@Nullable String authCode) {
        this.authCode = authCode;
    }
}
