// Stand-in for the unserved data-service SDK: plain stand-in for IdsContext.
package com.huawei.ids.pdk;

public class IdsContext {
    public boolean getAccessUrl() {
        return false;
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
    }
}
