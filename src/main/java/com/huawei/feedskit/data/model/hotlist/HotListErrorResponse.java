/*
 * Gson model of an error body, with an integer code and optional message and status strings.
 * HotListResponse carries it in its errorResponse field.
 */
package com.huawei.feedskit.data.model.hotlist;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class HotListErrorResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    @Nullable
    private String message;

    @SerializedName("status")
    @Nullable
    private String status;

    /**
     * Returns 0 when the JSON has no code key, because the field is primitive.
     */
    public int getCode() {
        return code;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }
}
