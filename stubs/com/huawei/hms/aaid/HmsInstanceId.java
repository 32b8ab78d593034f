// Stand-in for the unserved HMS push/instance-id SDK: plain stand-in for HmsInstanceId.
package com.huawei.hms.aaid;

public class HmsInstanceId {
    public static com.huawei.hms.aaid.HmsInstanceId getInstance(android.content.Context p0) {
        return new com.huawei.hms.aaid.HmsInstanceId();
    }

    public void getId() {
        
    }

    public java.lang.String getToken(java.lang.String p0, java.lang.String p1) {
        return null;
    }
}
