// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FeedbackSubmitResponse.
package com.huawei.phoneservice.feedbackcommon.entity;

public class FeedbackSubmitResponse {
    /** The server's message for a submitted feedback. */
    public String message;
}
