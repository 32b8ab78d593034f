/*
 * Gson-mapped request bundling a Client, a list of WebResourceInfo entries and a dailyId string;
 * every field starts null until a setter or parse fills it.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FraudWebSiteDetectReq {
    @SerializedName("client")
    @Nullable
    private Client client;

    /**
     * The list reference is kept as passed, so later changes to it by the caller alter what this
     * request holds.
     */
    @SerializedName("resourceInfos")
    @Nullable
    private List<WebResourceInfo> resourceInfos;

    @SerializedName("dailyId")
    @Nullable
    private String dailyId;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public String getDailyId() {
        return dailyId;
    }

    @Nullable
    public List<WebResourceInfo> getResourceInfos() {
        return resourceInfos;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    public void setDailyId(@Nullable String dailyId) {
        this.dailyId = dailyId;
    }

    public void setResourceInfos(@Nullable List<WebResourceInfo> resourceInfos) {
        this.resourceInfos = resourceInfos;
    }
}
