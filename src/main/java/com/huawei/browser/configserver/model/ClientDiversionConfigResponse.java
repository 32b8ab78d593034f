/*
 * Gson model of a diversion config response that pairs an optional head with an optional body.
 * Both fields start null and stay null when their keys are missing, so callers check each getter.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 分流配置的响应数据结构
 */
public class ClientDiversionConfigResponse {
    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @SerializedName("body")
    @Nullable
    private ClientDiversionConfigBody body = null;

    /**
     * 获取具体响应数据
     *
     * @return 分流配置Body
     */
    @Nullable
    public ClientDiversionConfigBody getBody() {
        return body;
    }

    /**
     * 获取头部数据
     *
     * @return 头部数据
     */
    @Nullable
    public ClientHead getHead() {
        return head;
    }

    /**
     * 设置具体响应数据
     *
     * @param body 具体响应数据
     */
    public void setBody(@Nullable ClientDiversionConfigBody body) {
        this.body = body;
    }

    /**
     * 设置头部数据
     *
     * @param head 头部数据
     */
    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }

    /**
     * Prints only the body, through the body's own toString, and leaves the head out. A null body
     * shows as the text null, for example "ClientDiversionConfigResponse { null }".
     */
    @NonNull
    @Override
    public String toString() {
        return "ClientDiversionConfigResponse { " + body + " }";
    }
}
