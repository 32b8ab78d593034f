// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AdParseConfig.
package com.huawei.openalliance.ad.inter;

public class AdParseConfig {
    /**
     * Setters drop their values here and build returns a config holding none of them, unlike a
     * working builder.
     */
    public static class Builder {
        public com.huawei.openalliance.ad.inter.AdParseConfig.Builder setUpdateConfig(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.inter.AdParseConfig.Builder setPreCheckNotifyEnable(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.inter.AdParseConfig build() {
            return new com.huawei.openalliance.ad.inter.AdParseConfig();
        }
    
        public com.huawei.openalliance.ad.inter.AdParseConfig.Builder setAccelerate(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.inter.AdParseConfig.Builder setEncryptInContentRrd(boolean p0) {
            return this;
        }
    }
}
