// Stand-in for the unserved mobile-services core SDK: plain stand-in for CredentialException.
package com.huawei.hms.keyring_credential_inner;

public class CredentialException extends java.lang.Exception {
    public int getErrorCode() {
        return 0;
    }
}
