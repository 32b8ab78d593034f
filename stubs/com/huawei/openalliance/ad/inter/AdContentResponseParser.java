// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AdContentResponseParser.
package com.huawei.openalliance.ad.inter;

public class AdContentResponseParser {
    public void processAdResponse(java.lang.String p0, com.huawei.openalliance.ad.inter.AdParseConfig p1) {
        
    }

    public static class Builder {
        public Builder(android.content.Context p0) {
        }
    
        public com.huawei.openalliance.ad.inter.AdContentResponseParser.Builder enableDirectReturnVideoAd(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.inter.AdContentResponseParser.Builder setAdsReturnedFromThread(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.inter.AdContentResponseParser.Builder setNativePreCheckInfoListener(java.lang.Object p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.inter.AdContentResponseParser.Builder setNativeAdListener(com.huawei.openalliance.ad.inter.listeners.NativeAdListener p0) {
            return this;
        }
    }
}
