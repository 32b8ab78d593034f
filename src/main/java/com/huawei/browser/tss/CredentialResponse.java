package com.huawei.browser.tss;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper whose credential field is itself a JSON string, parsed again into Credential.
 */
public class CredentialResponse {
    @SerializedName("credential")
    @Nullable
    private String credential;

    @Nullable
    public String getCredential() {
        return this.credential;
    }

    public void setCredential(@Nullable String credential) {
        this.credential = credential;
    }
}
