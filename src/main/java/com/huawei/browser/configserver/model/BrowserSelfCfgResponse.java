/*
 * Reply envelope pairing a BrowserSelfCfg body with a ClientHead, read from "body" and "head".
 * Either is null when the server omits it, so callers check the body before reading its files map.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BrowserSelfCfgResponse {

    @SerializedName("body")
    @Nullable
    private BrowserSelfCfg body = null;

    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @Nullable
    public BrowserSelfCfg getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable BrowserSelfCfg body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
