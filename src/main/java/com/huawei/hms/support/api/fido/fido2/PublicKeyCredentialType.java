/*
 * Only WebAuthn credential type this enum defines; getValue returns its string form, "public-key".
 */
package com.huawei.hms.support.api.fido.fido2;

/**
 * WebAuthn credential type.
 */
public enum PublicKeyCredentialType {
    PUBLIC_KEY("public-key");

    private final String value;

    PublicKeyCredentialType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
