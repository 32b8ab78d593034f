// Stand-in for the unserved data-service SDK: plain stand-in for PublicDataInfo.
package com.huawei.ids.pdk.databean.outer;

public class PublicDataInfo {
    /**
     * Setters ignore their arguments, so build returns an empty PublicDataInfo.
     */
    public static class Builder {
        public com.huawei.ids.pdk.databean.outer.PublicDataInfo.Builder setCallingUid(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.ids.pdk.databean.outer.PublicDataInfo.Builder setNameSpaces(java.util.List p0) {
            return this;
        }
    
        public com.huawei.ids.pdk.databean.outer.PublicDataInfo build() {
            return new com.huawei.ids.pdk.databean.outer.PublicDataInfo();
        }
    }
}
