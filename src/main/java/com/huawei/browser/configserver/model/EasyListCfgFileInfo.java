/*
 * Holds two strings read from config server JSON, url and sha256, which Gson sets through the
 * SerializedName keys. Plain getters and setters expose them, and nothing checks their format.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model of a part of the response from the config server.
 */
public class EasyListCfgFileInfo {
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
     * Writes one field per line inside a class label, and an unset field prints as the word null.
     */
    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class EasyListCfgFileInfo {\n");

        sb.append("  url: ").append(url).append("\n");
        sb.append("  sha256: ").append(sha256).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
