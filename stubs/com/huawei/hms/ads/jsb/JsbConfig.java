// Stand-in for the unserved mobile-services ads SDK: plain stand-in for JsbConfig.
package com.huawei.hms.ads.jsb;

public class JsbConfig {
    public static class Builder {
        public com.huawei.hms.ads.jsb.JsbConfig.Builder enableUserInfo(boolean p0) {
            return this;
        }
    
        public com.huawei.hms.ads.jsb.JsbConfig.Builder enableLog(boolean p0) {
            return this;
        }
    
        public com.huawei.hms.ads.jsb.JsbConfig build() {
            return new com.huawei.hms.ads.jsb.JsbConfig();
        }
    }
}
