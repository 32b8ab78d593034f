// Stand-in for the unserved secure-component library: secure random numbers.
package com.huawei.secure.android.common.encrypt.utils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class EncryptUtil {
    public static void setBouncycastleFlag(boolean flag) {
        // the platform SecureRandom is used either way
    }

    public static SecureRandom genSecureRandom() {
        try {
            return SecureRandom.getInstanceStrong();
        } catch (NoSuchAlgorithmException e) {
            return new SecureRandom();
        }
    }

    public static byte[] generateSecureRandom(int length) {
        byte[] bytes = new byte[Math.max(0, length)];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    /** length random bytes as hex text. */
    public static String generateSecureRandomStr(int length) {
        return com.huawei.secure.android.common.util.HexUtil.byteArray2HexStr(generateSecureRandom(length));
    }
}
