/*
 * Top level of the core block/allow-list reply, pairing a ClientHead with a body. Data is reached
 * as response, then body, then data, then the download entry, and each step may be null.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CoreBlockAllowListResponse {
    @SerializedName("body")
    @Nullable
    private CoreBlockAllowListBody body;
    @SerializedName("head")
    @Nullable
    private ClientHead head;

    @Nullable
    public CoreBlockAllowListBody getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable CoreBlockAllowListBody body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
