/*
 * Wraps the JSON array under resourceInfos as a list of WebResourceInfo items; the list is null
 * when the key is missing and is stored and returned by reference.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Web fraud resource data.
 *
 */
public class WebFraudResourceInfo {
    @SerializedName("resourceInfos")
    @Nullable
    private List<WebResourceInfo> resourceInfos;

    @Nullable
    public List<WebResourceInfo> getResourceInfos() {
        return resourceInfos;
    }

    public void setResourceInfos(@Nullable List<WebResourceInfo> resourceInfos) {
        this.resourceInfos = resourceInfos;
    }
}
