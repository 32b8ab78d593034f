// Stand-in for the unserved secure-component library: plain stand-in for PBKDF2.
package com.huawei.secure.android.common.encrypt.hash;

public class PBKDF2 {
    public static boolean validatePasswordNew(java.lang.String p0, java.lang.String p1) {
        return false;
    }

    public static java.lang.String pbkdf2EncryptNew(java.lang.String p0) {
        return null;
    }
}
