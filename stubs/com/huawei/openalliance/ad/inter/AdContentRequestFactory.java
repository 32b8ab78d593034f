// Stand-in for the unserved ads (PPS) SDK: plain stand-in for AdContentRequestFactory.
package com.huawei.openalliance.ad.inter;

/**
 * Returns null here, while the SDK builds the ad request parameters.
 */
public class AdContentRequestFactory {
    public static java.lang.String getAdRequestParameters(android.content.Context p0, int p1, com.huawei.openalliance.ad.beans.parameter.RequestOptions p2) {
        return null;
    }

    public static java.lang.String getAdRequestParameters(android.content.Context p0, int p1, com.huawei.openalliance.ad.beans.parameter.RequestOptions p2, com.huawei.openalliance.ad.beans.inner.ApiReqParam p3) {
        return null;
    }

    public static java.lang.Object prepareRequestParam(android.content.Context p0, com.huawei.openalliance.ad.beans.parameter.RequestOptions p1) {
        return null;
    }
}
