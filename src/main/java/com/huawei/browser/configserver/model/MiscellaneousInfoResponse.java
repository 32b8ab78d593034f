/*
 * Response envelope that pairs a client head with a miscellaneous-info body, mapped from the head
 * and body keys; either part stays null when missing, so callers check both before use.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 杂项信息响应
 */
public class MiscellaneousInfoResponse {
    @Nullable
    @SerializedName("body")
    private DLMiscellaneousInfo body = null;

    @Nullable
    @SerializedName("head")
    private ClientHead head = null;

    @Nullable
    public DLMiscellaneousInfo getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable DLMiscellaneousInfo body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
