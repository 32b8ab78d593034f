package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One reason chosen in a comment complaint.
 */
public class ComplaintReason {
    @SerializedName("reasonCode")
    private String reasonCode;

    @SerializedName("reason")
    private String reason;

    @SerializedName("extText")
    private String extText;

    public ComplaintReason() {
    }

    public ComplaintReason(String reasonCode, String reason, String extText) {
        this.reasonCode = reasonCode;
        this.reason = reason;
        this.extText = extText;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getExtText() {
        return extText;
    }
}
