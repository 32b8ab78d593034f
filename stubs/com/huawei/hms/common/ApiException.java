// Stand-in for the unserved HMS core SDK: plain stand-in for ApiException.
package com.huawei.hms.common;

public class ApiException extends java.lang.Exception {
    public int getStatusCode() {
        return 0;
    }

    public ApiException() {
    }

    public ApiException(com.huawei.hms.support.api.client.Status p0) {
    }
}
