/*
 * Gson model of the UI-group diversion response: an optional head plus a body that carries the UI
 * common configuration. Unlike the general diversion response, it has no toString override.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Ui组分流配置的响应数据结构
 */
public class ClientDiversionUIConfigResponse {

    @SerializedName("head")
    @Nullable
    private ClientHead head;

    /**
     * Null when the response has no body key. The head field below behaves the same way.
     */
    @SerializedName("body")
    @Nullable
    private ClientDiversionUICommonConfigBody body;

    /**
     * 获取具体响应数据
     *
     * @return UI分流公共模块Body
     */
    @Nullable
    public ClientDiversionUICommonConfigBody getBody() {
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
    public void setBody(@Nullable ClientDiversionUICommonConfigBody body) {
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
}
