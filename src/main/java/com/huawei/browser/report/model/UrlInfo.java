/*
 * Pairs a URL with its type for Gson serialization under the keys urlType and url. Both are set
 * once in the constructor and only read afterwards.
 */
package com.huawei.browser.report.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 各类上报公共url字段
 *
 */
public class UrlInfo {
    @SerializedName("urlType")
    private String urlType;

    @SerializedName("url")
    @Nullable
    private String url;

    public UrlInfo(String urlType, @Nullable String url) {
        this.urlType = urlType;
        this.url = url;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }
}
