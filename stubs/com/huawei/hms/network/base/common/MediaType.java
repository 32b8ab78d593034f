// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for MediaType.
package com.huawei.hms.network.base.common;

public class MediaType {
    public static com.huawei.hms.network.base.common.MediaType parse(java.lang.String p0) {
        return null;
    }
}
