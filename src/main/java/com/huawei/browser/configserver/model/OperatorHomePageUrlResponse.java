package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 运营商地址返回对象类
 */
public class OperatorHomePageUrlResponse {

    /**
     * 返回值体
     */
    @SerializedName("body")
    @Nullable
    private OperatorHomePageBody body = null;

    /**
     * 头部
     */
    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    /**
     * getter
     *
     * @return RspBody
     */
    @Nullable
    public OperatorHomePageBody getBody() {
        // Same body and head envelope as the whitelist response. Both stay null when the server
        // omits them, so check each before use.
        return body;
    }

    /**
     * getter
     *
     * @return Client head
     */
    @Nullable
    public ClientHead getHead() {
        return head;
    }

    /**
     * setter
     *
     * @param body RspBody
     */
    public void setBody(@Nullable OperatorHomePageBody body) {
        this.body = body;
    }

    /**
     * setter
     *
     * @param head Client head
     */
    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
