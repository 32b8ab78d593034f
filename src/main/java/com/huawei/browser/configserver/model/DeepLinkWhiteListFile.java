/*
 * Pairs a ClientHead with a body holding the deep-link domain list, mapped from the JSON keys head
 * and body. getHeader and setHeader read and write the head field.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DeepLinkWhiteListFile {
    @SerializedName("body")
    @Nullable
    private DeepLinkWhiteListFileBody body;

    @SerializedName("head")
    @Nullable
    private ClientHead head;

    @Nullable
    public DeepLinkWhiteListFileBody getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHeader() {
        return head;
    }

    public void setBody(@Nullable DeepLinkWhiteListFileBody body) {
        this.body = body;
    }

    public void setHeader(@Nullable ClientHead header) {
        this.head = header;
    }
}
