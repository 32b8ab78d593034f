// Stand-in for the unserved analytics SDK: analytics instance that records nothing.
package com.huawei.hianalytics.process;

/**
 * Each method has an empty body, so events, page reports and common properties are dropped and
 * nothing is reported, unlike the real SDK.
 */
public class HiAnalyticsInstance {
    public void setOAIDTrackingFlag(int p0, boolean p1) {
        
    }

    public void setOAID(int p0, java.lang.String p1) {
        
    }

    public void clearData() {
        
    }

    public void onReport(int p0) {
        
    }

    public void setHandsetManufacturer(java.lang.String p0) {
        
    }

    public void setHansetBrandId(java.lang.String p0) {
        
    }

    public void setAppBrandId(java.lang.String p0) {
        
    }

    public void setAppid(java.lang.String p0) {
        
    }

    public void setAccountBrandId(java.lang.String p0) {
        
    }

    public void setCommonProp(int p0, java.util.Map p1) {
        
    }

    public void onEvent(java.lang.String p0, java.util.LinkedHashMap p1) {
        
    }

    public void onEvent(int p0, java.lang.String p1, java.util.LinkedHashMap p2) {
        
    }

    public void onPause(java.lang.String p0, java.util.LinkedHashMap p1) {
        
    }

    public void onPause(android.content.Context p0) {
        
    }

    public void onResume(java.lang.String p0, java.util.LinkedHashMap p1) {
        
    }

    public void onResume(android.content.Context p0) {
        
    }

    public static class Builder {
        public Builder(android.content.Context p0) {
        }
    
        public com.huawei.hianalytics.process.HiAnalyticsInstance.Builder setOperConf(com.huawei.hianalytics.process.HiAnalyticsConfig p0) {
            return this;
        }
    
        public com.huawei.hianalytics.process.HiAnalyticsInstance.Builder setMaintConf(com.huawei.hianalytics.process.HiAnalyticsConfig p0) {
            return this;
        }
    
        /**
         * Ignores appKey and the configs set before.
         */
        public com.huawei.hianalytics.process.HiAnalyticsInstance create(java.lang.String appKey) {
            return new com.huawei.hianalytics.process.HiAnalyticsInstance();
        }
    }
}
