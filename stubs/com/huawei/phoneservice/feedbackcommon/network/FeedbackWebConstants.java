// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FeedbackWebConstants.
package com.huawei.phoneservice.feedbackcommon.network;

public class FeedbackWebConstants {
    /** Where the feedback kit keeps the zip it uploads: a folder in the app's cache. */
    public static java.lang.String getZipFilePath(android.content.Context context) {
        return new java.io.File(context.getCacheDir(), "feedback_zip").getPath();
    }
}
