// Stand-in for the unserved secure-component library: plain stand-in for HexUtil.
package com.huawei.secure.android.common.util;

public class HexUtil {
    public static java.lang.String byteArray2HexStr(byte[] p0) {
        return null;
    }
}
