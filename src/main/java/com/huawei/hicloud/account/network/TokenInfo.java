/*
 * Response model pairing a session id with its AuthInfo tokens, read by Gson on top of the
 * BaseResponse fields; unlike AuthInfo it also has setters.
 */
package com.huawei.hicloud.account.network;

import com.google.gson.annotations.SerializedName;

public class TokenInfo extends BaseResponse {

    @SerializedName("authInfo")
    private AuthInfo authInfo;

    @SerializedName("sessionId")
    private String sessionId;

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
