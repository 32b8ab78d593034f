// Stand-in for the unserved account SDK: service-address lookup. No address service exists here, so no URL is found.
package com.huawei.hwid.analytics.grs;

import android.content.Context;

public class Grs {
    public static final Grs NEW_GRS_API = new Grs();

    public String syncQueryGRS(Context context, String country, String serviceName, String key, String emuiVersion,
            String appVersion) {
        return "";
    }
}
