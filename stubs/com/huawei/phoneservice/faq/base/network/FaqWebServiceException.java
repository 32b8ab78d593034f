// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for FaqWebServiceException.
package com.huawei.phoneservice.faq.base.network;

public class FaqWebServiceException extends java.lang.Exception {
    public static int errorCode;
}
