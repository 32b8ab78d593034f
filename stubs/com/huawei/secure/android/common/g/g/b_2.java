// Stand-in for the unserved secure-component library (obfuscated name): secure random helpers.
package com.huawei.secure.android.common.g.g;

import java.security.SecureRandom;

public class b_2 {
    public static SecureRandom b() {
        return new SecureRandom();
    }

    public static byte[] b(int count) {
        byte[] bytes = new byte[Math.max(0, count)];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}
