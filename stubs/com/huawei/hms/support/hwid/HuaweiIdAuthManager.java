// Stand-in for the unserved HMS account (sign-in) SDK: plain stand-in for HuaweiIdAuthManager.
package com.huawei.hms.support.hwid;

public class HuaweiIdAuthManager {
    public static com.huawei.hmf.tasks.Task parseAuthResultFromIntent(android.content.Intent p0) {
        return null;
    }

    public static com.huawei.hms.support.hwid.service.HuaweiIdAuthService getService(android.app.Activity p0, com.huawei.hms.support.hwid.request.HuaweiIdAuthParams p1) {
        return null;
    }

    public static com.huawei.hms.support.hwid.service.HuaweiIdAuthService getService(android.content.Context p0, com.huawei.hms.support.hwid.request.HuaweiIdAuthParams p1) {
        return null;
    }
}
