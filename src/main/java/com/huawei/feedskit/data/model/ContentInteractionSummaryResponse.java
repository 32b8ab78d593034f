package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server answer to a content interaction summary query: a result code (0 is success) and one summary per document.
 */
public class ContentInteractionSummaryResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("summaries")
    private List<ContentInteractionSummary> summaries;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ContentInteractionSummary> getSummaries() {
        return summaries;
    }

    public void setSummaries(List<ContentInteractionSummary> summaries) {
        this.summaries = summaries;
    }
}
