// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FeedbackProblemData.
package com.huawei.phoneservice.feedbackcommon.db;

public class FeedbackProblemData {
    public static java.lang.String getInstance(android.content.Context p0) {
        return null;
    }
}
