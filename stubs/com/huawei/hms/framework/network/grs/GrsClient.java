// Stand-in for the unserved mobile-services GRS (service-address routing) SDK: plain stand-in for GrsClient.
package com.huawei.hms.framework.network.grs;

/**
 * No lookup happens here: URL getters give null and the async calls never call back, unlike the
 * SDK's GrsClient.
 */
public class GrsClient {
    public GrsClient() {
    }

    public GrsClient(android.content.Context p0, com.huawei.hms.framework.network.grs.GrsBaseInfo p1) {
    }

    public java.lang.Object ayncGetGrsUrl(java.lang.String p0, java.lang.String p1, com.huawei.hms.framework.network.grs.IQueryUrlCallBack p2) {
        return null;
    }

    public java.lang.Object ayncGetGrsUrls(java.lang.String p0, com.huawei.hms.framework.network.grs.IQueryUrlsCallBack p1) {
        return null;
    }

    public boolean forceExpire() {
        return false;
    }

    public java.lang.String synGetGrsUrl(java.lang.String p0, java.lang.String p1) {
        return null;
    }

    public java.util.Map synGetGrsUrls(java.lang.String p0) {
        return null;
    }
}
