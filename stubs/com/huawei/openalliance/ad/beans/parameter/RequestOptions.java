// Stand-in for the unserved ads (PPS) SDK: plain stand-in for RequestOptions.
package com.huawei.openalliance.ad.beans.parameter;

/**
 * toBuilder here gives an empty Builder rather than one preloaded with this object's options, and
 * every Builder setter drops its argument, so build returns options holding none of the values
 * set, unlike a working builder and toBuilder.
 */
public class RequestOptions {
    public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder toBuilder() {
        return new com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder();
    }

    public static class Builder {
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setSupportTptAd(boolean p0) {
            return this;
        }
    
        public Builder() {
        }
    
        public Builder(android.content.Context p0) {
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder enableDirectReturnVideoAd(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setAdsReturnedFromThread(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setNativePreCheckInfoListener(java.lang.Object p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setNativeAdListener(com.huawei.openalliance.ad.inter.listeners.NativeAdListener p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setUpdateConfig(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setPreCheckNotifyEnable(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions build() {
            return new com.huawei.openalliance.ad.beans.parameter.RequestOptions();
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setHwNonPersonalizedAd(int p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setConsent(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setTagForChildProtection(int p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setApp(com.huawei.openalliance.ad.beans.parameter.App p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setRequestLocation(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setUseConsentNpa(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setNonPersonalizedAd(int p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setAdIds(java.util.List p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setUnsupportedTags(java.util.Map p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setThirdNonPersonalizedAd(int p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setExtras(java.util.Map p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setAccelerate(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setIsQueryUseEnabled(int p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.RequestOptions.Builder setDeviceType(int p0) {
            return this;
        }
    }
}
