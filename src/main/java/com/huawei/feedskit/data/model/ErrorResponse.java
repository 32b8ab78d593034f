package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Error body of a comment server answer: a server code, a message and extensions (e.g. the
 * forbidden time range of a user).
 */
public class ErrorResponse {
    @SerializedName("code")
    private int code;

    @Nullable
    @SerializedName("message")
    private String message;

    @Nullable
    @SerializedName("extensions")
    private Map<String, String> extensions;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
    public Map<String, String> getExtensions() {
        return extensions;
    }

    public void setExtensions(@Nullable Map<String, String> extensions) {
        this.extensions = extensions;
    }
}
