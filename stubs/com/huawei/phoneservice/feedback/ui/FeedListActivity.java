// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FeedListActivity.
package com.huawei.phoneservice.feedback.ui;

public class FeedListActivity extends android.app.Activity {

}
