package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Server answer to a follow/unfollow request: a result code (0 is success) and message.
 */
public class InteractionFollowResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
