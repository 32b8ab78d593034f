// Stand-in for the unserved mobile-services core SDK: plain stand-in for CredentialExceptionConverter.
package com.huawei.hms.keyring_credential_inner;

public class CredentialExceptionConverter {
    public static com.huawei.hms.common.ApiException convert(com.huawei.hms.common.ApiException p0) {
        return null;
    }
}
