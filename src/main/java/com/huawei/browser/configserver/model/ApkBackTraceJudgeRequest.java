/*
 * Request body that pairs a Client with an ApkBackTraceReqInfo under "backTraceJudge". Both stay
 * null until set, and ApkBackTraceDataRequest sends the same two types as well.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ApkBackTraceJudgeRequest {
    @SerializedName("client")
    private Client client;

    @SerializedName("backTraceJudge")
    private ApkBackTraceReqInfo backTraceJudge;

    @Nullable
    public ApkBackTraceReqInfo getBackTraceJudge() {
        return backTraceJudge;
    }

    @Nullable
    public Client getClient() {
        return client;
    }

    public void setBackTraceJudge(@Nullable ApkBackTraceReqInfo backTraceJudge) {
        this.backTraceJudge = backTraceJudge;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }
}
