/*
 * Holds a response with a ClientHead under JSON key head and a list of InfoFlowSelfCfgItem under
 * body. Both start null and stay null when the JSON lacks the key, so callers check both getters
 * before use.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * info flow response
 *
 */
public class InfoFlowSelfCfgResponse {
    @SerializedName("body")
    @Nullable
    private List<InfoFlowSelfCfgItem> body = null;

    @SerializedName("head")
    @Nullable
    private ClientHead head = null;

    @Nullable
    public List<InfoFlowSelfCfgItem> getBody() {
        return body;
    }

    @Nullable
    public ClientHead getHead() {
        return head;
    }

    public void setBody(List<InfoFlowSelfCfgItem> body) {
        this.body = body;
    }

    public void setHead(ClientHead head) {
        this.head = head;
    }
}
