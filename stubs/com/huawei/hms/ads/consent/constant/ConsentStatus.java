// Stand-in for the unserved mobile-services ads SDK: plain stand-in for ConsentStatus.
package com.huawei.hms.ads.consent.constant;

public class ConsentStatus {
    public static java.lang.Object forValue(int p0) {
        return null;
    }
}
