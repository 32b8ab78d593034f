/*
 * Request body for a URL query, in which Gson serializes the client, the intercept policy mode and
 * the list of URLs under the keys given by @SerializedName.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** url查询请求 */
public class SecurityURLQueryReq {
    /**
     * Has no default. When left null, a Gson instance with its default settings omits the key from
     * the output.
     */
    @SerializedName("client")
    @Nullable
    private Client client;

    /**
    * 拦截策略查询模式
    */
    @SerializedName("interceptPolicyMode")
    private int interceptPolicyMode;

    /**
    * 查询的uri列表
    */
    @SerializedName("urls")
    @Nullable
    private List<String> urls;

    @Nullable
    public Client getClient() {
        return client;
    }

    public int getInterceptPolicyMode() {
        return interceptPolicyMode;
    }

    @Nullable
    public List<String> getUrls() {
        return urls;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setInterceptPolicyMode(int interceptPolicyMode) {
        this.interceptPolicyMode = interceptPolicyMode;
    }

    /**
     * Keeps the caller's list instance, so later edits to that list change the request.
     */
    public void setUrls(@Nullable List<String> urls) {
        this.urls = urls;
    }
}
