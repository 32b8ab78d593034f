package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * The file part of a config server response: where to download the config file and the SHA-256
 * of its content.
 */
public class BaseServerConfigBody {
    @SerializedName("url")
    private String url = null;

    @SerializedName("sha256")
    private String sha256 = null;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSha256() {
        return sha256;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    @Override
    public String toString() {
        return "BaseServerConfigBody{url=" + url + ", sha256=" + sha256 + "}";
    }
}
