// Stand-in for the unserved app-store SDK: plain stand-in for AgdProApi.
package com.huawei.appgallery.agdprosdk.api;

public class AgdProApi {
    public static void showAppMarketProtocol(com.huawei.appgallery.agdprosdk.internal.guideinstall.GuideActivity p0, java.lang.Object p1) {
        
    }

    public static void startAppGalleryPage(java.lang.Object p0, java.lang.String p1) {
        
    }
}
