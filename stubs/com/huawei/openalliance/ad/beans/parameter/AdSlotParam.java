// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AdSlotParam.
package com.huawei.openalliance.ad.beans.parameter;

/**
 * Each Builder setter here drops its argument and build returns a bare AdSlotParam, so no slot
 * setting is carried over, unlike a working builder, whose values go into the object it builds.
 */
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
    
        public com.huawei.openalliance.ad.beans.parameter.AdSlotParam.Builder setDeviceType(int p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.AdSlotParam.Builder setOrientation(int p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.AdSlotParam.Builder setRequestOptions(com.huawei.openalliance.ad.beans.parameter.RequestOptions p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.parameter.AdSlotParam.Builder setEndMode(int p0) {
            return this;
        }
    }
}
