// Stand-in for the unserved ads (PPS) SDK: plain stand-in for NativeAdListener.
package com.huawei.openalliance.ad.inter.listeners;

public class NativeAdListener {
    public void onAdsLoaded(java.util.Map<java.lang.String, java.util.List<com.huawei.openalliance.ad.inter.data.INativeAd>> ads) {
        
    }

    public void onAdFailed(int errorCode) {
        
    }
}
