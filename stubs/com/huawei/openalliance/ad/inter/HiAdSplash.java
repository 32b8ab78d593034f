// Stand-in for the unserved ads (PPS) SDK: plain stand-in for HiAdSplash.
package com.huawei.openalliance.ad.inter;

public class HiAdSplash {
    public static java.lang.String getInstance(android.content.Context p0) {
        return null;
    }

    public static java.lang.String getInstance(java.lang.Object p0) {
        return null;
    }
}
