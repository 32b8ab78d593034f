// Stand-in for the unserved ads (PPS) SDK: plain stand-in for HiAdSplash.
package com.huawei.openalliance.ad.inter;

public class HiAdSplash {
    public static com.huawei.openalliance.ad.inter.HiAdSplash getInstance(android.content.Context p0) {
        return new com.huawei.openalliance.ad.inter.HiAdSplash();
    }

    public static com.huawei.openalliance.ad.inter.HiAdSplash getInstance(java.lang.Object p0) {
        return new com.huawei.openalliance.ad.inter.HiAdSplash();
    }

    /**
     * The slot is ignored and null returned; nothing is preloaded here.
     */
    public java.lang.Object preloadAd(com.huawei.openalliance.ad.beans.parameter.AdSlotParam p0) {
        return null;
    }

    public void setDefaultSplashMode(int p0) {
        
    }
}
