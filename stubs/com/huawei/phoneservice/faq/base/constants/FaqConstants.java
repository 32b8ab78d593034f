// Stand-in for the unserved customer-service (FAQ/feedback) SDK: its constants.
package com.huawei.phoneservice.faq.base.constants;

public class FaqConstants {
    public enum FaqErrorCode {
        EMPTY_DATA_ERROR
    }
}
