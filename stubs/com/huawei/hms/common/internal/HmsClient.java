// Stand-in for the unserved mobile-services core SDK: plain stand-in for HmsClient.
package com.huawei.hms.common.internal;

public class HmsClient {
    public HmsClient() {
    }

    public HmsClient(android.content.Context p0, com.huawei.hms.common.internal.ClientSettings p1, com.huawei.hms.common.internal.BaseHmsClient.OnConnectionFailedListener p2, java.lang.Object p3) {
    }

    public int getMinApkVersion() {
        return 0;
    }
}
