/*
 * Holds one session id for a Gson request body.
 */
package com.huawei.hicloud.account.network;

import com.google.gson.annotations.SerializedName;

/**
 * Request body naming a session.
 */
public class SessionReqBody {
    /**
     * The annotation fixes the JSON key, so renaming the field leaves the wire format unchanged.
     */
    @SerializedName("sessionId")
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
