// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FeedBackRequest.
package com.huawei.phoneservice.feedbackcommon.entity;

public class FeedBackRequest {
    public java.lang.String getStartWith() {
        return null;
    }

    public void setProblemId(java.lang.String p0) {
        
    }

    public void setStartWith(java.lang.String p0) {
        
    }

    public void setPageSize(int p0) {
        
    }

    public void setOrderType(int p0) {
        
    }

    public void setAccessToken(java.lang.String p0) {
        
    }

    public void setProblemSourceCode(java.lang.String p0) {
        
    }
}
