// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for SdkFaqManager.
package com.huawei.phoneservice.faq.utils;

public class SdkFaqManager {
    public static void getSdk() {
        
    }
}
