// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FaqDispatchActivity.
package com.huawei.phoneservice.faq.dispatch;

public class FaqDispatchActivity extends android.app.Activity {

}
