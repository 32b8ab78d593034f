// Stand-in for the unserved HMS account (sign-in) SDK: plain stand-in for HuaweiIdAuthParamsHelper.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
    public HuaweiIdAuthParamsHelper() {
    }

    public HuaweiIdAuthParamsHelper(int p0) {
    }

    public java.lang.Object setAuthorizationCode() {
        return null;
    }
}
