// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FaqConstants.
package com.huawei.phoneservice.faq.base.constants;

public class FaqConstants {
    public static class FaqErrorCode {
        public static final int EMPTY_DATA_ERROR = 11578;
    }
}
