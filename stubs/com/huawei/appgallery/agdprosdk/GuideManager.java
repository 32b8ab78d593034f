// Stand-in for the unserved app-store SDK: plain stand-in for GuideManager.
package com.huawei.appgallery.agdprosdk;

public class GuideManager {
    public static java.lang.String getInstance(com.huawei.appgallery.agdprosdk.internal.guideinstall.GuideActivity p0) {
        return null;
    }

    public java.lang.Object protocolCallback;

    public java.lang.Object context;
}
