// Stand-in for the unserved HMS push/instance-id SDK: plain stand-in for HmsInstanceId.
package com.huawei.hms.aaid;

public class HmsInstanceId {
    public static java.lang.String getInstance(android.content.Context p0) {
        return null;
    }
}
