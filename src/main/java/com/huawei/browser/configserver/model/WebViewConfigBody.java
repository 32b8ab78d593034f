/*
 * Holds the url and sha256 strings of one config server reply body. Gson sets them from the
 * matching JSON keys and leaves them null when a key is absent.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model of a part of the response from the config server.
 */
public class WebViewConfigBody {
    @SerializedName("url")
    private String url = null;

    @SerializedName("sha256")
    private String sha256 = null;

    public String getSha256() {
        return sha256;
    }

    public String getUrl() {
        return url;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Puts each field on its own line inside a class label, and null fields appear as the word
     * null.
     */
    @Override
    public String toString() {
        return "class WebViewConfigBody {\n url:  " + url + "\n sha256: " + sha256 + "\n}\n";
    }
}
