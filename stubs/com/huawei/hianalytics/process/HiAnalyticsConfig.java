// Stand-in for the unserved analytics SDK: plain stand-in for HiAnalyticsConfig.
package com.huawei.hianalytics.process;

public class HiAnalyticsConfig {
    public static class Builder {
        public com.huawei.hianalytics.process.HiAnalyticsConfig.Builder setEnableSN(boolean p0) {
            return this;
        }
    
        public com.huawei.hianalytics.process.HiAnalyticsConfig.Builder setUdid(java.lang.String p0) {
            return this;
        }
    
        /**
         * Each setter here ignores its value and returns the builder, so the built config holds no
         * settings, unlike the real SDK, whose config carries them.
         */
        public com.huawei.hianalytics.process.HiAnalyticsConfig build() {
            return new com.huawei.hianalytics.process.HiAnalyticsConfig();
        }
    
        public Builder() {
        }
    
        public Builder(android.content.Context p0) {
        }
    
        public com.huawei.hianalytics.process.HiAnalyticsConfig.Builder setAAID(java.lang.Object p0) {
            return this;
        }
    
        public com.huawei.hianalytics.process.HiAnalyticsConfig.Builder setCollectURL(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.hianalytics.process.HiAnalyticsConfig.Builder setEnableUUID(boolean p0) {
            return this;
        }
    
        public com.huawei.hianalytics.process.HiAnalyticsConfig.Builder setEnableUDID(boolean p0) {
            return this;
        }
    
        public com.huawei.hianalytics.process.HiAnalyticsConfig.Builder setEnableAndroidID(boolean p0) {
            return this;
        }
    
        public com.huawei.hianalytics.process.HiAnalyticsConfig.Builder setEnableImei(boolean p0) {
            return this;
        }
    
        public com.huawei.hianalytics.process.HiAnalyticsConfig.Builder setChannel(java.lang.String p0) {
            return this;
        }
    }
}
