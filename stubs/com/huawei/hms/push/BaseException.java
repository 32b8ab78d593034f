// Stand-in for the unserved mobile-services push SDK: plain stand-in for BaseException.
package com.huawei.hms.push;

public class BaseException extends java.lang.Exception {
    public int getErrorCode() {
        return 0;
    }
}
