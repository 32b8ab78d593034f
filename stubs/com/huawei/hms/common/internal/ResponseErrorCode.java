// Stand-in for the unserved mobile-services core SDK: plain stand-in for ResponseErrorCode.
package com.huawei.hms.common.internal;

public class ResponseErrorCode {
    public int getStatusCode() {
        return 0;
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
