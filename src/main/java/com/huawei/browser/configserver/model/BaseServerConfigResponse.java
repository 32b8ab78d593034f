/*
 * Envelope for a generic config-server reply, with Gson filling the body and head objects from the
 * "body" and "head" keys. Either stays null when its key is missing, so callers check both before
 * use.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BaseServerConfigResponse {
    @SerializedName("body")
    @Nullable
    private BaseServerConfigBody body = null;

    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @Nullable
    public BaseServerConfigBody getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable BaseServerConfigBody body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
