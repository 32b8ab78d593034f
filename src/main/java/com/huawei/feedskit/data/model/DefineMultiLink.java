package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A link of a feed item with its kind: "H5", "WEB", "APP" or "FASTAPP".
 */
public class DefineMultiLink {
    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
