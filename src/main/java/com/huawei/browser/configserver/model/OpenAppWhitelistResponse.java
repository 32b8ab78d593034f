/*
 * The top-level open-app whitelist reply: an OpenAppWhitelistBody under "body" and a ClientHead
 * under "head", each null when its key is missing.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Open app white list response
 */
public class OpenAppWhitelistResponse {

    @NonNull
    @Override
    public String toString() {
        // Prints body before head, and each nested object expands through its own toString.
        String lineSeparator = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        sb.append("class OpenAppWhitelistResponse {").append(lineSeparator);
        sb.append("  body: ").append(body).append(lineSeparator);
        sb.append("  head: ").append(head).append(lineSeparator);
        sb.append("}").append(lineSeparator);
        return sb.toString();
    }

    /**
     * 返回值体
     */
    @SerializedName("body")
    @Nullable
    private OpenAppWhitelistBody body = null;

    /**
     * 头部
     */
    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    /**
     * getter
     *
     * @return RspBody
     */
    @Nullable
    public OpenAppWhitelistBody getBody() {
        // Null when the reply has no body. Callers reach the nested data through
        // getBody().getData().
        return body;
    }

    /**
     * getter
     *
     * @return Client head
     */
    @Nullable
    public ClientHead getHead() {
        return head;
    }

    /**
     * setter
     *
     * @param body RspBody
     */
    public void setBody(@Nullable OpenAppWhitelistBody body) {
        this.body = body;
    }

    /**
     * setter
     *
     * @param head Client head
     */
    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
