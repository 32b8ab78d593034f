// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FaqCategoryActivity.
package com.huawei.phoneservice.faq.ui;

public class FaqCategoryActivity extends android.app.Activity {

}
