// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FaqCallback.
package com.huawei.phoneservice.faq.base.network;

public class FaqCallback<T> {
    public void onResult(java.lang.Throwable error, com.huawei.phoneservice.feedbackcommon.entity.FeedbackSubmitResponse result) {
        
    }

    public void onResult(java.lang.Throwable error, com.huawei.phoneservice.feedbackcommon.entity.SetReadResponse readStatus) {
        
    }

    public void onResult(java.lang.Throwable error, com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse feedBackResponse) {
        
    }

    public FaqCallback() {
    }

    public FaqCallback(java.lang.Class p0, java.lang.Object p1) {
    }

    public FaqCallback(java.lang.Class p0, android.app.Activity p1) {
    }
}
