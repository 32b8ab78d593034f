/*
 * Request body for reporting a push token. It carries client info, the push channel and the token
 * under JSON keys of the same names.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 上报推送Token请求对象
 * */
public class ReportPushTokenRequest {
    /**
     * Every field starts null, and no setter checks its input. Nothing here ensures that client,
     * channel and token are set before the object is serialized.
     */
    @SerializedName("client")
    private @Nullable Client client;

    @SerializedName("pushChannel")
    private @Nullable String pushChannel;

    @SerializedName("pushToken")
    private @Nullable String pushToken;

    public @Nullable Client getClient() {
        return client;
    }

    public @Nullable String getPushChannel() {
        return pushChannel;
    }

    public @Nullable String getPushToken() {
        return pushToken;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setPushChannel(@Nullable String pushChannel) {
        this.pushChannel = pushChannel;
    }

    public void setPushToken(@Nullable String pushToken) {
        this.pushToken = pushToken;
    }

}
