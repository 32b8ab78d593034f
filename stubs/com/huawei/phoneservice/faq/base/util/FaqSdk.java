// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FaqSdk.
package com.huawei.phoneservice.faq.base.util;

public class FaqSdk {
    public static void getSdk() {
        
    }

    public static boolean getISdk() {
        return false;
    }
}
