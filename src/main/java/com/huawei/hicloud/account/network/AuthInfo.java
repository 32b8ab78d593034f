/*
 * Token part of a server response, filled by Gson from at, expiresIn and idToken; it has only
 * getters, so other code reads it but does not change it.
 */
package com.huawei.hicloud.account.network;

import com.google.gson.annotations.SerializedName;

public class AuthInfo {

    @SerializedName("at")
    private String at;

    @SerializedName("expiresIn")
    private long expiresIn;

    @SerializedName("idToken")
    private String idToken;

    public String getAt() {
        return at;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getIdToken() {
        return idToken;
    }
}
