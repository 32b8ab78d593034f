/*
 * Top-level website-config reply split into "head" and "body"; either part is null when absent,
 * and the config itself is reached through getBody().getWebsiteConfig(), where each step may be
 * null.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class WebsiteConfigResponse {

    @SerializedName("body")
    @Nullable
    private WebsiteConfigBody body = null;

    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @Nullable
    public WebsiteConfigBody getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable WebsiteConfigBody body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
