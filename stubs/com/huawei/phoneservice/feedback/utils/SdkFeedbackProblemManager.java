// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for SdkFeedbackProblemManager.
package com.huawei.phoneservice.feedback.utils;

public class SdkFeedbackProblemManager {
    public static void getManager() {
        
    }
}
