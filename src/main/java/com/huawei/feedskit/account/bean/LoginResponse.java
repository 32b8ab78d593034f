/*
 * Gson model of the login reply to an auth code. Besides BaseResponse data, it may carry an access
 * token in authInfo, a session token with its expiry, and the user's details. Each of these four
 * parts is nullable, so a reply may hold any subset of them.
 */
package com.huawei.feedskit.account.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.account.report.BaseResponse;

/**
 * Login response with sessionToken, access token and user info
 */
public class LoginResponse extends BaseResponse {

    @SerializedName("authInfo")
    @Nullable
    private AuthInfo authInfo; // AccessToken Information.

    @SerializedName("sessionToken")
    @Nullable
    private String sessionToken;

    /**
     * Boxed Long, so an expiry missing from the reply is null rather than 0; unboxing it without a
     * null check throws NullPointerException.
     */
    @SerializedName("stExpirationTime")
    @Nullable
    private Long stExpirationTime;

    @SerializedName("userInfo")
    @Nullable
    private UserDetailInfo userInfo;

    @Nullable
    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    @Nullable
    public String getSessionToken() {
        return sessionToken;
    }

    @Nullable
    public Long getStExpirationTime() {
        return stExpirationTime;
    }

    @Nullable
    public UserDetailInfo getUserInfo() {
        return userInfo;
    }

    public void setAuthInfo(@Nullable AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setSessionToken(@Nullable String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setStExpirationTime(@Nullable Long stExpirationTime) {
        this.stExpirationTime = stExpirationTime;
    }

    public void setUserInfo(@Nullable UserDetailInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * ServerErrCode
     */
    public static class ServerErrCode {
        /**
         * Server error code for an invalid auth code, kept as a String so its leading zero
         * survives when codes are compared.
         */
        public static final String AUTH_CODE_INVALID = "0088030001";
    }
}
