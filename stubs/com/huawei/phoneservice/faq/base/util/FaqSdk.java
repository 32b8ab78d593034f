// Stand-in for the unserved customer-service (FAQ/feedback) SDK: entry points to its shared SDK object.
package com.huawei.phoneservice.faq.base.util;

public class FaqSdk {
    public static ISdk getSdk() {
        return ISdk.getInstance();
    }

    public static ISdk getISdk() {
        return ISdk.getInstance();
    }
}
