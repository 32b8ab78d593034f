// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FeedDetailsActivity.
package com.huawei.phoneservice.feedback.ui;

public class FeedDetailsActivity extends android.app.Activity {

}
