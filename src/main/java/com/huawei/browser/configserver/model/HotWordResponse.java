/*
 * Pairs a nullable HotWords body with a nullable ClientHead read from the body and head JSON keys.
 * It has no equals, hashCode or toString overrides.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class HotWordResponse {
    @SerializedName("body")
    @Nullable
    private HotWords body = null;

    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @Nullable
    public HotWords getBody() {
        return this.body;
    }

    @Nullable
    public ClientHead getHead() {
        return this.head;
    }

    public void setBody(@Nullable HotWords hotWords) {
        this.body = hotWords;
    }

    public void setHead(@Nullable ClientHead clientHead) {
        this.head = clientHead;
    }
}
