// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FeedbackWebConstants.
package com.huawei.phoneservice.feedbackcommon.network;

public class FeedbackWebConstants {
    public static java.lang.Object getZipFilePath(android.content.Context p0) {
        return null;
    }
}
