// Stand-in for the unserved HMS push SDK: plain stand-in for HmsMessaging.
package com.huawei.hms.push;

public class HmsMessaging {
    public static com.huawei.hms.push.HmsMessaging getInstance(android.content.Context p0) {
        return new com.huawei.hms.push.HmsMessaging();
    }

    public java.lang.Object turnOnPush() {
        return null;
    }

    public java.lang.Object turnOffPush() {
        return null;
    }
}
