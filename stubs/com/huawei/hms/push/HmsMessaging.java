// Stand-in for the unserved HMS push SDK: plain stand-in for HmsMessaging.
package com.huawei.hms.push;

public class HmsMessaging {
    public static java.lang.String getInstance(android.content.Context p0) {
        return null;
    }
}
