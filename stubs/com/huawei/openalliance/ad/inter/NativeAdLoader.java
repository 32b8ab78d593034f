// Stand-in for the unserved ads (PPS) SDK: plain stand-in for NativeAdLoader.
package com.huawei.openalliance.ad.inter;

public class NativeAdLoader {
    public NativeAdLoader() {
    }

    public NativeAdLoader(android.content.Context p0, java.lang.String[] p1) {
    }

    public java.lang.Object setListener(com.huawei.openalliance.ad.inter.listeners.NativeAdListener p0) {
        return null;
    }

    public void setRequestOptions(com.huawei.openalliance.ad.beans.parameter.RequestOptions p0) {
        
    }

    public void loadAds(int p0, boolean p1) {
        
    }
}
