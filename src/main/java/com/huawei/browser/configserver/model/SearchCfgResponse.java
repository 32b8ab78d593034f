/*
 * Top-level search-config response, split into a client head and a body that Gson reads from the
 * head and body keys.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索配置文件接口回复
 */
public class SearchCfgResponse {
    /**
     * Both fields start null and stay null if their key is missing, so check each one before use.
     */
    @SerializedName("body")
    private @Nullable SearchCfgBody body = null;

    @SerializedName("head")
    private @Nullable ClientHead head = null;

    @Nullable
    public SearchCfgBody getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable SearchCfgBody body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
