// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for BaseSdkUpdateRequest.
package com.huawei.phoneservice.faq.base.util;

public class BaseSdkUpdateRequest<T> {
    public void onCallback(java.lang.String paramName, java.lang.String paramValue, java.lang.String newValue, com.huawei.phoneservice.feedbackcommon.entity.FeedbackSubmitRequest requestData) {
        
    }

    public BaseSdkUpdateRequest() {
    }

    public BaseSdkUpdateRequest(com.huawei.phoneservice.feedbackcommon.entity.FeedbackSubmitRequest p0) {
    }
}
