// Stand-in for the unserved mobile-services push SDK: plain stand-in for CommFun.
package com.huawei.hms.push.plugin.base.utils;

public class CommFun {
    public static boolean getBoolMeta(android.content.Context p0, java.lang.String p1) {
        return false;
    }
}
