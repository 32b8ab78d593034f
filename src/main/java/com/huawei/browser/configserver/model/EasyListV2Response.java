/*
 * Gson-mapped top-level response made of a ClientHead and an EasyListV2Body, both nullable and
 * null by default, plus a multi-line toString that prints both parts.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class EasyListV2Response {
    @SerializedName("body")
    @Nullable
    private EasyListV2Body body = null;

    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @Nullable
    public EasyListV2Body getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable EasyListV2Body body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }

    @Override
    public String toString() {
        // Uses the platform line separator, so the break sequence follows the running system
        // rather than a fixed newline.
        String lineSeparator = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        sb.append("class EasyListV2Response {").append(lineSeparator);
        // StringBuilder.append(Object) writes "null" for an absent part and otherwise calls the
        // part's own toString; EasyListV2Body has no override here, so it prints as its class name
        // and hash code.
        sb.append("  body: ").append(body).append(lineSeparator);
        sb.append("  head: ").append(head).append(lineSeparator);
        sb.append("}").append(lineSeparator);
        return sb.toString();
    }
}
