package com.huawei.hicloud.account.network;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in response: the account information and the session it opened.
 */
public class AccountInfoWithSessionId extends AccountInfo {
    @SerializedName("sessionId")
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
