// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FaqOnlineActivity.
package com.huawei.phoneservice.faq.ui;

public class FaqOnlineActivity extends android.app.Activity {

}
