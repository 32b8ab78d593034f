// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FeedbackInfo.
package com.huawei.phoneservice.feedbackcommon.entity;

public class FeedbackInfo {
    public java.lang.String getProblemId() {
        return null;
    }

    public java.lang.Object getProblemDesc() {
        return null;
    }

    public java.lang.Object getContact() {
        return null;
    }

    public java.lang.String getSrCode() {
        return null;
    }

    public java.lang.Object getProblemType() {
        return null;
    }

    public java.lang.String getAssociatedId() {
        return null;
    }

    public java.lang.Object getUniqueCode() {
        return null;
    }

    public java.lang.Object getZipFileName() {
        return null;
    }
}
