// Stand-in for the unserved secure-component library: Base64 that answers empty data instead of throwing.
package com.huawei.secure.android.common.util;

import android.util.Base64;

public class SafeBase64 {
    public static byte[] decode(String str, int flags) {
        if (str == null) {
            return new byte[0];
        }
        try {
            return Base64.decode(str, flags);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    public static String encodeToString(byte[] input, int flags) {
        if (input == null) {
            return "";
        }
        try {
            return Base64.encodeToString(input, flags);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
