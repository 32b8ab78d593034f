// Stand-in for the unserved secure-component library: a failed security check.
package com.huawei.secure.android.common.util;

public class SecurityCommonException extends Exception {
    public SecurityCommonException(String message) {
        super(message);
    }
}
