// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FaqCommonUtils.
package com.huawei.phoneservice.faq.base.util;

public class FaqCommonUtils {
    public static boolean isEmpty(java.util.List p0) {
        return false;
    }

    public static boolean isEmpty(java.lang.Object p0) {
        return false;
    }
}
