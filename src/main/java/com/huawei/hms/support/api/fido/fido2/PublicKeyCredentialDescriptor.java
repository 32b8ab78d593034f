package com.huawei.hms.support.api.fido.fido2;

/**
 * Names one credential by type and id.
 */
public class PublicKeyCredentialDescriptor {
    private final PublicKeyCredentialType type;

    private final byte[] id;

    public PublicKeyCredentialDescriptor(PublicKeyCredentialType type, byte[] id) {
        this.type = type;
        this.id = id;
    }
}
