// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for SdkListener.
package com.huawei.phoneservice.faq.base.util;

public interface SdkListener {
    boolean haveSdkErr(java.lang.String key);

    void onSdkErr(java.lang.String key, java.lang.String errInfo);

    void onSdkInit(int result, int code, java.lang.String msg);
}
