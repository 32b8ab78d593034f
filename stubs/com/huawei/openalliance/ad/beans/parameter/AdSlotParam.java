// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AdSlotParam.
package com.huawei.openalliance.ad.beans.parameter;

public class AdSlotParam {
    public static class Builder {
        public com.huawei.openalliance.ad.beans.parameter.AdSlotParam.Builder setAdIds(java.util.List p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.AdSlotParam.Builder setUnsupportedTags(java.util.Map p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.AdSlotParam build() {
            return new com.huawei.openalliance.ad.beans.parameter.AdSlotParam();
        }
    }
}
