/*
 * Holds the parsed smart ad filter strategy reply, which Gson fills from the JSON keys code,
 * message and policy, each kept as a nullable string.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the smart ad filter strategy query; code "0" is success.
 */
public class AdFilterSmartStrategyResponse {
    /**
     * A key missing from the JSON leaves its field at the null default.
     */
    @SerializedName("code")
    @Nullable
    private String code = null;

    @SerializedName("message")
    @Nullable
    private String message = null;

    /**
     * The policy is stored as raw text; this class does not parse it.
     */
    @SerializedName("policy")
    @Nullable
    private String policy = null;

    @Nullable
    public String getCode() {
        return code;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public String getPolicy() {
        return policy;
    }

    public void setPolicy(@Nullable String policy) {
        this.policy = policy;
    }
}
