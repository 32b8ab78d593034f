/*
 * Holds one credential's key material and expiry, mapped to JSON through the SerializedName names
 * so Gson can read and write it. The same type carries both the wrapped keys returned by the
 * service and, after decryption, the raw secret and data keys, so which form a field holds depends
 * on where the instance came from.
 */
package com.huawei.browser.tss;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Credential {
    @SerializedName("accessKey")
    @Nullable
    private String accessKey;
    @SerializedName("dataKey")
    @Nullable
    private String dataKey;
    /**
     * Compared against System.currentTimeMillis, so it is an absolute time in epoch milliseconds;
     * it is zero when absent from the JSON.
     */
    @SerializedName("expireTime")
    private long expireTime;
    @SerializedName("kek")
    @Nullable
    private String kek;
    @SerializedName("secretKey")
    @Nullable
    private String secretKey;

    public Credential() {
    }

    @Nullable
    public String getAccessKey() {
        return this.accessKey;
    }

    @Nullable
    public String getDataKey() {
        return this.dataKey;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    @Nullable
    public String getKek() {
        return this.kek;
    }

    @Nullable
    public String getSecretKey() {
        return this.secretKey;
    }

    public void setAccessKey(@Nullable String accessKey) {
        this.accessKey = accessKey;
    }

    public void setDataKey(@Nullable String dataKey) {
        this.dataKey = dataKey;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setKek(@Nullable String kek) {
        this.kek = kek;
    }

    public void setSecretKey(@Nullable String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * Copies every field so the decrypted keys can be set on the copy without changing the
     * original; a null origin leaves all strings null and expireTime zero.
     */
    public Credential(@Nullable Credential origin) {
        if (origin == null) {
            return;
        }
        this.secretKey = origin.getSecretKey();
        this.dataKey = origin.getDataKey();
        this.accessKey = origin.getAccessKey();
        this.kek = origin.getKek();
        this.expireTime = origin.getExpireTime();
    }
}
