/*
 * Pairs a resource URL with its list of signature records, taken from the "url" and "signInfos"
 * keys; every accessor passes values through unchecked, so either may be null.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 网页资源地址及其签名信息
 *
 */
public class WebResourceInfo {

    // 资源地址
    @SerializedName("url")
    @Nullable
    private String url;

    // 数字签名
    @SerializedName("signInfos")
    @Nullable
    private List<ResourceSignInfo> signInfos;

    /**
     * The list reference is stored as passed, so later changes made through the caller's list show
     * here too.
     */
    public WebResourceInfo(@Nullable String url, List<ResourceSignInfo> signInfos) {
        this.url = url;
        this.signInfos = signInfos;
    }

    @Nullable
    public List<ResourceSignInfo> getSignInfos() {
        return signInfos;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setSignInfos(@Nullable List<ResourceSignInfo> signInfos) {
        this.signInfos = signInfos;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
