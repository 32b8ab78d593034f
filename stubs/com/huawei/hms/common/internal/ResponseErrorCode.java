// Stand-in for the unserved HMS core SDK: plain stand-in for ResponseErrorCode.
package com.huawei.hms.common.internal;

public class ResponseErrorCode {
    public java.lang.Object getStatusCode() {
        return null;
    }

    public int getErrorCode() {
        return 0;
    }

    public java.lang.String getErrorReason() {
        return null;
    }

    public android.os.Parcelable getParcelable() {
        return null;
    }
}
