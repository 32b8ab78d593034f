// Stand-in for the unserved HMS trusted-security-service SDK: plain stand-in for HmsTss.
package com.huawei.hms.support.api.tss;

public class HmsTss {
    public static com.huawei.hms.support.api.tss.TssClient getTssClient(java.lang.Object p0) {
        return null;
    }
}
