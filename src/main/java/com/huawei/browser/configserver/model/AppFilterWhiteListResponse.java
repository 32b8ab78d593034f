/*
 * Wraps one config server reply as a ClientHead head and an AppFilterWhiteListBody body, which
 * Gson fills from the JSON keys head and body.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 *
 * Model of the response from the config server.
 */
public class AppFilterWhiteListResponse  {
    
    /**
     * Stays null when the reply has no body key, so readers must check it before use.
     */
    @SerializedName("body")
    private AppFilterWhiteListBody body = null;

    @SerializedName("head")
    private ClientHead head = null;

    public AppFilterWhiteListBody getBody() {
        return body;
    }
    
    public ClientHead getHead() {
        return head;
    }

    public void setBody(AppFilterWhiteListBody body) {
        this.body = body;
    }

    public void setHead(ClientHead head) {
        this.head = head;
    }
}
