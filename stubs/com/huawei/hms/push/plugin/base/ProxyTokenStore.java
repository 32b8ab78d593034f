// Stand-in for the unserved HMS push SDK: plain stand-in for ProxyTokenStore.
package com.huawei.hms.push.plugin.base;

public class ProxyTokenStore {
    public static boolean getInstance(android.content.Context p0) {
        return false;
    }
}
