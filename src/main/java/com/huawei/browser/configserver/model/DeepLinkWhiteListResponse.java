/*
 * Top-level deep-link whitelist reply holding a ClientHead and a body whose objData leads to the
 * config file info. Both fields start null and remain null when their key is missing.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DeepLinkWhiteListResponse {
    @SerializedName("body")
    @Nullable
    private DeepLinkWhiteListBody body = null;
    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @Nullable
    public DeepLinkWhiteListBody getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable DeepLinkWhiteListBody body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
