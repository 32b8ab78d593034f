// Stand-in for the unserved secure-component library: plain stand-in for EncryptUtil.
package com.huawei.secure.android.common.encrypt.utils;

public class EncryptUtil {
    public static java.security.SecureRandom genSecureRandom() {
        return null;
    }

    public static void setBouncycastleFlag(boolean p0) {
        
    }

    public static byte[] generateSecureRandom(int p0) {
        return null;
    }

    public static java.lang.String generateSecureRandomStr(int p0) {
        return null;
    }
}
