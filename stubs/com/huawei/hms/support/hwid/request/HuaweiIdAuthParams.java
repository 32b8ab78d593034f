// Stand-in for the unserved HMS account (sign-in) SDK: plain stand-in for HuaweiIdAuthParams.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
    public static final int DEFAULT_AUTH_REQUEST_PARAM = 70521;
}
