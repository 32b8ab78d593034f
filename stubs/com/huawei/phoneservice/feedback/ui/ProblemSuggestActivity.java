// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for ProblemSuggestActivity.
package com.huawei.phoneservice.feedback.ui;

public class ProblemSuggestActivity extends android.app.Activity {

}
