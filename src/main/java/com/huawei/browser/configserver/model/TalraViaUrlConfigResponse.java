/*
 * Top-level response envelope made of a client head and a body whose objData holds the actual
 * settings, so reaching them takes null checks at body, at objData and then at each config.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述：弹屏配置响应数据
 */

public class TalraViaUrlConfigResponse {
    @SerializedName("body")
    @Nullable
    private TalraViaUrlConfigBody body = null;

    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @Nullable
    public TalraViaUrlConfigBody getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable TalraViaUrlConfigBody body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
