// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for RequestBodyProviders.
package com.huawei.hms.network.base.common;

public class RequestBodyProviders {
    public static com.huawei.hms.network.httpclient.RequestBody create(com.huawei.hms.network.base.common.MediaType p0, java.io.File p1) {
        return null;
    }
}
