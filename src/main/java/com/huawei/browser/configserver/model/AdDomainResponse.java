/*
 * Top-level response with a ClientHead under "head" and an AdDomainBody under "body". The file
 * info is reached as getBody().getObjData().getDlAdDomainCfgFileInfo(), with a null check needed
 * at each step.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Ad Domain config response entity
 */
public class AdDomainResponse {
    /**
     * client message header
     * */
    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    /**
     * client message body
     * */
    @SerializedName("body")
    @Nullable
    private AdDomainBody body = null;

    @Nullable
    public AdDomainBody getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable AdDomainBody body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }

    /**
     * Spreads the output over several lines using the platform separator and relies on each nested
     * object's own toString. Since AdDomainBody defines no toString, body prints in Object's
     * default class-and-hash form.
     */
    @Override
    public String toString() {
        String lineSeparator = System.lineSeparator();
        return "class AdDomainResponse {" + lineSeparator + "  body: " + body + lineSeparator
                + "  head: " + head + lineSeparator + "}" + lineSeparator;
    }
}
