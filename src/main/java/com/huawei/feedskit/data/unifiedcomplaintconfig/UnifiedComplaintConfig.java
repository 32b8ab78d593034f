/*
 * Gson fills the single url field from the JSON key url; the field stays null when that key is
 * absent.
 */
package com.huawei.feedskit.data.unifiedcomplaintconfig;

import com.google.gson.annotations.SerializedName;

/**
 * Unified complaint configuration: the complaint page URL.
 */
public class UnifiedComplaintConfig {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
