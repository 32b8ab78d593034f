/*
 * Response head shared by client-server calls: an optional client-version block under the key
 * client and an optional ClientHead under the key head. Subclasses such as
 * CommonUserExpObjClientHead add further fields to this format.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 端侧与服务器交互的响应头格式
 */
public class CommonClientHead {
    /**
     * Both fields start null and stay null when their keys are absent, so callers must null-check
     * each getter.
     */
    @SerializedName("client")
    @Nullable
    private Client client = null;

    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    /**
     * 获取客户端版本服务器参数
     *
     * @return 客户端版本服务器参数
     */
    @Nullable
    public Client getClient() {
        return client;
    }

    /**
     * 获取头部参数
     *
     * @return 头部参数
     */
    @Nullable
    public ClientHead getHead() {
        return head;
    }

    /**
     * 设置客户端版本服务器参数
     *
     * @param client 客户端版本服务器参数
     */
    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    /**
     * 设置头部参数
     *
     * @param head 头部参数
     */
    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
