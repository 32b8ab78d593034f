/*
 * Gson model of a server reply carrying a ClientHead and a list of AppFilterCtrlInfoBody rules.
 * Either one stays null when the reply omits it, so both need a null check before use.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppFilterCtrlInfoListResponse {
    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @SerializedName("body")
    @Nullable
    private List<AppFilterCtrlInfoBody> body = null;

    @Nullable
    public List<AppFilterCtrlInfoBody> getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(@Nullable List<AppFilterCtrlInfoBody> body) {
        this.body = body;
    }

    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}
