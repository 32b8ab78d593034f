// Stand-in for the unserved mobile-services trusted-security-service SDK: hands out the (always failing) client.
package com.huawei.hms.support.api.tss;

import android.content.Context;

public class HmsTss {
    public static TssClient getTssClient(Context context) {
        return new TssClient();
    }
}
