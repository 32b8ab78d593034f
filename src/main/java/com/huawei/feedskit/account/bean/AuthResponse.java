/*
 * Gson model for the reply to an access token request; it adds only the nullable authInfo object
 * to what BaseResponse carries.
 */
package com.huawei.feedskit.account.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.account.report.BaseResponse;

/**
 * The response of requesting AccessToken.
 */
public class AuthResponse extends BaseResponse {

    /**
     * Null when the reply has no authInfo, so check it before reading the token.
     */
    @SerializedName("authInfo")
    @Nullable
    private AuthInfo authInfo; // access token

    @Nullable
    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(@Nullable AuthInfo authInfo) {
        this.authInfo = authInfo;
    }
}
