/*
 * Pairs a ClientHead with a WebViewConfigBody, which Gson fills from the JSON keys head and body.
 * Both stay null until they are set.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model of the response from the config server.
 */
public class WebViewConfigResponse {
    @SerializedName("body")
    private WebViewConfigBody body = null;

    @SerializedName("head")
    private ClientHead head = null;

    public WebViewConfigBody getBody() {
        return body;
    }

    public ClientHead getHead() {
        return head;
    }

    public void setBody(WebViewConfigBody body) {
        this.body = body;
    }

    public void setHead(ClientHead head) {
        this.head = head;
    }

    /**
     * Nests the body's own multi-line toString and the head's toString, and a missing part prints
     * as null.
     */
    @Override
    public String toString() {
        return "class WebViewConfigResponse {\n body : " + body + "\n head: " + head + "\n}\n";
    }
}
