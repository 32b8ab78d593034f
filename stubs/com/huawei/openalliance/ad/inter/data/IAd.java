// Stand-in for the unserved ads (PPS) SDK: plain stand-in for IAd.
package com.huawei.openalliance.ad.inter.data;

public interface IAd {
    void showAppDetailPage(android.app.Activity p0);

    com.huawei.openalliance.ad.inter.data.AppInfo getAppInfo();

    int getCreativeType();

    java.util.Map<java.lang.String, java.lang.String> getExt();
}
