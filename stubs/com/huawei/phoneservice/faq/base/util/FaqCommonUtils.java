// Stand-in for the unserved customer-service (FAQ/feedback) SDK: collection helpers.
package com.huawei.phoneservice.faq.base.util;

import java.util.List;

public class FaqCommonUtils {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
