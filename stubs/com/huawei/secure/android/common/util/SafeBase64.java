// Stand-in for the unserved secure-component library: plain stand-in for SafeBase64.
package com.huawei.secure.android.common.util;

public class SafeBase64 {
    public static byte[] decode(java.lang.String p0, int p1) {
        return null;
    }

    public static java.lang.String encodeToString(byte[] p0, int p1) {
        return null;
    }
}
