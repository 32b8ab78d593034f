/*
 * Request body for web-page translation: Gson writes the client descriptor and the request details
 * as "client" and "requestInfo", and both stay null until their setters run.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 网页翻译请求参数类
 *
 */
public class WebTransReq {

    @SerializedName("client")
    @Nullable
    private Client client;

    /**
     * The JSON key is "requestInfo" though the field and its accessors say transRequestInfo.
     */
    @SerializedName("requestInfo")
    @Nullable
    private TransRequestInfo transRequestInfo;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public TransRequestInfo getTransRequestInfo() {
        return transRequestInfo;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setTransRequestInfo(@Nullable TransRequestInfo transRequestInfo) {
        this.transRequestInfo = transRequestInfo;
    }
}
