/*
 * Request body that Gson writes from a Client, a DspReq, a recommendId, a serviceCountryAG string,
 * an int supportAGD and an ApkBackTraceReqInfo under "backTraceJudge". It carries the same Client
 * and ApkBackTraceReqInfo types that ApkBackTraceJudgeRequest sends, plus these extra fields.
 * Every field is independent, and no setter checks or combines another.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.search.appsearch.model.server.DspReq;

public class ApkBackTraceDataRequest {
    @SerializedName("client")
    private Client client;

    @SerializedName("dspReq")
    private DspReq dspReq;

    @SerializedName("recommendId")
    private String recommendId;

    @SerializedName("serviceCountryAG")
    private String serviceCountryAG;

    /**
     * This field is a primitive, so an unset value is sent as 0. The object fields, by contrast,
     * stay null until set and follow Gson's null handling.
     */
    @SerializedName("supportAGD")
    private int supportAGD;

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

    @Nullable
    public DspReq getDspReq() {
        return dspReq;
    }

    @Nullable
    public String getRecommendId() {
        return recommendId;
    }

    @Nullable
    public String getServiceCountryAG() {
        return serviceCountryAG;
    }

    public int getSupportAGD() {
        return supportAGD;
    }

    public void setBackTraceJudge(@Nullable ApkBackTraceReqInfo backTraceJudge) {
        this.backTraceJudge = backTraceJudge;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setDspReq(@Nullable DspReq dspReq) {
        this.dspReq = dspReq;
    }

    public void setRecommendId(@Nullable String recommendId) {
        this.recommendId = recommendId;
    }

    public void setServiceCountryAG(@Nullable String serviceCountryAG) {
        this.serviceCountryAG = serviceCountryAG;
    }

    public void setSupportAGD(int supportAGD) {
        this.supportAGD = supportAGD;
    }
}
