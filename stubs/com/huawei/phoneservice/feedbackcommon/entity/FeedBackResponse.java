// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FeedBackResponse.
package com.huawei.phoneservice.feedbackcommon.entity;

public class FeedBackResponse {
    public java.util.List getDataList() {
        return null;
    }

    public static class ProblemEnity {
        public java.lang.String getProblemId() {
            return null;
        }
    
        public java.lang.String getSrno() {
            return null;
        }
    }
}
