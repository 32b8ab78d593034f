// Stand-in for the unserved mobile-services core SDK: plain stand-in for Util.
package com.huawei.hms.utils;

public class Util {
    public static java.lang.String getAppId(android.app.Activity p0) {
        return null;
    }
}
