// Stand-in for the unserved secure-component library: plain stand-in for b_2.
package com.huawei.secure.android.common.g.g;

public class b_2 {
    public static java.security.SecureRandom b() {
        return null;
    }

    public static byte[] b(int p0) {
        return null;
    }
}
