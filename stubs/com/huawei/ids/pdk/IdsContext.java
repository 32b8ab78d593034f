// Stand-in for the unserved data-service SDK: plain stand-in for IdsContext.
package com.huawei.ids.pdk;

public class IdsContext {
    public java.lang.String getAccessUrl() {
        return null;
    }

    public static class Builder {
        public com.huawei.ids.pdk.IdsContext.Builder setDeviceCategory(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.ids.pdk.IdsContext.Builder setAuthInfo(java.lang.String p0, java.lang.String p1) {
            return this;
        }
    
        public com.huawei.ids.pdk.IdsContext.Builder setLanguage(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.ids.pdk.IdsContext.Builder setDeviceId(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.ids.pdk.IdsContext.Builder setLocate(java.lang.Object p0) {
            return this;
        }
    
        /**
         * The URL is ignored in this stub, so getAccessUrl stays null, whereas the SDK context
         * keeps the URL set here.
         */
        public com.huawei.ids.pdk.IdsContext.Builder setAccessUrl(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.ids.pdk.IdsContext.Builder setAppVersion(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.ids.pdk.IdsContext.Builder setAppName(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.ids.pdk.IdsContext build() {
            return new com.huawei.ids.pdk.IdsContext();
        }
    }
}
