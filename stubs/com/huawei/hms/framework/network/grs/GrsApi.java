// Stand-in for the unserved mobile-services GRS (service-address routing) SDK: plain stand-in for GrsApi.
package com.huawei.hms.framework.network.grs;

/**
 * synGetGrsUrl gives null and ayncGetGrsUrl never calls back, unlike the SDK, which looks
 * addresses up.
 */
public class GrsApi {
    public static com.huawei.hms.framework.network.grs.local.model.CountryCodeBean getCountryCode(android.content.Context p0, boolean p1) {
        return null;
    }

    public static java.lang.Object ayncGetGrsUrl(java.lang.String p0, java.lang.String p1, com.huawei.hms.framework.network.grs.IQueryUrlCallBack p2) {
        return null;
    }

    public static boolean forceExpire() {
        return false;
    }

    public static void grsSdkInit(android.content.Context p0, com.huawei.hms.framework.network.grs.GrsBaseInfo p1) {
        
    }

    public static java.lang.String synGetGrsUrl(java.lang.String p0, java.lang.String p1) {
        return null;
    }
}
