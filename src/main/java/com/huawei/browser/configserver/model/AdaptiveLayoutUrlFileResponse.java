/*
 * Holds a parsed server reply made of a ClientHead under the JSON key "head" and an
 * AdaptiveLayoutUrlFileBody under "body". Gson fills both from the matching keys.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AdaptiveLayoutUrlFileResponse {
    /**
     * This field stays null when the reply has no "body" key, and getBody then returns null.
     */
    @SerializedName("body")
    private AdaptiveLayoutUrlFileBody body = null;

    @SerializedName("head")
    private ClientHead head = null;

    @Nullable
    public AdaptiveLayoutUrlFileBody getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable AdaptiveLayoutUrlFileBody body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
