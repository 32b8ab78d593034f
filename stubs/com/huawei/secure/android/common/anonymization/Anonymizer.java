// Stand-in for the unserved secure-component library: plain stand-in for Anonymizer.
package com.huawei.secure.android.common.anonymization;

public class Anonymizer {
    public static java.lang.String maskImeiImsi(java.lang.String p0) {
        return null;
    }

    public static java.lang.Object maskCommonString(java.lang.String p0, int p1, int p2) {
        return null;
    }
}
