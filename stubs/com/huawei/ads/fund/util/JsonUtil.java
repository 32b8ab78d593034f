// Stand-in for the unserved ads recommendation SDK: plain stand-in for JsonUtil.
package com.huawei.ads.fund.util;

public class JsonUtil {
    public static java.lang.Object toJson(java.util.List p0) {
        return null;
    }

    public static java.util.Map toObjectNoException(java.lang.String p0, java.lang.Class p1, java.lang.Class p2) {
        return null;
    }

    public static void toJsonNoException(com.huawei.ads.adsrec.bean.EventData2 p0) {
        
    }
}
