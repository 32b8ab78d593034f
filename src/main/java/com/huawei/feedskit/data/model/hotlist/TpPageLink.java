package com.huawei.feedskit.data.model.hotlist;

import com.google.gson.annotations.SerializedName;

/**
 * A third-party page link of a hot list entry: the link type code and URL.
 */
public class TpPageLink {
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
