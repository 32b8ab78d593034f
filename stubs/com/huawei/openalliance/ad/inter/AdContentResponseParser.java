// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AdContentResponseParser.
package com.huawei.openalliance.ad.inter;

public class AdContentResponseParser {
    private final com.huawei.openalliance.ad.inter.listeners.NativeAdListener listener;

    AdContentResponseParser(com.huawei.openalliance.ad.inter.listeners.NativeAdListener listener) {
        this.listener = listener;
    }

    /** No ad engine exists here: any response yields "no ad". */
    public void processAdResponse(java.lang.String response, com.huawei.openalliance.ad.inter.AdParseConfig config) {
        if (listener != null) {
            listener.onAdFailed(com.huawei.openalliance.ad.inter.NativeAdLoader.NO_AD);
        }
    }

    /**
     * Only setNativeAdListener keeps its value, which passes into the built parser;
     * processAdResponse then reports NativeAdLoader.NO_AD to it whatever the response, unlike the
     * SDK parser, which reads the response.
     */
    public static class Builder {
        public Builder(android.content.Context p0) {
        }
    
        public com.huawei.openalliance.ad.inter.AdContentResponseParser.Builder enableDirectReturnVideoAd(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.inter.AdContentResponseParser.Builder setAdsReturnedFromThread(boolean p0) {
            return this;
        }
    
        public Builder setNativePreCheckInfoListener(com.huawei.openalliance.ad.inter.AdContentResponseParser.PreCheckInfoListener listener) {
            return this;
        }
    
        public Builder setNativeAdListener(com.huawei.openalliance.ad.inter.listeners.NativeAdListener listener) {
            this.listener = listener;
            return this;
        }
    
        private com.huawei.openalliance.ad.inter.listeners.NativeAdListener listener;
    
        public com.huawei.openalliance.ad.inter.AdContentResponseParser build() {
            return new com.huawei.openalliance.ad.inter.AdContentResponseParser(listener);
        }
    }

    public interface PreCheckInfoListener {
        void onPreCheck(java.util.List<com.huawei.openalliance.ad.inter.data.IPreCheckInfo> preCheckInfos);
    }
}
