// Stand-in for the unserved HMS core SDK: plain stand-in for Fido2Operation.
package com.huawei.hms.fido_fido2;

public class Fido2Operation {
    public static final int GET_REGISTRATION_INTENT = 5864;

    public static final int GET_AUTHENTICATION_INTENT = 15472;

    public static final int GET_PRIVILEGED_REGISTRATION_INTENT = 58425;

    public static final int GET_PRIVILEGED_AUTHENTICATION_INTENT = 41408;

    public static final int HAS_PLATFORM_AUTHENTICATORS = 11748;

    public static final int GET_PLATFORM_AUTHENTICATORS = 89453;

    public static final int IS_SUPPORTED_EX_ASYNC = 11418;
}
