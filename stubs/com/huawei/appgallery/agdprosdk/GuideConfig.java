// Stand-in for the unserved app-store SDK: plain stand-in for GuideConfig.
package com.huawei.appgallery.agdprosdk;

public class GuideConfig {
    public static java.lang.String appMarketPackage;

    public static android.content.Context appContext;
}
