// Stand-in for the unserved mobile-services core SDK: plain stand-in for HMSPackageManager.
package com.huawei.hms.utils;

public class HMSPackageManager {
    public static com.huawei.hms.utils.HMSPackageManager getInstance(android.content.Context p0) {
        return new com.huawei.hms.utils.HMSPackageManager();
    }

    public java.lang.String getHMSPackageName() {
        return null;
    }
}
