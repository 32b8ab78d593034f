/*
 * Gson model for an access token and its expiry, read from the authInfo object of both login and
 * access token replies.
 */
package com.huawei.feedskit.account.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * AccessToken Information
 */
public class AuthInfo {

    @SerializedName("at")
    @Nullable
    private String at; // Access token

    /**
     * Reads 0 when the JSON lacks expiresIn, because it is a primitive long; this class does not
     * fix its unit.
     */
    @SerializedName("expiresIn")
    private long expiresIn; // The expiration date of the access token

    @Nullable
    public String getAt() {
        return at;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setAt(@Nullable String at) {
        this.at = at;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
