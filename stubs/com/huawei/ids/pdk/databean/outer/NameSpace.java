// Stand-in for the unserved data-service SDK: plain stand-in for NameSpace.
package com.huawei.ids.pdk.databean.outer;

public class NameSpace {
    /**
     * Each setter ignores its argument, so build gives an empty NameSpace, unlike the SDK builder.
     */
    public static class Builder {
        public com.huawei.ids.pdk.databean.outer.NameSpace.Builder setDataType(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.ids.pdk.databean.outer.NameSpace build() {
            return new com.huawei.ids.pdk.databean.outer.NameSpace();
        }
    
        public com.huawei.ids.pdk.databean.outer.NameSpace.Builder setCallingUid(java.lang.String p0) {
            return this;
        }
    
        public com.huawei.ids.pdk.databean.outer.NameSpace.Builder setKeys(java.util.Map p0) {
            return this;
        }
    
        public com.huawei.ids.pdk.databean.outer.NameSpace.Builder setNameSpaces(java.util.List p0) {
            return this;
        }
    }
}
