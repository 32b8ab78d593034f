// Stand-in for the unserved secure-component library: plain stand-in for g.
package com.huawei.secure.android.common.j;

public class g {
    public static byte[] a(java.lang.String p0, int p1) {
        return null;
    }
}
