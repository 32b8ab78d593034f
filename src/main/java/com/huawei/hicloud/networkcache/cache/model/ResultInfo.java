/*
 * Holds a code and an optional message, which Gson maps to the JSON keys code and message.
 */
package com.huawei.hicloud.networkcache.cache.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ResultInfo {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    @Nullable
    private String message;

    /**
     * message stays null with this constructor. setMessage only accepts non-null values, so a null
     * message can come only from construction.
     */
    public ResultInfo(int code) {
        this.code = code;
    }

    public ResultInfo(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(@NonNull String message) {
        this.message = message;
    }
}
