/*
 * Request body for a query analysis call that Gson serializes under the names client, querys and
 * sessionId. All fields are nullable and set through plain setters.
 */
package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.configserver.model.Client;

import java.util.List;

public class AnalysisReq {
    /** Client info. */
    @SerializedName("client")
    @Nullable
    private Client client;

    /** Search word list. */
    @SerializedName("querys")
    @Nullable
    private List<String> querys;

    /** Session ID . */
    @SerializedName("sessionId")
    @Nullable
    private String sessionId;

    @Nullable
    public Client getClient() {
        return client;
    }

    @Nullable
    public List<String> getQuerys() {
        return querys;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public void setClient(@Nullable Client client) {
        this.client = client;
    }

    /**
     * The caller's list reference is stored as given, so later changes to that list appear in the
     * serialized request.
     */
    public void setQuerys(@Nullable List<String> querys) {
        this.querys = querys;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }
}
