// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FaqQuestionDetailActivity.
package com.huawei.phoneservice.faq.ui;

public class FaqQuestionDetailActivity extends android.app.Activity {

}
