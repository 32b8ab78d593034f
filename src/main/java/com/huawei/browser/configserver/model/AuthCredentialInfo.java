/*
 * Groups the credential fields for one app: an access key, a package name, and an original and an
 * encrypted signature. All four are nullable strings that Gson maps to the annotated JSON keys.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * AuthCredentialInfo
 *
 */
public class AuthCredentialInfo {
    @SerializedName("accessKey")
    @Nullable
    private String accessKey;

    @SerializedName("packageName")
    @Nullable
    private String packageName;

    @SerializedName("originSignature")
    @Nullable
    private String originSignature;

    @SerializedName("encryptSignature")
    @Nullable
    private String encryptSignature;

    /**
     * Constructor
     */
    public AuthCredentialInfo(@Nullable String accessKey, @Nullable String packageName,
            @Nullable String originSignature, @Nullable String encryptSignature) {
        // Stores each argument as given, null included. This is the only constructor, so every
        // instance is created with all four values supplied at once.
        this.accessKey = accessKey;
        this.packageName = packageName;
        this.originSignature = originSignature;
        this.encryptSignature = encryptSignature;
    }

    @Nullable
    public String getAccessKey() {
        return accessKey;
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
