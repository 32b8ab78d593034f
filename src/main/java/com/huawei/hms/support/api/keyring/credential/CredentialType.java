/*
 * Credential kinds, each with the fixed integer code that getCode returns: 0, 1 or 2.
 */
package com.huawei.hms.support.api.keyring.credential;

/**
 * Kind of a stored credential.
 */
public enum CredentialType {
    PASSWORD(0),
    TOKEN(1),
    FEDERATION(2);

    private final int code;

    CredentialType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
