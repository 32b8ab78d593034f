// Stand-in for the unserved system extension API: plain stand-in for WifiManagerCommonEx.
package com.huawei.android.net.wifi;

public class WifiManagerCommonEx {
    public static boolean getHwMeteredHint(android.content.Context p0) {
        return false;
    }
}
