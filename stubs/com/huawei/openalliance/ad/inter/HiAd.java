// Stand-in for the unserved ads (PPS) SDK: plain stand-in for HiAd.
package com.huawei.openalliance.ad.inter;

public class HiAd {
    public static com.huawei.openalliance.ad.inter.IHiAd getInstance(android.content.Context p0) {
        return null;
    }
}
