/*
 * Gson-mapped top-level reply that pairs a ClientHead with a HomePageTabBody, the root from which
 * page infos, version and tab icons are reached.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.ClientHead;

/**
 * The {@code HomePageTabResponse} class.
 */
public class HomePageTabResponse {
    /**
     * body.
     */
    @SerializedName("body")
    @Nullable
    private HomePageTabBody body = null;

    /**
     * head.
     */
    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    /**
     * Null when the reply has no "body" key, so it must be checked before reading pages or
     * version.
     */
    @Nullable
    public HomePageTabBody getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable HomePageTabBody body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
