/*
 * Gson model holding the gpaToken string, its expireTime and tInfo under fixed JSON names.
 * GpaTokenManagerImpl stores it as encrypted JSON, and GpaTokenResponse extends it.
 */
package com.huawei.browser.gpatoken;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class GpaToken {
    @SerializedName("gpaToken")
    @Nullable private String gpaToken;
    /**
     * Epoch seconds rather than milliseconds, because isTokenValid converts it with
     * TimeUnit.SECONDS before comparing it with the clock.
     */
    @SerializedName("expireTime")
    private long expireTime;
    @SerializedName("tInfo")
    @Nullable private String tInfo;

    public long getExpireTime() {
        return expireTime;
    }

    @Nullable
    public String getGpaToken() {
        return gpaToken;
    }

    @Nullable
    public String getTInfo() {
        return tInfo;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGpaToken(@Nullable String gpaToken) {
        this.gpaToken = gpaToken;
    }

    public void setTInfo(@Nullable String tInfo) {
        this.tInfo = tInfo;
    }
}
