// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FeedbackZipBean.
package com.huawei.phoneservice.feedbackcommon.entity;

public class FeedbackZipBean {

}
