// Stand-in for the unserved HMS push/instance-id SDK: plain stand-in for ErrorEnum.
package com.huawei.hms.aaid.constant;

public class ErrorEnum {
    public void toApiException() {
        
    }

    public java.lang.Object getExternalCode() {
        return null;
    }

    public static final int ERROR_NO_NETWORK = 45620;

    public static final int ERROR_NO_TOKEN = 21440;
}
