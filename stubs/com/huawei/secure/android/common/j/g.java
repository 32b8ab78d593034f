// Stand-in for the unserved secure-component library (obfuscated name). Its one caller uses it to unpack values the
// project keeps hidden, so the stand-in decodes nothing and answers empty data.
package com.huawei.secure.android.common.j;

public class g {
    public static byte[] a(String text, int flags) {
        return new byte[0];
    }
}
