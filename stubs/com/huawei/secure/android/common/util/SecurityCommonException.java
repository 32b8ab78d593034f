// Stand-in for the unserved secure-component library: plain stand-in for SecurityCommonException.
package com.huawei.secure.android.common.util;

public class SecurityCommonException extends java.lang.Exception {
    public SecurityCommonException() {
    }

    public SecurityCommonException(java.lang.String p0) {
    }
}
