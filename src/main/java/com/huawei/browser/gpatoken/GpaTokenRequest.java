/*
 * Gson body for the config server's token request, built by GpaTokenManagerImpl.buildTokenRequest.
 * The constructor fills the package name, access key, plain signature and its HMAC, and leaves
 * client unset. The setters let each field be replaced later.
 */
package com.huawei.browser.gpatoken;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.Client;

public class GpaTokenRequest {
    @SerializedName("packageName")
    @Nullable private String packageName;
    @SerializedName("accessKey")
    @Nullable private String accessKey;
    /**
     * The plain text that was signed: package name, '-', then a millisecond timestamp.
     */
    @SerializedName("originSignature")
    @Nullable private String originSignature;
    /**
     * HMAC of originSignature keyed by the credential's secret key; the secret key itself is never
     * sent.
     */
    @SerializedName("encryptSignature")
    @Nullable private String encryptSignature;
    /**
     * Stays null unless setClient is called.
     */
    @SerializedName("client")
    @Nullable private Client client;

    public GpaTokenRequest(
            @Nullable String packageName,
            @Nullable String accessKey,
            @Nullable String originSignature,
            @Nullable String encryptSignature) {
        this.packageName = packageName;
        this.accessKey = accessKey;
        this.originSignature = originSignature;
        this.encryptSignature = encryptSignature;
    }

    @Nullable
    public String getAccessKey() {
        return accessKey;
    }

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public String getEncryptSignature() {
        return encryptSignature;
    }

    @Nullable
    public String getOriginSignature() {
        return originSignature;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    public void setAccessKey(@Nullable String accessKey) {
        this.accessKey = accessKey;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setEncryptSignature(@Nullable String encryptSignature) {
        this.encryptSignature = encryptSignature;
    }

    public void setOriginSignature(@Nullable String originSignature) {
        this.originSignature = originSignature;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }
}
