// Stand-in for the unserved mobile-services core SDK: the FIDO2 operations that are reported.
package com.huawei.hms.fido_fido2;

public enum Fido2Operation {
    GET_REGISTRATION_INTENT, GET_AUTHENTICATION_INTENT, GET_PRIVILEGED_REGISTRATION_INTENT,
    GET_PRIVILEGED_AUTHENTICATION_INTENT, HAS_PLATFORM_AUTHENTICATORS, GET_PLATFORM_AUTHENTICATORS,
    IS_SUPPORTED_EX_ASYNC
}
