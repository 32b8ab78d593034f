/*
 * Gson fills the three fields from the JSON keys code, status and summaries. The getters return
 * the stored objects themselves, not copies.
 */
package com.huawei.feedskit.follow;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Server answer to a user interaction summary query: code (0 is success), status text and the summaries.
 */
public class UserInteractionSummaryResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("status")
    private String status;

    @SerializedName("summaries")
    private ArrayList<UserInteractionSummary> summaries;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<UserInteractionSummary> getSummaries() {
        return summaries;
    }

    public void setSummaries(ArrayList<UserInteractionSummary> summaries) {
        this.summaries = summaries;
    }
}
