// Stand-in for the unserved customer-service (FAQ/feedback) SDK: the FAQ entry to its shared SDK object.
package com.huawei.phoneservice.faq.utils;

import com.huawei.phoneservice.faq.base.util.ISdk;

public class SdkFaqManager {
    public static ISdk getSdk() {
        return ISdk.getInstance();
    }
}
